package unnamed;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

/**
 * Handles the result of a screen started from the map; success does nothing. On cancel it sets
 * needRefresh, re-runs onMapReady, and, when a target point is pending, moves to it, shows its
 * marker info and clears both the target and the clicked point so this runs once.
 */
public class FragmentLoadCallback implements SuperFragment.ResultListener<Object> {
    final BaseBaiduFragment fragment;

    public FragmentLoadCallback(BaseBaiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object house) {
    }

    @Override
    public void onCancel() {
        fragment.needRefresh = true;
        fragment.onMapReady();
        if (BaseBaiduFragment.getTargetLatLng(fragment) != null) {
            fragment.mapHelper.animateTo(BaseBaiduFragment.getTargetLatLng(fragment), false);
            fragment.showMarkerInfo();
            BaseBaiduFragment.setTargetLatLng(fragment, null);
            BaseBaiduFragment.setClickedLatLng(fragment, null);
        }
    }
}
