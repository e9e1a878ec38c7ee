/*
 * Keeps the four house-age check boxes of the sales filter dialog mutually exclusive and stores
 * the chosen bracket as an age index on that dialog. When a box is checked, it logs an analytics
 * event with that option's label and unchecks the other three. It then derives the index from
 * whichever box is left checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.view.SalesFilterDialog;

public class HouseAgeCheckListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Dialog whose age boxes are read and changed through the static accessors on
    * SalesFilterDialog.
    */
   final SalesFilterDialog dialog;

   public HouseAgeCheckListener(SalesFilterDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The house age options behave like a radio group: checking one clears the others
      if(isChecked) {
         // Each case sends the same event code with its option's own label before clearing the
         // three other boxes. An id outside the four cases clears nothing, but the index below is
         // still recomputed.
         switch(button.getId()) {
         case R.id.house_age_below_two:
            AnalyticsTracker.trackEvent("64", "2年以下");
            SalesFilterDialog.getAgeTwoToFiveBox(this.dialog).setChecked(false);
            SalesFilterDialog.getAgeFiveToTenBox(this.dialog).setChecked(false);
            SalesFilterDialog.getAgeAboveTenBox(this.dialog).setChecked(false);
            break;
         case R.id.house_age_two_to_five:
            AnalyticsTracker.trackEvent("64", "2-5年");
            SalesFilterDialog.getAgeBelowTwoBox(this.dialog).setChecked(false);
            SalesFilterDialog.getAgeFiveToTenBox(this.dialog).setChecked(false);
            SalesFilterDialog.getAgeAboveTenBox(this.dialog).setChecked(false);
            break;
         case R.id.house_age_five_to_ten:
            AnalyticsTracker.trackEvent("64", "5-10年");
            SalesFilterDialog.getAgeBelowTwoBox(this.dialog).setChecked(false);
            SalesFilterDialog.getAgeTwoToFiveBox(this.dialog).setChecked(false);
            SalesFilterDialog.getAgeAboveTenBox(this.dialog).setChecked(false);
            break;
         case R.id.house_age_above_ten:
            AnalyticsTracker.trackEvent("64", "10年以上");
            SalesFilterDialog.getAgeBelowTwoBox(this.dialog).setChecked(false);
            SalesFilterDialog.getAgeTwoToFiveBox(this.dialog).setChecked(false);
            SalesFilterDialog.getAgeFiveToTenBox(this.dialog).setChecked(false);
            break;
         default:
         }
      }

      // Runs on both check and uncheck, so the index follows the final box state. Checking
      // two-to-five gives 2, and unchecking the only checked box gives 0. If several boxes were
      // checked at once, the lowest bracket in this order would win.
      if(SalesFilterDialog.getAgeBelowTwoBox(this.dialog).isChecked()) {
         SalesFilterDialog.setAgeIndex(this.dialog, 1);
      } else if(SalesFilterDialog.getAgeTwoToFiveBox(this.dialog).isChecked()) {
         SalesFilterDialog.setAgeIndex(this.dialog, 2);
      } else if(SalesFilterDialog.getAgeFiveToTenBox(this.dialog).isChecked()) {
         SalesFilterDialog.setAgeIndex(this.dialog, 3);
      } else if(SalesFilterDialog.getAgeAboveTenBox(this.dialog).isChecked()) {
         SalesFilterDialog.setAgeIndex(this.dialog, 4);
      } else {
         SalesFilterDialog.setAgeIndex(this.dialog, 0);
      }
   }
}
