/*
 * Turns sales price seek bar positions into the sales filter dialog's min and max price and
 * formats their labels, in tens. Max steps of 111 and up store 0 and show normalText, and min step
 * 0 does the same. Min step 101 stores 1000 and shows defaultPrice.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.view.SalesFilterDialog;
import com.garvimex.lovehouse.widget.seekbar.RangeSeekBar;

public class SalesPriceSeekListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
   final SalesFilterDialog dialog;

   public SalesPriceSeekListener(SalesFilterDialog dialog) {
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
      this.applyPriceRange(seekBar, (Integer)minValue, (Integer)maxValue);
   }

   @Override
   public String formatMax(Object first, Object second) {
      return this.lowerLabel((Integer)first, (Integer)second);
   }

   // Seek bar steps map to prices in units of 10; the outermost steps mean "no limit"
   public void applyPriceRange(RangeSeekBar<?> seekBar, Integer minValue, Integer maxValue) {
      // Below step 111 the max is 10 times (step minus 10), so step 50 stores 400.
      if(maxValue.intValue() >= 111) {
         SalesFilterDialog.setMaxPrice(this.dialog, 0);
      } else if(maxValue.intValue() < 111) {
         SalesFilterDialog.setMaxPrice(this.dialog, 10 * (maxValue.intValue() - 11 + 1));
      } else {
         SalesFilterDialog.setMaxPrice(this.dialog, 0);
      }

      // Steps 1 to 100 give step times 10, so step 25 stores 250. Outside the range 0 to 101, the
      // min falls back to 0.
      if(minValue.intValue() == 0) {
         SalesFilterDialog.setMinPrice(this.dialog, 0);
      } else if(minValue.intValue() == 101) {
         SalesFilterDialog.setMinPrice(this.dialog, 1000);
      } else if(minValue.intValue() > 0 && minValue.intValue() < 101) {
         SalesFilterDialog.setMinPrice(this.dialog, minValue.intValue() * 10);
      } else {
         SalesFilterDialog.setMinPrice(this.dialog, 0);
      }
   }

   public String lowerLabel(Integer first, Integer second) {
      String label;
      if(first.intValue() >= 111) {
         label = this.dialog.normalText;
      } else if(first.intValue() < 111) {
         // Uses the same formula as the stored max, so step 50 shows "400".
         label = "" + 10 * (first.intValue() - 11 + 1);
      } else {
         label = this.dialog.normalText;
      }

      return label;
   }

   public String upperLabel(Integer first, Integer second) {
      String label;
      if(second.intValue() == 0) {
         label = this.dialog.normalText;
      } else if(second.intValue() == 101) {
         label = this.dialog.defaultPrice;
      } else if(second.intValue() > 0 && second.intValue() < 101) {
         label = "" + second.intValue() * 10;
      } else {
         label = this.dialog.normalText;
      }

      return label;
   }
}
