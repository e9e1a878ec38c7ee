package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.quanoza.framework.rest.Configuration;
import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

/**
 * Reacts to map moves for the map fragment. The start status goes to mapHelper, and each move logs
 * an analytics event. On finish, with an attached activity, it caches the status per business
 * type, handles a zoom change, re-places marks when needed, and recomputes the bottom bounds and
 * scale text. The finish path is skipped entirely once the fragment has no activity.
 */
public class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

    final BaseBaiduFragment fragment;

    public MapStatusChangeListener(BaseBaiduFragment f) {
        fragment = f;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // The status at gesture start is handed to mapHelper before any finish callback runs.
        fragment.mapHelper.setLastMapStatus(mapStatus);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // Fires for every intermediate move, not once per gesture.
        AnalyticsHelper.getInstance().onEvent("rent_rent_mapmove");
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (fragment.getActivity() != null) {
            // This per-business cache is what MapLoadedCallback restores the next time the map
            // loads.
            MapStatusCache.saveStatus(fragment.getBusinessType(), mapStatus);

            //测试button文本显示地图zoom值
            if (Configuration.DEFAULT == Configuration.IWJW_TEST) {
                // The zoom label is posted to the UI thread because it changes a view.
                fragment.getActivity().runOnUiThread(new MapZoomUpdateRunnable(this, mapStatus));
            }

            fragment.onMapRefresh();
            if (fragment.mapHelper.isZoomChanged()) {
                // After a zoom change, includeLevel is cleared 200 ms later by
                // MapStatusResetRunnable.
                BaseBaiduFragment.notifyZoomChanged(fragment);
                BaseBaiduFragment.getMainHandler(fragment).postDelayed(new MapStatusResetRunnable(this), 200);
            }

            // Marks are re-placed around the new center only when needRefresh is off, and either
            // the center left the bounds box or the level changed.
            if (!fragment.needRefresh && (!fragment.mapHelper.isCenterInBounds() || fragment.mapHelper.isZoomLevelChanged())) {
                //以当前地图中心为目标重新设置标记
                BaseBaiduFragment.setTargetLatLng(fragment, fragment.baiduMap.getMapStatus().target);
                // Bounds are recomputed around the new center, so the next finish compares against
                // it.
                fragment.mapHelper.computeBounds();
                fragment.showMap();
                fragment.onMapRefresh();
            }

            //点击选点位置要真实反映中心点的信息
            TargetPointStore.saveTarget(mapStatus.target, mapStatus.zoom);
            fragment.mapHelper.computeBottomBounds();

            // The scale text is updated last, after both bound computations.
            fragment.mapHelper.updateScaleText();
        }
    }
}
