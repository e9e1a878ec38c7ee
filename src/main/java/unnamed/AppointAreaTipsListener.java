/*
 * Empty implementation of the area tips dialog callback, so both positive and negative choices do
 * nothing.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.AppointAreaTipsDialog;

public final class AppointAreaTipsListener implements AppointAreaTipsDialog.AppointAreaTipsCallback {
    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }
}
