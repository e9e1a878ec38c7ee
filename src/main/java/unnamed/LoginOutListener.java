package unnamed;

import com.garvimex.lovehouse.ui.dialog.LoginOutDialog;

/**
 * Empty implementation of the logout dialog listener; cancel and confirm do nothing.
 */
public final class LoginOutListener implements LoginOutDialog.LoginOutListenerType {

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    }

}
