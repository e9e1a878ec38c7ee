/*
 * Handles the confirm, clear and cancel buttons of the sales filter dialog, skipping clicks that
 * ClickGuard flags as too fast. Confirm commits the dialog's values and searches. Clear resets the
 * stored house filters, reloads and commits them, then searches, and cancel calls the callback's
 * city hook.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.view.SalesFilterDialog;

public class SalesFilterButtonListener implements View.OnClickListener {
   final SalesFilterDialog dialog;

   public SalesFilterButtonListener(SalesFilterDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if(!ClickGuard.isFastClick()) {
         switch(view.getId()) {
         case R.id.dialog_filter_ok:
            SalesFilterDialog.commitFiltersOf(this.dialog);
            SalesFilterDialog.getCallback().onSearchClick();
            return;
         case R.id.filter_sale_for_house_dialog_clear:
            // Reset, reload, then commit: in this order, the search runs with the defaults.
            HouseFilterPrefs.resetFilters();
            SalesFilterDialog.reloadFiltersOf(this.dialog);
            SalesFilterDialog.commitFiltersOf(this.dialog);
            SalesFilterDialog.getCallback().onSearchClick();
            return;
         case R.id.filter_sale_for_house_dialog_cancel:
            SalesFilterDialog.getCallback().onCityClick();
            return;
         default:
         }
      }
   }
}
