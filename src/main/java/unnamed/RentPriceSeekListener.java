/*
 * Converts rent price seek bar positions into the rent filter dialog's min and max price and
 * formats their labels, in units of 100. The min thumb counts from step 1, and step 101 stores
 * 10000 with defaultPriceText. The max thumb counts from step 11, and steps 111 and up store 0.
 * Both of those cases, like min step 0, use seekNormalText.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.view.RentFilterDialog;
import com.garvimex.lovehouse.widget.seekbar.RangeSeekBar;

public class RentPriceSeekListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
   final RentFilterDialog dialog;

   public RentPriceSeekListener(RentFilterDialog dialog) {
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
      this.applyMoneyRange(seekBar, (Integer)minValue, (Integer)maxValue);
   }

   @Override
   public String formatMax(Object first, Object second) {
      return this.lowerLabel((Integer)first, (Integer)second);
   }

   // Seek bar steps map to prices in units of 100; the outermost steps mean "no limit"
   public void applyMoneyRange(RangeSeekBar<?> seekBar, Integer minValue, Integer maxValue) {
      AnalyticsHelper.getInstance().onEvent("rent_search_moneyfilter");
      // Max steps of 111 and above store 0; below that, the price is 100 times (step minus 10), so
      // step 60 stores 5000.
      if(maxValue.intValue() >= 111) {
         RentFilterDialog.setMaxPriceSelected(this.dialog, 0);
      } else if(maxValue.intValue() < 111) {
         RentFilterDialog.setMaxPriceSelected(this.dialog, 100 * (maxValue.intValue() - 11 + 1));
      } else {
         RentFilterDialog.setMaxPriceSelected(this.dialog, 0);
      }

      // Min step 0 stores 0, steps 1 to 100 store step times 100 (step 35 gives 3500), and step
      // 101 stores 10000.
      if(minValue.intValue() == 0) {
         RentFilterDialog.setMinPriceSelected(this.dialog, 0);
      } else if(minValue.intValue() == 101) {
         RentFilterDialog.setMinPriceSelected(this.dialog, 10000);
      } else if(minValue.intValue() > 0 && minValue.intValue() < 101) {
         RentFilterDialog.setMinPriceSelected(this.dialog, minValue.intValue() * 100);
      } else {
         RentFilterDialog.setMinPriceSelected(this.dialog, 0);
      }
   }

   public String lowerLabel(Integer first, Integer second) {
      String label;
      if(first.intValue() >= 111) {
         label = this.dialog.seekNormalText;
      } else if(first.intValue() < 111) {
         // Uses the same formula as the stored max, so the label matches it: step 20 shows "1000".
         label = "" + 100 * (first.intValue() - 11 + 1);
      } else {
         label = this.dialog.seekNormalText;
      }

      return label;
   }

   public String upperLabel(Integer first, Integer second) {
      String label;
      if(second.intValue() == 0) {
         label = this.dialog.seekNormalText;
      } else if(second.intValue() == 101) {
         label = this.dialog.defaultPriceText;
      } else if(second.intValue() > 0 && second.intValue() < 101) {
         label = "" + second.intValue() * 100;
      } else {
         label = this.dialog.seekNormalText;
      }

      return label;
   }
}
