package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;

/**
 * The activity's call-phone dialog: confirming opens the dialer with the number, both buttons
 * close the dialog.
 */
public class BaseActivityCallPhoneListener implements ConfirmCallPhoneDialog.CallPhoneListener {

    final BaseActivity activity;

    public BaseActivityCallPhoneListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String phone) {
        BaseActivity.hideCallPhoneDialog(activity);
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void onCancel() {
        BaseActivity.hideCallPhoneDialog(activity);
    }
}
