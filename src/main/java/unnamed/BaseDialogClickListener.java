package unnamed;

import android.view.View;

import com.garvimex.lovehouse.widget.BaseDialogFragment;

/**
 * Default click listener of a BaseDialogFragment's body: a tap outside the buttons closes the
 * dialog only when its model allowed closing by an outside tap.
 */
public class BaseDialogClickListener implements View.OnClickListener {
    final BaseDialogFragment dialog;

    public BaseDialogClickListener(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.touchOutsideDismiss) {
            dialog.dismiss();
        }
    }
}
