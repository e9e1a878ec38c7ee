/*
 * Acts on the finance dialog's two outcomes for the main fragment. Each clears
 * show_iwjw_finance_key and closes the dialog, and onCancel also opens the finance banner.
 */
package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.FinanceFragmentDialog;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment;

public class SecdHouseFinanceListener implements FinanceFragmentDialog.FinanceDialogListener {
    final SecdHouseTabMainFragment fragment;

    public SecdHouseFinanceListener(SecdHouseTabMainFragment secdHouseTabMainFragment) {
        fragment = secdHouseTabMainFragment;
    }

    @Override
    public void onDetails() {
        PreferenceStore.getInstance().putBoolean("show_iwjw_finance_key", false);
        // Dismisses only a dialog that exists and is visible.
        if (SecdHouseTabMainFragment.getFinanceDialog(fragment) != null && SecdHouseTabMainFragment.getFinanceDialog(fragment).isVisible()) {
            SecdHouseTabMainFragment.getFinanceDialog(fragment).dismiss();
        }
    }

    @Override
    public void onCancel() {
        // A rapid repeat tap returns here with no preference change, banner or dismiss.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        PreferenceStore.getInstance().putBoolean("show_iwjw_finance_key", false);
        SecdHouseTabMainFragment.openFinanceBannerOf(fragment);
        // Unlike onDetails, visibility is not checked before dismissing.
        if (SecdHouseTabMainFragment.getFinanceDialog(fragment) != null) {
            SecdHouseTabMainFragment.getFinanceDialog(fragment).dismiss();
        }
    }

}
