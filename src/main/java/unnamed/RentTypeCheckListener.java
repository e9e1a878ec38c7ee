/*
 * Keeps the four decorate check boxes of the rent filter dialog mutually exclusive and stores the
 * selection as a decorate type code on the dialog. Checking a box unchecks the other three. Every
 * change, checked or not, then recomputes the code from the boxes' final state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.view.RentFilterDialog;

public class RentTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Dialog whose decorate boxes are read and set through RentFilterDialog's static accessors.
    */
   final RentFilterDialog dialog;

   public RentTypeCheckListener(RentFilterDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The decorate options behave like a radio group: checking one clears the others
      if(isChecked) {
         // An id outside the four boxes clears nothing, but the code below is still recomputed.
         switch(button.getId()) {
         case R.id.dialog_filter_decorate_pro1:
            RentFilterDialog.getDecorateCheckBox2(this.dialog).setChecked(false);
            RentFilterDialog.getDecorateCheckBox3(this.dialog).setChecked(false);
            RentFilterDialog.getDecorateCheckBox4(this.dialog).setChecked(false);
            break;
         case R.id.dialog_filter_decorate_pro2:
            RentFilterDialog.getDecorateCheckBox1(this.dialog).setChecked(false);
            RentFilterDialog.getDecorateCheckBox3(this.dialog).setChecked(false);
            RentFilterDialog.getDecorateCheckBox4(this.dialog).setChecked(false);
            break;
         case R.id.dialog_filter_decorate_pro3:
            RentFilterDialog.getDecorateCheckBox1(this.dialog).setChecked(false);
            RentFilterDialog.getDecorateCheckBox2(this.dialog).setChecked(false);
            RentFilterDialog.getDecorateCheckBox4(this.dialog).setChecked(false);
            break;
         case R.id.dialog_filter_decorate_pro4:
            RentFilterDialog.getDecorateCheckBox1(this.dialog).setChecked(false);
            RentFilterDialog.getDecorateCheckBox2(this.dialog).setChecked(false);
            RentFilterDialog.getDecorateCheckBox3(this.dialog).setChecked(false);
            break;
         }
      }

      // Box 1 maps to 1, box 2 to 3, box 3 to 4 and box 4 to 5, and no box checked gives 0. So
      // checking box 3 stores 4, and unchecking it again stores 0.
      if(RentFilterDialog.getDecorateCheckBox1(this.dialog).isChecked()) {
         RentFilterDialog.setDecorateType(this.dialog, 1);
      } else if(RentFilterDialog.getDecorateCheckBox2(this.dialog).isChecked()) {
         RentFilterDialog.setDecorateType(this.dialog, 3);
      } else if(RentFilterDialog.getDecorateCheckBox3(this.dialog).isChecked()) {
         RentFilterDialog.setDecorateType(this.dialog, 4);
      } else if(RentFilterDialog.getDecorateCheckBox4(this.dialog).isChecked()) {
         RentFilterDialog.setDecorateType(this.dialog, 5);
      } else {
         RentFilterDialog.setDecorateType(this.dialog, 0);
      }
   }
}
