/*
 * Empty implementation of the features description listener; close does nothing.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.HouseFeaturesDescDialog;

public final class HouseFeaturesDescListener implements HouseFeaturesDescDialog.FeaturesListener {

    @Override
    public void onClose() {

    }
}
