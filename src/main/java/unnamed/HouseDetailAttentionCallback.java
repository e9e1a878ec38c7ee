/*
 * Result listener for the attention flow on the house detail page; success is ignored.
 */
package unnamed;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

public class HouseDetailAttentionCallback implements SuperFragment.ResultListener {
    final HouseDetailFragment fragment;

    public HouseDetailAttentionCallback(HouseDetailFragment fragment){
        this.fragment = fragment ;
    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onCancel() {
        // On cancel, the stored isAttentioned preference (false when absent) is copied to the
        // fragment and its attention button, so the page matches the saved state.
        fragment.isFavoriteEstate = MainPreferenceStore.getInstance().getBoolean("isAttentioned",false);
        fragment.detailViewBuilder.setAttentionStatus(fragment.isFavoriteEstate);

    }
}
