/*
 * Result listener for the house attention fragment. Success is ignored. A cancel reloads the house
 * list behind the loading view unless the stored "isHouseAttentioned" preference is true; a
 * missing preference counts as false.
 */
package unnamed;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.ui.attention.HouseAttentionListFragement;

public class HouseAttentionRefreshCallback implements SuperFragment.ResultListener {

    final HouseAttentionListFragement fragment;

    public HouseAttentionRefreshCallback(HouseAttentionListFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onCancel() {
        if (!MainPreferenceStore.getInstance().getBoolean("isHouseAttentioned", false)) {
            fragment.showLoadingView();
            fragment.loadHouseList(false);
        }
    }
}
