/*
 * Map screen for one house. It places a rent or sell marker at the house position from the intent
 * and a marker at the user position saved in preferences, centres the map on the house and
 * searches for points of interest near it. onCreate must run initData, readIntent, initViews,
 * bindListeners and showHouseAndUserMarkers in that order, because each step uses fields set by
 * the ones before it. Radio group, map clicks, navigation and title actions go to separate
 * listener classes, which reach private state and methods through the static accessors. Search
 * results return through poiListener and are drawn by addPoiOverlays, and category ties together
 * the indicator strip, POI icons and info window backgrounds.
 */
package com.garvimex.lovehouse.ui.house;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.house.enums.NearbyServiceEnum;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AreaDetailBackListener;
import unnamed.BaiduMapClickListener;
import unnamed.BaiduMapNavigationClickListener;
import unnamed.NearbyServiceCheckedListener;
import unnamed.PoiSearchResultListener;
import unnamed.MainPreferenceStore;

public class AreaDetailBaiMapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener {

    private static final String EXTRA_INFO_NAME = "EXTRA_INFO_NAME";

    /**
     * Fallback house position; readIntent overwrites it with the lat and lng extras, which
     * themselves default to 0.
     */
    private double latitude = 31.248377;
    private double longitude = 121.437085;
    private String address = "";
    private String zoneName = "";

    private LatLng userLatLng = null;
    private BaiduMap baiduMap = null;
    private MapView mapView = null;
    private PoiSearch poiSearch = null;
    private int category = 0;//当前选中的是公交，地铁，还是其它

    private RadioGroup navGroup;
    /**
     * Index i is shown when category equals i; the order is subway, bus, school, hospital,
     * restaurant, bank, shopping.
     */
    private View[] indicatorViews = null;
    private LayoutInflater inflater;

    /**
     * Holds only the POI markers added by addPoiOverlays; the house and user markers are never put
     * here.
     */
    private List<Overlay> overlays = null;//覆盖物

    private IWTopTitleView titleView;
    private TextView addressView;
    private TextView navigationView;
    private int rentOrSell = 0;//0:rent 1:sell

    /**
     * Set to the house position in showHouseAndUserMarkers; searchNearbyPoi searches around it.
     */
    private LatLng centerLatLng;

    /**
     * Static accessors that give the listener classes access to private state and methods.
     */
    public static boolean isAppInstalled(AreaDetailBaiMapActivity activity, String uri) {
        return activity.isAppInstalled(uri);
    }

    public static LatLng getUserLatLng(AreaDetailBaiMapActivity activity) {
        return activity.userLatLng;
    }

    public static LatLng getCenter(AreaDetailBaiMapActivity activity) {
        return activity.centerLatLng;
    }

    public static String getAddress(AreaDetailBaiMapActivity activity) {
        return activity.address;
    }

    public static BaiduMap getBaiduMap(AreaDetailBaiMapActivity activity) {
        return activity.baiduMap;
    }

    public static List<Overlay> getOverlays(AreaDetailBaiMapActivity activity) {
        return activity.overlays;
    }

    public static int setCategory(AreaDetailBaiMapActivity activity, int category) {
        activity.category = category;
        return category;
    }

    public static int getCategory(AreaDetailBaiMapActivity activity) {
        return activity.category;
    }

    public static void updateIndicators(AreaDetailBaiMapActivity activity) {
        activity.updateIndicators();
    }

    public static void searchNearbyPoi(AreaDetailBaiMapActivity activity, String keyword) {
        activity.searchNearbyPoi(keyword);
    }

