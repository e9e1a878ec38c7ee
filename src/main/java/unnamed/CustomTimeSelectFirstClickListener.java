package unnamed;

import android.view.View;

import com.garvimex.lovehouse.widget.CustomTimeSelectView;

/**
 * Tap on the time text of a CustomTimeSelectView: passed to the host's onEditClick with the row.
 */
public class CustomTimeSelectFirstClickListener implements View.OnClickListener {
    final CustomTimeSelectView selectView;

    public CustomTimeSelectFirstClickListener(CustomTimeSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View view) {
        CustomTimeSelectView.OnClickListener listener = CustomTimeSelectView.getClickListener(selectView);
        if (listener != null) {
            listener.onEditClick(selectView);
        }
    }
}
