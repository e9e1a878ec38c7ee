package unnamed;

import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;

/**
 * Empty implementation of the call-phone dialog listener; cancel and the confirmed phone are
 * ignored.
 */
public final class ConfirmCallPhoneListener implements ConfirmCallPhoneDialog.CallPhoneListener {
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(String phone) {
    }
}
