/*
 * Shows a bare Baidu MapView with only pinch zoom enabled. onCreate builds the MapView once, and
 * afterViews places it in the bound map_view container. onResume and onDestroy pass those
 * lifecycle calls on to the map.
 */
package com.garvimex.lovehouse.ui.mine;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapView;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.test_map2_layout)
public class TestSecondMapFragment extends BaseFragment {

    @ViewById(R.id.map_view)
    RelativeLayout mapContainer;
    MapView mapView;

    BaiduMapOptions mapOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapOptions = new BaiduMapOptions();
        mapOptions.zoomControlsEnabled(false);
        mapOptions.overlookingGesturesEnabled(false);
        mapOptions.rotateGesturesEnabled(false);
        mapOptions.zoomGesturesEnabled(true);
        mapOptions.scaleControlEnabled(false);
        // Built once per fragment instance, so the same MapView is reused when the view hierarchy
        // is recreated.
        mapView = new MapView(getActivity(), mapOptions);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment's own teardown runs first, then the map is destroyed.
        mapView.onDestroy();
    }

    @AfterViews
    public void afterViews() {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(layoutParams);
        // Detaches the MapView from an earlier container, since addView throws
        // IllegalStateException for a view that already has a parent.
        if (mapView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        mapContainer.addView(mapView);

    }

}
