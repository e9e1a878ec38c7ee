package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

/**
 * The name the generated fragment binds the room-layout bar with; the click goes to
 * onDatePickerClick (the 室/厅/卫 picker) through RentSellSubmitDatePickerClickListener.
 */
public class RentSellTypeClickListener extends RentSellSubmitDatePickerClickListener {

    public RentSellTypeClickListener(RentSellEntrustSubmitFragment_ fragment) {
        super(fragment);
    }
}
