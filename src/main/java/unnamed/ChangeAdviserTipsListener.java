/*
 * Empty implementation of the adviser tips listener, so both positive and negative choices do
 * nothing.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.ChangeAdviserTipsDialog;

public final class ChangeAdviserTipsListener implements ChangeAdviserTipsDialog.AdviserTipsListener {

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {
    }

}
