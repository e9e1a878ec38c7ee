/*
 * Stores the sales dialog's sort choice as an index: default is 0, newest is 1 and price is 2.
 */
package unnamed;

import android.widget.RadioGroup;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.view.SalesFilterDialog;

public class SalesSortRadioListener implements RadioGroup.OnCheckedChangeListener {
   final SalesFilterDialog dialog;

   public SalesSortRadioListener(SalesFilterDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      // Reads the group's currently checked button. When none is checked (id -1), no case matches
      // and the stored index keeps its previous value.
      switch(group.getCheckedRadioButtonId()) {
      case R.id.dialog_filter_sort_default:
         SalesFilterDialog.setSortIndex(this.dialog, 0);
         return;
      case R.id.dialog_filter_sort_newest:
         SalesFilterDialog.setSortIndex(this.dialog, 1);
         return;
      case R.id.dialog_filter_sort_price:
         SalesFilterDialog.setSortIndex(this.dialog, 2);
      default:
      }
   }
}
