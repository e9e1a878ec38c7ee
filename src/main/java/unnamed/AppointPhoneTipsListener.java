/*
 * Empty implementation of the phone tips dialog callback, so both positive and negative choices do
 * nothing.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.AppointPhoneTipsDialog;

public final class AppointPhoneTipsListener implements AppointPhoneTipsDialog.AppointPhoneTipsCallback {
    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }
}
