package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garvimex.lovehouse.widget.ExcuteInfoDialogFragment;

/**
 * Right button of the two-button dialog (the model's positive text): closes the dialog and reports
 * onSuccess with the dialog's tag to the target fragment, or else to the activity, whichever is an
 * UpdateCallback.
 */
public class ExcuteInfoConfirmClickListener implements View.OnClickListener {
    final ExcuteInfoDialogFragment dialog;

    public ExcuteInfoConfirmClickListener(ExcuteInfoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Fragment target = dialog.getTargetFragment();
        FragmentActivity activity = dialog.getActivity();
        dialog.dismiss();
        if (target instanceof UpdateCallback) {
            ((UpdateCallback) target).onSuccess(dialog.tag);
        } else if (activity instanceof UpdateCallback) {
            ((UpdateCallback) activity).onSuccess(dialog.tag);
        }
    }
}
