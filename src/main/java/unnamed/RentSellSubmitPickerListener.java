/*
 * Pick listener for the submit fragment: when the fragment's date picker dialog returns three
 * values, the page controller turns them into the styled room-type text shown in typeInfoBar, and
 * the fragment's bedroom, living room and WC counts are refreshed from the controller.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;
import com.garvimex.lovehouse.widget.PickerViewDialog;

public class RentSellSubmitPickerListener implements PickerViewDialog.OnPickListener {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitPickerListener(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPick(PickerViewDialog dialog, Integer... values) {
        // Only a pick from the stored date picker dialog with exactly three values is handled. Any
        // other dialog or value count leaves typeInfoBar and the three counts unchanged. The whole
        // values array goes to saveRoomSelection with the fragment's spannable factory.
        if (dialog.equals(RentSellEntrustSubmitFragment.getDatePickerDialog(fragment)) && values.length == 3) {
            SpannableStringBuilder ssb = RentSellEntrustSubmitFragment.getPageController(fragment).saveRoomSelection(RentSellEntrustSubmitFragment.getSpannableFactory(fragment), values);
            fragment.typeInfoBar.setValueText(ssb);
            // The three counts are read back from the page controller after saveRoomSelection has
            // been given the picked values. Keep this order.
            RentSellEntrustSubmitFragment.setBedroomCount(fragment, RentSellEntrustSubmitFragment.getPageController(fragment).getBedroom());
            RentSellEntrustSubmitFragment.setLivingRoomCount(fragment, RentSellEntrustSubmitFragment.getPageController(fragment).getLiving());
            RentSellEntrustSubmitFragment.setWcCount(fragment, RentSellEntrustSubmitFragment.getPageController(fragment).getWc());
        }
    }
}
