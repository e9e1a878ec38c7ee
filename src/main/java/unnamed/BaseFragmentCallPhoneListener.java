package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;

/**
 * The fragment's call-phone dialog: confirming opens the dialer with the number, both buttons
 * close the dialog.
 */
public class BaseFragmentCallPhoneListener implements ConfirmCallPhoneDialog.CallPhoneListener {

    final BaseFragment fragment;

    public BaseFragmentCallPhoneListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String phone) {
        BaseFragment.hideCallPhoneDialog(fragment);
        if (fragment.getActivity() != null) {
            fragment.getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    @Override
    public void onCancel() {
        BaseFragment.hideCallPhoneDialog(fragment);
    }
}
