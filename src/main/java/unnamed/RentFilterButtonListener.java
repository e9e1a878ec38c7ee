/*
 * Handles the clear, cancel and confirm buttons of the rent filter dialog, ignoring clicks that
 * ClickGuard flags as too fast. Clear resets the stored rent filters, reloads them into the dialog
 * and saves them before searching. Confirm saves the dialog's current values and searches, and
 * cancel calls the shared callback's city hook.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.view.RentFilterDialog;

public class RentFilterButtonListener implements View.OnClickListener {
   final RentFilterDialog dialog;

   public RentFilterButtonListener(RentFilterDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if(!ClickGuard.isFastClick()) {
         switch(view.getId()) {
         case R.id.filter_rent_for_house_dialog_clear:
            AnalyticsHelper.getInstance().onEvent("rent_search_clear");
            // Reset must come before reload so the dialog picks up the defaults. Persisting
            // afterwards makes the search use those defaults.
            RentFilterPrefs.resetFilters();
            RentFilterDialog.reloadFilterValues(this.dialog);
            RentFilterDialog.persistFilterValues(this.dialog);
            RentFilterDialog.getSharedCallback().onSearchClick();
            return;
         case R.id.filter_rent_for_house_dialog_cancel:
            RentFilterDialog.getSharedCallback().onCityClick();
            return;
         case R.id.dialog_filter_ok:
            AnalyticsHelper.getInstance().onEvent("rent_search_searchbtn");
            AnalyticsHelper.getInstance().onEvent("rent_search_confirm");
            RentFilterDialog.persistFilterValues(this.dialog);
            RentFilterDialog.getSharedCallback().onSearchClick();
            return;
         default:
         }
      }
   }
}
