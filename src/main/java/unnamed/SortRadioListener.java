/*
 * Turns a check change in the sort radio group into a sort index on the RentFilterDialog: the
 * default button gives 0, the newest button 1 and the price button 2, passed through the dialog's
 * static setSortSelected. Any other checked id, including -1 when the group is cleared, changes
 * nothing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.view.RentFilterDialog;

public class SortRadioListener implements RadioGroup.OnCheckedChangeListener {
    public SortRadioListener(RentFilterDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(checkedId) {
            case R.id.dialog_filter_sort_default: {
                RentFilterDialog.setSortSelected(this.dialog, 0);
                break;
            }
            case R.id.dialog_filter_sort_newest: {
                RentFilterDialog.setSortSelected(this.dialog, 1);
                break;
            }
            case R.id.dialog_filter_sort_price: {
                RentFilterDialog.setSortSelected(this.dialog, 2);
                break;
            }
        }
    }

    final RentFilterDialog dialog;
}
