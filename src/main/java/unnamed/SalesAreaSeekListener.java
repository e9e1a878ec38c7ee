/*
 * Turns area seek bar positions into the sales filter dialog's min and max area and formats the
 * thumb labels, in units of ten. The min thumb scales from step 1, and the max thumb scales from
 * step 2. Max steps of 22 and up store 0 and show the dialog's normalText, and min step 0 does the
 * same.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.view.SalesFilterDialog;
import com.garvimex.lovehouse.widget.seekbar.RangeSeekBar;

public class SalesAreaSeekListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
   final SalesFilterDialog dialog;

   public SalesAreaSeekListener(SalesFilterDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public String formatMin(Object first, Object second) {
      // formatMin reads only the second value through upperLabel, and formatMax reads only the
      // first through lowerLabel.
      return this.upperLabel((Integer)first, (Integer)second);
   }

   @Override
   public void onRangeChanged(RangeSeekBar seekBar, Object minValue, Object maxValue) {
      this.applyAreaRange(seekBar, (Integer)minValue, (Integer)maxValue);
   }

   @Override
   public String formatMax(Object first, Object second) {
      return this.lowerLabel((Integer)first, (Integer)second);
   }

   // Seek bar steps map to areas in units of 10; the top steps mean "no limit"
   public void applyAreaRange(RangeSeekBar<?> seekBar, Integer minValue, Integer maxValue) {
      // Steps 22 and 23, and any higher step, store 0. Below 22 the area is 10 times (step minus
      // 1), so step 9 stores 80.
      if(maxValue.intValue() != 23 && maxValue.intValue() != 22) {
         if(maxValue.intValue() < 22) {
            SalesFilterDialog.setMaxArea(this.dialog, 10 * (maxValue.intValue() - 2 + 1));
         } else {
            SalesFilterDialog.setMaxArea(this.dialog, 0);
         }
      } else {
         SalesFilterDialog.setMaxArea(this.dialog, 0);
      }

      if(minValue.intValue() == 0) {
         SalesFilterDialog.setMinArea(this.dialog, 0);
      } else if(minValue.intValue() > 0) {
         SalesFilterDialog.setMinArea(this.dialog, minValue.intValue() * 10);
      } else {
         SalesFilterDialog.setMinArea(this.dialog, 0);
      }
   }

   public String lowerLabel(Integer first, Integer second) {
      String label;
      if(first.intValue() != 23 && first.intValue() != 22) {
         if(first.intValue() < 22) {
            // Mirrors the stored max, so step 9 shows "80".
            label = "" + 10 * (first.intValue() - 2 + 1);
         } else {
            label = this.dialog.normalText;
         }
      } else {
         label = this.dialog.normalText;
      }

      return label;
   }

   public String upperLabel(Integer first, Integer second) {
      String label;
      if(second.intValue() == 0) {
         label = this.dialog.normalText;
      } else if(second.intValue() > 0) {
         label = "" + second.intValue() * 10;
      } else {
         label = this.dialog.normalText;
      }

      return label;
   }
}
