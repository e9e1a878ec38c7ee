/*
 * Dismisses the house features description dialog through the fragment's accessor when the dialog
 * reports that the user closed it.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.HouseFeaturesDescDialog;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

public class HouseDetailFeaturesListener implements HouseFeaturesDescDialog.FeaturesListener {

    final    HouseDetailFragment    fragment;

    public HouseDetailFeaturesListener(final HouseDetailFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onClose() {
        HouseDetailFragment.accessDismissFeaturesDialog(fragment);
    }
}
