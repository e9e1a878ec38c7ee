/*
 * Result listener for the estate attention fragment. Success is ignored. A cancel reloads the list
 * behind the loading view unless the stored "isAttentioned" preference is true; a missing
 * preference counts as false.
 */
package unnamed;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.ui.attention.EstateAttentionListFragement;

public class EstateAttentionRefreshCallback implements SuperFragment.ResultListener{

    final EstateAttentionListFragement fragment;

    public EstateAttentionRefreshCallback(EstateAttentionListFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onCancel() {
        if(!MainPreferenceStore.getInstance().getBoolean("isAttentioned", false)) {
            fragment.showLoadingView();
            fragment.reload(false);
        }
    }
}
