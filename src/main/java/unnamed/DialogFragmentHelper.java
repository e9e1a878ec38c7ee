package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.widget.BaseDialogFragment;
import com.garvimex.lovehouse.widget.CustomerDialogFragment;
import com.garvimex.lovehouse.widget.DialogExchangeModel;
import com.garvimex.lovehouse.widget.ExcuteInfoDialogFragment;
import com.garvimex.lovehouse.widget.SingleInfoDialogFragment;

/**
 * Shows the dialog a DialogExchangeModel describes: one button (SINGLE), two buttons (EXCUTE) or
 * a view the host supplies (CUSTOMER). The model's builder travels in the arguments under
 * "BaseDialogFragment" and the model's tag names the dialog. The target fragment, when given,
 * becomes the dialog's target (it receives the result); without one the activity does.
 */
public class DialogFragmentHelper {

    public static BaseDialogFragment show(FragmentManager fragmentManager, DialogExchangeModel model, Fragment target) {
        Bundle args = new Bundle();
        args.putSerializable(BaseDialogFragment.TAG, model.getBuilder());
        BaseDialogFragment dialog;
        DialogType type = model.getDialogType();
        if (type == DialogType.EXCUTE) {
            dialog = ExcuteInfoDialogFragment.newInstance3(args);
        } else if (type == DialogType.CUSTOMER) {
            dialog = CustomerDialogFragment.newInstance2(args);
        } else {
            dialog = SingleInfoDialogFragment.newInstance4(args);
        }
        if (target != null) {
            // The support library only accepts a target of the same manager; a dialog asked for
            // in the target's child manager is shown by the target's own manager instead.
            if (target.getFragmentManager() != null && target.getFragmentManager() != fragmentManager) {
                fragmentManager = target.getFragmentManager();
            }
            dialog.setTargetFragment(target, 0);
        }
        dialog.show(fragmentManager.beginTransaction(), model.getTag());
        return dialog;
    }

    public static BaseDialogFragment showDialog(FragmentManager fragmentManager, DialogExchangeModel model, Fragment target) {
        return show(fragmentManager, model, target);
    }
}
