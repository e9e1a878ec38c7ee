package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvimex.lovehouse.widget.BaseDialogFragment;
import com.garvimex.lovehouse.widget.DialogExchangeModel;

/**
 * Shows a model-described dialog for the cart list (see DialogFragmentHelper).
 */
public class DialogLauncher {

    public static BaseDialogFragment showDialog(FragmentManager fragmentManager, DialogExchangeModel model, Fragment target) {
        return DialogFragmentHelper.show(fragmentManager, model, target);
    }
}
