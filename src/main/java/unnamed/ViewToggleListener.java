/*
 * Flips the selected state of the clicked view on each click, so two clicks return it to its
 * starting state.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.view.SalesFilterDialog;

public class ViewToggleListener implements View.OnClickListener {
   final SalesFilterDialog dialog;

   public ViewToggleListener(SalesFilterDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if(!view.isSelected()) {
         view.setSelected(true);
      } else {
         view.setSelected(false);
      }
   }
}