    public static void addPoiOverlays(AreaDetailBaiMapActivity activity, List<PoiInfo> infos) {
        activity.addPoiOverlays(infos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        inflater = LayoutInflater.from(this);
        initData();
        readIntent();
        initViews();
        bindListeners();
        showHouseAndUserMarkers();
    }

    private void initData() {
        // Wrapped so that each add and remove on the list is synchronized.
        overlays = Collections.synchronizedList(new ArrayList<Overlay>());
        // The stored coordinates are strings; when none are saved, the user marker lands at 0,0,
        // and a non-numeric value makes parseDouble throw.
        Double lat = Double.parseDouble(MainPreferenceStore.getInstance().getString("latitude", "0"));
        Double lng = Double.parseDouble(MainPreferenceStore.getInstance().getString("longitude", "0"));
        userLatLng = new LatLng(lat, lng);
        poiSearch = PoiSearch.newInstance();
    }

    private void initViews() {
        navGroup = (RadioGroup) findViewById(R.id.nav_radiogroup);
        mapView = (MapView) findViewById(R.id.bmapView);
        indicatorViews = new View[]{
                findViewById(R.id.indicator_subway), findViewById(R.id.indicator_bus),
                findViewById(R.id.indicator_school), findViewById(R.id.indicator_hospital),
                findViewById(R.id.indicator_restaurant), findViewById(R.id.indicator_bank),
                findViewById(R.id.indicator_shopping)};
        titleView = (IWTopTitleView) findViewById(R.id.title);

        addressView = (TextView) findViewById(R.id.overlay_adress);
        if (!TextUtils.isEmpty(address)) {
            addressView.setText(address);
            addressView.setVisibility(View.VISIBLE);
        } else {
            addressView.setVisibility(View.GONE);
        }

        navigationView = (TextView) findViewById(R.id.overlay_navigation);
        navigationView.setOnClickListener(new BaiduMapNavigationClickListener(this));
        titleView.setTitleText(zoneName);
        titleView.setTitleOnClikListener(new AreaDetailBackListener(this));

        baiduMap = mapView.getMap();
        // Initial zoom is 17; showHouseAndUserMarkers then animates to zoom 16 centred on the
        // house.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17);
        baiduMap.animateMapStatus(msu);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
    }

    /**
     * Treats the argument as a package name: if it is found, the app counts as installed, and
     * NameNotFoundException means it is not.
     */
    private boolean isAppInstalled(String uri) {
        boolean installed;
        try {
            getPackageManager().getPackageInfo(uri, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    private void bindListeners() {
        baiduMap.setOnMarkerClickListener(this);
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
        navGroup.setOnCheckedChangeListener(new NearbyServiceCheckedListener(this));
        baiduMap.setOnMapClickListener(new BaiduMapClickListener(this));
    }

    /**
     * 更新指示器
     */
    private void updateIndicators() {
        // With category 2, only indicator 2 (school) stays visible, and the others become
        // INVISIBLE but keep their space.
        for (int i = 0; i < indicatorViews.length; i++) {
            if (i != category) {
                indicatorViews[i].setVisibility(View.INVISIBLE);
            } else {
                indicatorViews[i].setVisibility(View.VISIBLE);
            }
        }
    }

    private void searchNearbyPoi(String keyword) {
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.keyword(keyword);
        // Searches for the keyword within radius 1000 around the house; results arrive
        // asynchronously at poiListener, which bindListeners registered.
        nearbySearchOption.radius(1000);
        nearbySearchOption.location(centerLatLng);
        poiSearch.searchNearby(nearbySearchOption);
    }

    private void readIntent() {
        Intent i = getIntent();
        // Missing extras give rent mode, position 0,0 and a null address or zoneName; an empty
        // address hides the address row in initViews.
        rentOrSell = i.getIntExtra("rentOrSell", 0);
        if (i != null) {
            latitude = i.getDoubleExtra("lat", 0);
            longitude = i.getDoubleExtra("lng", 0);
            address = i.getStringExtra("address");
            zoneName = i.getStringExtra("zoneName");
        }
    }

    public void showHouseAndUserMarkers() {

        // Any value other than 0 shows the sell icon.
        int rentOrSellResId = rentOrSell == 0 ? R.drawable.map_community_rent : R.drawable.map_community_sell;
        LatLng constant = new LatLng(latitude, longitude);
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(rentOrSellResId);
        MarkerOptions ooA = new MarkerOptions().position(constant).draggable(false).icon(bdA);
        baiduMap.addOverlay(ooA);

        BitmapDescriptor iconForUser = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.area_detail_map_user_location));
        // Neither of these two markers carries extraInfo, so onMarkerClick ignores taps on them.
        MarkerOptions options = new MarkerOptions().position(userLatLng).draggable(false).icon(iconForUser);
        baiduMap.addOverlay(options);

        centerLatLng = new LatLng(latitude, longitude);
        moveMapTo(centerLatLng);
    }

    public void moveMapTo(LatLng to) {
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(to, 16);
        baiduMap.animateMapStatus(msu);
    }

    /**
     * 在地图上标记内容
     * 地铁那些
     */
    private void addPoiOverlays(List<PoiInfo> infos) {
        if (null != infos && !infos.isEmpty()) {
            for (PoiInfo info : infos) {
                // The icon is chosen by the category current when this method runs, so markers
                // from one batch share one icon.
                BitmapDescriptor iconForSub = BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), NearbyServiceEnum.find(category).getNormalResId()));

                Bundle bundle = new Bundle();
                // The name stored here is what onMarkerClick reads back to show an info window.
                bundle.putString(EXTRA_INFO_NAME, info.name);

                // POIs without a location are skipped and get no marker.
                if (info.location != null) {
                    // Anchor 0.5, 1.0 puts the bottom centre of the icon on the location.
                    MarkerOptions options = new MarkerOptions().position(info.location).icon(iconForSub)
                            .extraInfo(bundle).draggable(false).anchor(0.5f, 1.0f);
                    Overlay overlay = baiduMap.addOverlay(options);
                    // Kept so that the listener classes can reach these markers through
                    // getOverlays.
                    overlays.add(overlay);
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            String data = extraInfo.getString(EXTRA_INFO_NAME);
            // Only markers carrying a non-empty name open an info window.
            if (!TextUtils.isEmpty(data)) {
                showInfoWindow(data, marker.getPosition());
            }
        }
        return false;
    }

    private void showInfoWindow(String data, LatLng latLng) {

        View infoViewLayout = inflater.inflate(R.layout.layout_nearby_service, null);
        // The background follows the current category, so a window opened after a category switch
        // uses the new category's pressed resource.
        infoViewLayout.setBackgroundResource(NearbyServiceEnum.find(category).getPressedResId());
        infoViewLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView nameText = (TextView) infoViewLayout.findViewById(R.id.text_service_name);
        nameText.setText(data);
        // An offset of 0 places the window at the marker position itself.
        InfoWindow infoWindow = new InfoWindow(infoViewLayout, latLng, 0);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Initialised with the field, before onCreate runs, so bindListeners always has a listener to
     * register.
     */
    OnGetPoiSearchResultListener poiListener = new PoiSearchResultListener(this);

    @Override
    public void onPause() {
        super.onPause();
        // Applies the closing animation when the screen pauses.
        overridePendingTransition(R.anim.anim_fragment_close_in, R.anim.anim_fragment_close_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search object and the map view together with the activity.
        poiSearch.destroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
