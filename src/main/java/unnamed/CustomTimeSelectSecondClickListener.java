package unnamed;

import android.view.View;

import com.garvimex.lovehouse.widget.CustomTimeSelectView;

/**
 * Tap on the add/delete button of a CustomTimeSelectView: passed to the host's onActionClick with
 * the row (the host reads isDeleteModel to tell add from delete).
 */
public class CustomTimeSelectSecondClickListener implements View.OnClickListener {
    final CustomTimeSelectView selectView;

    public CustomTimeSelectSecondClickListener(CustomTimeSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View view) {
        CustomTimeSelectView.OnClickListener listener = CustomTimeSelectView.getClickListener(selectView);
        if (listener != null) {
            listener.onActionClick(selectView);
        }
    }
}
