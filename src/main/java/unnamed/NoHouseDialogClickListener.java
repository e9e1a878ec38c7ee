/*
 * OK-button listener for the no-house dialog. It removes the fragment tagged
 * appointmentNoHouseDialogTag from the helper's fragment manager, the same manager the dialog was
 * shown on.
 */
package unnamed;

import android.view.View;

class NoHouseDialogClickListener implements View.OnClickListener {
    final CartListViewHelper helper;

    NoHouseDialogClickListener(CartListViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        FragmentUtils.removeFragmentByTag(helper.fragmentManager,
                CartListViewHelper.appointmentNoHouseDialogTag);
    }
}
