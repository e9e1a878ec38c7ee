package unnamed;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.ui.map.RentOverListFragment;

/**
 * Result listener for a screen opened from the rent list. A success result is ignored, while a
 * cancel makes the fragment check its attention state again.
 */
public class RentOverListCallback implements SuperFragment.ResultListener {

    final RentOverListFragment fragment;

    public RentOverListCallback(RentOverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {}

    @Override
    public void onCancel() {
        fragment.checkAttentionState();
    }

}
