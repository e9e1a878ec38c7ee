/*
 * Shows a Baidu MapView next to a button. onCreate builds the MapView once with options that allow
 * only pinch zoom. afterViews, called once the views are bound, places the MapView in the map_view
 * container and attaches the button listener. onResume, onPause and onDestroy pass the fragment
 * lifecycle on to the MapView.
 */
package com.garvimex.lovehouse.ui.mine;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapView;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.TestMapClickListener;

@EFragment(R.layout.test_map1_layout)
public class TestMapFragment extends BaseFragment {

    @ViewById(R.id.map_view)
    RelativeLayout mapContainer;
    MapView mapView;

    @ViewById(R.id.btn_click)
    Button clickButton;

    BaiduMapOptions mapOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapOptions = new BaiduMapOptions();
        // Turns off zoom buttons, tilt, rotation and the scale bar, while pinch zoom stays on.
        mapOptions.zoomControlsEnabled(false);
        mapOptions.overlookingGesturesEnabled(false);
        mapOptions.rotateGesturesEnabled(false);
        mapOptions.zoomGesturesEnabled(true);
        mapOptions.scaleControlEnabled(false);
        // Created in onCreate, so the MapView outlives any single view hierarchy of the fragment.
        mapView = new MapView(getActivity(), mapOptions);
    }

    @AfterViews
    public void afterViews() {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(layoutParams);
        // A view can have only one parent; when the fragment's view is rebuilt, the MapView is
        // still inside the old container, and addView would throw IllegalStateException without
        // this removal.
        if (mapView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        mapContainer.addView(mapView);
        clickButton.setOnClickListener(new TestMapClickListener(this));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the map before super.onPause, the reverse of the order used in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroys the map before the fragment's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

}
