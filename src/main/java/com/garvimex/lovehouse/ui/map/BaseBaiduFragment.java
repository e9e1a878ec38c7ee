/*
 * Hosts a Baidu map for one business type and turns map movement, marker taps and server results
 * into overlays and a title. onAttach builds the map view, overlay manager, arrow controller and
 * location manager. onCreate registers with EventBus and creates the presenter, and onCreateView
 * places the prebuilt map view into the layout. requestMarks reads the current corners and map
 * status and asks the presenter for level, search, metro-line or metro-house data. postResult
 * queues a MSG_MAP_RESULT message that MapHandler turns into onRequestResult on the handler's
 * thread. Marker taps arrive through MapSelectListener, which stores the choice in
 * BusinessModelCache and calls the subclass hooks.
 */
package com.garvimex.lovehouse.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.quanoza.framework.app.SuperFragment;
import com.quanoza.framework.exception.ClientException;
import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.MapMarkModel;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.map.SubwayLinePointAllResponse;
import com.garvimex.lovehouse.bean.map.SubwayLinePointPageResponse;
import com.garvimex.lovehouse.bean.map.SubwayLinePointResponse;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.map.ext.IMapOptions;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsTracker;
import unnamed.AreaOverlayManager;
import unnamed.BaiduMapPresenter;
import unnamed.BaseFragmentFlagResetRunnable;
import unnamed.BusinessModelCache;
import unnamed.ClearTabEvent;
import unnamed.FilterFlags;
import unnamed.FragmentFactory;
import unnamed.FragmentLoadCallback;
import unnamed.FragmentMessageHandler;
import unnamed.FragmentUpdateRunnable;
import unnamed.HouseFilterPrefs;
import unnamed.IntentPage;
import unnamed.MapLocationManager;
import unnamed.MapArrowController;
import unnamed.MapClickListener;
import unnamed.MapLoadedCallback;
import unnamed.MapStatusCache;
import unnamed.MapStatusChangeListener;
import unnamed.MapViewBuilder;
import unnamed.MessageHolder;
import unnamed.NoBusinessEvent;
import unnamed.RentFilterPrefs;
import unnamed.ToastUtils;
import unnamed.WeakHandler;

public abstract class BaseBaiduFragment extends BaseFragment implements IntentPage, IMapOptions {

    /**
     * Bundle keys under which a tapped area marker's id, name, average price, position and the
     * cached zoom for this business type are passed to restoreState.
     */
    public static final String PLOT_LAT_KEY = "BaseBaiduFragment_plot_lat";
    public static final String PLOT_LON_KEY = "BaseBaiduFragment_plot_lon";
    public static final String PLOT_LEVEL_KEY = "BaseBaiduFragment_plot_level";
    public static final String PLOT_AVG_PRICE_KEY = "BaseBaiduFragment_plot_avg_price";
    public static final String PLOT_NAME_KEY = "BaseBaiduFragment_plot_name";
    public static final String PLOT_ID_KEY = "BaseBaiduFragment_plot_id";
    public static final String FLOAT_HEIGHT_KEY = "FLOAT_HEIGHT";
    /**
     * Result message code: arg1 holds the RequestEnum ordinal and obj the Response, and onDestroy
     * removes any that are still pending.
     */
    public static final int MSG_MAP_RESULT = 1002;
    public static final String TAG = BaseBaiduFragment.class.getSimpleName();
    /**
     * Sent delayed through stationHandler after a zoom change; each send first removes the pending
     * one, so only the last change in the window is delivered.
     */
    private static final int MSG_STATION_CHECK = 1003;
    protected Marker selectedMarker;
    protected MapView mapView;
    public BaiduMap baiduMap;
    public AreaOverlayManager markManager;
    public MapArrowController mapHelper;
    public MapLocationManager locationManager;
    /**
     * These two codes are instance fields, so MapHandler compares msg.what against them through
     * the fragment reference.
     */
    public final int MSG_MAP_REFRESH = 1000;
    public final int MSG_SHOW_TOAST = 1001;
    private Handler mainHandler;
    protected ImageView locationIcon;
    /**
     * Id of the area mark to highlight on the next level or search result; any value above zero is
     * used once and then reset to 0.
     */
    protected int selectedMarkId;
    public boolean needRefresh = true;
    public boolean loadFailed;
    /**
     * Passed to loadLevelByFlag; onCreate clears it when a map status was cached for this business
     * type, and a MessageHolder reset sets it back to true.
     */
    public boolean includeLevel = true;
    public TextView titleView;
    public BaiduMap.OnMapStatusChangeListener mapStatusChangeListener;
    /**
     * Created lazily by ensureRequester in onCreate; requestMarks, handleZoomChange and onDestroy
     * all use this single instance.
     */
    private BaiduMapPresenter mapRequester = null;
    Handler stationHandler = new FragmentMessageHandler(this);
    public SuperFragment.ResultListener dataCallback = new FragmentLoadCallback(this);
    public ImageView directionLeft;
    public ImageView directionTop;
    public ImageView directionRight;
    public ImageView directionBottom;
    private BaiduMap.OnMapLoadedCallback mapLoadedCallback;
    private BaiduMap.OnMapClickListener mapClickListener;
    /**
     * Map centre recorded at the moment a marker is tapped.
     */
    private LatLng targetLatLng;
    /**
     * Position of the last tapped marker; a second tap on exactly the same position is handled as
     * a repeat in onAreaMarkerChanged.
     */
    private LatLng clickedLatLng;

    /**
     * The handler and map listeners are built here, so they already exist when onAttach and
     * onActivityCreated register them; each holds this fragment.
     */
    public BaseBaiduFragment() {
        mainHandler = new MapHandler(this);
        mapLoadedCallback = new MapLoadedCallback(this);
        mapClickListener = new MapClickListener(this);
        mapStatusChangeListener = new MapStatusChangeListener(this);
    }

    /**
     * Static accessors let the listener and handler classes reach private fields; both setters
     * return the value they stored.
     */
    public static BaiduMap.OnMapClickListener getMapClickListener(BaseBaiduFragment fragment) {
        return fragment.mapClickListener;
    }

    public static LatLng setTargetLatLng(BaseBaiduFragment fragment, LatLng latLng) {
        fragment.targetLatLng = latLng;
        return latLng;
    }

    public static Handler getMainHandler(BaseBaiduFragment fragment) {
        return fragment.mainHandler;
    }

    public static LatLng setClickedLatLng(BaseBaiduFragment fragment, LatLng latLng) {
        fragment.clickedLatLng = latLng;
        return latLng;
    }

    /**
     * Runs the zoom logic in handleZoomChange; the overlay listener's onCleared reaches it through
     * here.
     */
    public static void notifyZoomChanged(BaseBaiduFragment fragment) {
        fragment.handleZoomChange();
    }

    public static LatLng getTargetLatLng(BaseBaiduFragment fragment) {
        return fragment.targetLatLng;
    }

    public abstract void onMapRefresh();

    public abstract void onMapReady();

    /**
     * Each loader only selects a RequestEnum; requestMarks gathers the map state and calls the
     * presenter.
     */
    public void loadLevelMarks() {
        requestMarks(RequestEnum.LEVEL_MARK);
    }

    public void loadSearchMarks() {
        requestMarks(RequestEnum.SEARCH_MARK);
    }

    protected void loadSubwayPoints() {
        requestMarks(RequestEnum.SUBWAY_POINT);
    }

    protected void loadSubwayMarks() {
        requestMarks(RequestEnum.SUBWAY_MARK);
    }

    /**
     * Posts a FragmentUpdateRunnable holding this fragment on mainHandler after the given delay in
     * milliseconds.
     */
    protected void postDelayedAction(long delayMillis) {
        Runnable runnable = new FragmentUpdateRunnable(this);
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * SUBWAY_STATION_ID results come from the station reload in handleZoomChange and are drawn
     * exactly like level marks.
     */
    @Override
    public void onRequestResult(RequestEnum requestId, Response response) {
        switch (requestId) {
            case LEVEL_MARK:
                handleLevelResponse(response);
                break;
            case SEARCH_MARK:
                handleSearchResponse(response);
                break;
            case SUBWAY_MARK:
                handleSubwayMarkResponse(response);
                break;
            case SUBWAY_POINT:
                handleSubwayPointResponse(response);
                break;
            case SUBWAY_STATION_ID:
                handleLevelResponse(response);
                break;
        }
    }

    /**
     * Null or non-MapResponse input is ignored. The title is set first; an empty or null mark list
     * clears the area overlays. Otherwise a pending selectedMarkId makes showAreaMarkers highlight
     * that mark and is consumed, and without one updateAreaMarkers refreshes in place.
     * computeBounds runs in both cases, after the overlays change.
     */
    private void handleLevelResponse(Response response) {
        if (response == null || !(response instanceof MapResponse)) {
            return;
        }
        MapResponse baseMarks = (MapResponse) response;
        String title = baseMarks.getMapTitle();
        setMapTitle(title);
        List<MapMarkModel> markList = baseMarks.getMarkList();
        if (markList == null || markList.size() == 0) {
            markManager.clearAreaOverlays();
        } else {
            if (selectedMarkId > 0) {
                markManager.showAreaMarkers(markList, selectedMarkId, getBusinessType());
                selectedMarkId = 0;
            } else {
                markManager.updateAreaMarkers(markList, getBusinessType());
            }
        }
        mapHelper.computeBounds();
    }

    /**
     * Hides the direction arrows first. Unlike level results, a non-empty list always goes through
     * showAreaMarkers, even when selectedMarkId is 0.
     */
    public void handleSearchResponse(Response response) {
        if (response == null || !(response instanceof MapResponse)) {
            return;
        }
        MapResponse baseMarks = (MapResponse) response;
        mapHelper.hideArrows();
        String title = baseMarks.getMapTitle();
        setMapTitle(title);
        List<MapMarkModel> markList = baseMarks.getMarkList();
        if (markList == null || markList.size() == 0) {
            markManager.clearAreaOverlays();
        } else {
            markManager.showAreaMarkers(markList, selectedMarkId, getBusinessType());
            selectedMarkId = 0;
        }
    }

    public void handleSubwayPointResponse(Response response) {
        if (response == null || !(response instanceof Response)) {
            return;
        }
        // The metro-house request is started before any line is drawn, so both requests run
        // together.
        loadSubwayMarks();
        SubwayLinePointPageResponse pointPage = (SubwayLinePointPageResponse) response;
        // One polyline is drawn per row; a row with a null or empty point list is skipped, and
        // null points inside a row are dropped.
        List<SubwayLinePointAllResponse> points = pointPage.getRows();
        if (points != null && points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                List<LatLng> latLngList = new ArrayList<>();
                List<SubwayLinePointResponse> subwayLinePoints = points.get(i).getSubwayLinePoints();
                if (subwayLinePoints != null && !subwayLinePoints.isEmpty()) {
                    for (int j = 0; j < subwayLinePoints.size(); j++) {
                        SubwayLinePointResponse subwayLinePointResponse = subwayLinePoints.get(j);
                        if (subwayLinePointResponse != null) {
                            latLngList.add(new LatLng(subwayLinePointResponse.getPointLat(), subwayLinePointResponse.getPointLon()));
                        }
                    }
                    // Only index 0 passes true: with three drawable rows the flags are true,
                    // false, false. If row 0 has no points, no line gets true.
                    if (i < 1) {
                        markManager.drawPolyline(latLngList, true);
                    } else {
                        markManager.drawPolyline(latLngList, false);
                    }
                }
            }
        }
    }

    /**
     * Null input fails the instanceof check and is ignored. Station overlays are replaced only
     * when the response carries a station list.
     */
    public void handleSubwayMarkResponse(Response response) {
        if (!(response instanceof MapResponse)) {
            return;
        }
        mapHelper.hideArrows();
        MapResponse baseMarks = (MapResponse) response;
        String title = baseMarks.getMapTitle();
        List<MapMarkModel> stationList = baseMarks.getStationList();
        if (stationList != null) {
            markManager.clearStationOverlays();
            markManager.addSubwayStationMarkers(stationList);
            if (BusinessModelCache.isSubway(getBusinessType())) {
                BusinessModel model = BusinessModelCache.getModel(getBusinessType());
                // A nonzero station id stored as the model's sort order selects that station, and
                // a stored 0 is passed to showSubwayStations as -1.
                int stationId = model.getSortOrder();
                if (stationId != 0) {
                    MapMarkModel stationModel = findStationById(stationList, stationId);
                    if (stationModel != null) {
                        // With a matching station the server title is replaced by a count message
                        // built from its house count and name, such as 12 homes near that station;
                        // without a match the server title stays.
                        title = "找到" + stationModel.getHouseNum() + "套" + stationModel.getStationName() + "附近房源";
                    }
                    markManager.showSubwayStations(stationList, mapHelper, stationId);
                } else {
                    markManager.showSubwayStations(stationList, mapHelper, -1);
                }
            }
        }
        // The title is set even when no station list came back, and area marks are updated after
        // the stations.
        setMapTitle(title);
        List<MapMarkModel> markList = baseMarks.getMarkList();
        if (markList != null) {
            markManager.updateAreaMarkers(markList, getBusinessType());
        }

    }

    /**
     * Linear scan returning the first station whose id matches, or null when none does.
     */
    private MapMarkModel findStationById(List<MapMarkModel> stationList, int stationId) {
        MapMarkModel model = null;
        for (MapMarkModel mapMarkModel : stationList) {
            if (stationId == mapMarkModel.getStationId()) {
                model = mapMarkModel;
                break;
            }
        }
        return model;
    }


    /**
     * The map and its helpers are built here, before onCreate and onCreateView use them. The map
     * view is created for this business type, and the arrow controller starts from the map's
     * initial status.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        MapViewBuilder mb = MapViewBuilder.create(activity).createMap(getBusinessType());
        mapView = mb.getMapView();
        baiduMap = mb.getBaiduMap();
        markManager = new AreaOverlayManager(baiduMap, activity, new MapSelectListener());
        markManager.setBusinessType(getBusinessType());
        mapHelper = new MapArrowController(baiduMap, mapView, activity);
        mapHelper.setLastMapStatus(baiduMap.getMapStatus());
        locationManager = new MapLocationManager(activity, baiduMap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ensureRequester();
        if (MapStatusCache.getStatus(getBusinessType()) != null) {
            includeLevel = false;
        }
    }

    private void ensureRequester() {
        if (mapRequester == null) {
            mapRequester = new BaiduMapPresenter(getActivity(), this, getBusinessType());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the mapView built in onAttach is then added to fill the
        // container, and subclasses add their views in onBindView.
        View contentView = inflater.inflate(R.layout.base_baidumap_layout, null);
        directionLeft = (ImageView) contentView.findViewById(R.id.base_baidumap_direction_left);
        directionTop = (ImageView) contentView.findViewById(R.id.base_baidumap_direction_top);
        directionRight = (ImageView) contentView.findViewById(R.id.base_baidumap_direction_right);
        directionBottom = (ImageView) contentView.findViewById(R.id.base_baidumap_direction_bottom);

        LinearLayout mapViewContainer = (LinearLayout) contentView.findViewById(R.id.base_map_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapViewContainer.addView(mapView, layoutParams);
        onBindView(contentView, savedInstanceState);
        return contentView;
    }

    @Override
    public int getMenuId() {
        return -1;
    }

    @Override
    public int getThemeId() {
        return R.layout.base_baidumap_layout;
    }

    @Override
    public void initViews() {
        if (getTargetFragment() != null && getTargetFragment() instanceof BaseMapListTopFragment) {
            BaseMapListTopFragment topFragment = (BaseMapListTopFragment) getTargetFragment();
            topFragment.initData();
        }
    }

    @Override
    public void initData() {
        SubWayFragment fragment = FragmentFactory.createFragment(SubWayFragment.class);
        fragment.setResultListener(getResultListener());
        Bundle args = new Bundle();
        args.putInt("bussinessCode", getBusinessType().getCode());
        fragment.setArguments(args);
        fragment.fragmentTag = SubWayFragment.class.getName();
        fragment.setFragmentManager(getActivity().getSupportFragmentManager());
        fragment.setContainerId(R.id.main_container);
        fragment.performTransaction(new int[]{1});
    }

    @Override
    public void onBindView(View contentView, Bundle savedInstanceState) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Returns the arrow controller's corner coordinates of the visible map.
     */
    public String[] getSelectedIds() {
        return mapHelper.getCornerCoordinates();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews runs first, then the map-loaded callback is registered, then saved state is
        // restored.
        super.onActivityCreated(savedInstanceState);
        initViews();
        registerMapLoadedCallback();
        onRestoreState(savedInstanceState);
    }

    @Override
    public void registerListeners() {
        AnalyticsHelper.getInstance().onEvent(this.getClass().getName() + "_requestLocation");
        locationManager.requestLocation();
    }

    private void requestMarks(RequestEnum requestId) {
        // Any open phone dialog is dismissed before each request. SUBWAY_STATION_ID has no case
        // here; handleZoomChange sends it directly.
        dismissCallPhoneDialog();
        try {
            switch (requestId) {
                case LEVEL_MARK:
                    String[] levelCoordinates = mapHelper.getCornerCoordinates();
                    MapStatus mapStatus = baiduMap.getMapStatus();
                    mapRequester.loadLevelByFlag(requestId, includeLevel, levelCoordinates, mapStatus);
                    break;
                case SEARCH_MARK:
                    MapStatus status = baiduMap.getMapStatus();
                    mapRequester.searchMapArea(requestId, status);
                    break;
                case SUBWAY_POINT:
                    mapRequester.loadMetroLines(requestId);
                    break;
                case SUBWAY_MARK:
                    String[] cornerCoordinates = mapHelper.getCornerCoordinates();
                    MapStatus stat = baiduMap.getMapStatus();
                    mapRequester.loadMetroHouses(requestId, cornerCoordinates, stat);
                    break;
            }
        } catch (ClientException e) {
            e.printStackTrace();
            // ClientException codes 1, 2 and 3 are only logged. Any other code or any other
            // exception shows the network-error title and sets loadFailed.
            if (e.getErrorCode() != 1
                    && e.getErrorCode() != 2
                    && e.getErrorCode() != 3) {
                showNetworkError();
                loadFailed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNetworkError();
            loadFailed = true;
        }
    }

    private void showNetworkError() {
        setMapTitle("网络状况不好，请点击地图刷新");
    }

    /**
     * Moves a result onto mainHandler's thread. The enum travels as its ordinal and MapHandler
     * maps it back with findByordinal; an ordinal that finds nothing is dropped.
     */
    protected void postResult(RequestEnum requestId, Response response) {
        Message msg = mainHandler.obtainMessage(MSG_MAP_RESULT);
        msg.arg1 = requestId.ordinal();
        msg.obj = response;
        mainHandler.sendMessage(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.setVisibility(View.VISIBLE);
        }
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    /**
     * Reruns the whole onResume path, including the superclass, to show and resume the map view
     * again.
     */
    public void onEventMainThread(NoBusinessEvent event) {
        onResume();
    }

    /**
     * Full reset: clears overlays, filter flags, every cached status and business model, the
     * subway selection and both filter preferences. It then animates to the current city's stored
     * position and level. The city coordinates are stored as strings and parsed with
     * Double.valueOf, which throws NumberFormatException on a non-numeric value.
     */
    public void onEventMainThread(MessageHolder holder) {
        markManager.clearMapState();
        includeLevel = true;
        FilterFlags.reset();
        MapStatusCache.clearAll();
        BusinessModelCache.clear();
        resetSubwaySelection();
        HouseFilterPrefs.resetFilters();
        RentFilterPrefs.resetFilters();
        CityDBItem currentCity = CityManager.getInstance(getActivity()).getCurrentCity();
        LatLng latLng = new LatLng(Double.valueOf(currentCity.getCityLat()), Double.valueOf(currentCity.getCityLon()));
        mapHelper.animateToZoom(latLng, currentCity.getLevel(), true);
    }

    public void onEventMainThread(ClearTabEvent event) {
        FilterFlags.reset();
    }

    @Override
    public void onDestroy() {
        // Saves the current status for this business type, which the next instance's onCreate
        // checks. After mainHandler is nulled below, showMessage, postResult and postDelayedAction
        // must not run.
        MapStatusCache.saveStatus(getBusinessType(), baiduMap.getMapStatus());
        EventBus.getDefault().unregister(this);
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (locationManager != null) {
            locationManager.stop();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mapRequester != null) {
            mapRequester.releasePresenter();
        }
        if (mainHandler != null) {
            mainHandler.removeMessages(MSG_MAP_RESULT);
            mainHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        showMap();
        BusinessModelCache.remove(getBusinessType());
        markManager.removeSearchMarker();
    }

    /**
     * Called from onActivityCreated, after the map view exists.
     */
    private void registerMapLoadedCallback() {
        baiduMap.setOnMapLoadedCallback(mapLoadedCallback);
    }

    abstract void dismissCallPhoneDialog();

    /**
     * Zoom at or below 10.0 or above 19.9 is ignored. For subway, zoom below 16 clears the marker
     * selection first: zoom 15 clears it and continues, while zoom 10.0 returns early. A pending
     * station id, meaning anything but -1, triggers an immediate station reload and is then reset.
     * Otherwise, when the arrow controller reports that a refresh is needed, a station check is
     * scheduled.
     */
    private void handleZoomChange() {
        AnalyticsHelper.getInstance().onEvent(this.getClass().getName() + "_mapzoom");
        float zoom = baiduMap.getMapStatus().zoom;
        if (zoom <= 10.0 || zoom > 19.9) {
            return;
        }
        if (BusinessModelCache.isSubway(getBusinessType()) && zoom < 16) {
            markManager.clearSelection();
        }
        int stationId = markManager.getStationId();
        if (stationId != -1) {
            dismissCallPhoneDialog();
            String[] cornerCoordinates = mapHelper.getCornerCoordinates();
            MapStatus nowStatus = baiduMap.getMapStatus();
            mapRequester.loadLevelByStation(RequestEnum.SUBWAY_STATION_ID, stationId, cornerCoordinates, nowStatus);
            markManager.resetStationId();
        } else if (mapHelper.needsRefresh()) {
            // Debounce: only the last zoom change within 800 ms triggers a check
            Message message = stationHandler.obtainMessage();
            stationHandler.removeMessages(MSG_STATION_CHECK);
            message.what = MSG_STATION_CHECK;
            stationHandler.sendMessageDelayed(message, 800);
        }
    }

    abstract void clearSelection();

    abstract void onAreaSelected(String name);

    abstract void setMapTitle(String text);

    /**
     * Only for subway business types: drops the cached model and clears every overlay.
     */
    public void resetSubwaySelection() {
        if (BusinessModelCache.isSubway(getBusinessType())) {
            BusinessModelCache.remove(getBusinessType());
            markManager.clearAll();
        }
    }

    /**
     * Does nothing without a selected marker. The marker must carry a MarkAdditionInfo in its
     * extra info; it is flagged as clicked and its icon is rebuilt with both flags true.
     */
    public void showMarkerInfo() {
        if (selectedMarker == null) {
            return;
        }
        MarkAdditionInfo markAdditionInfo = (MarkAdditionInfo) selectedMarker.getExtraInfo().get("MarkAdditionInfo");
        markAdditionInfo.setOnClickFlag(true);
        BitmapDescriptor descriptor = markManager.createMarkerDescriptor(markAdditionInfo.getModel(), true, true);
        selectedMarker.setIcon(descriptor);
    }

    /**
     * Queues the text on mainHandler; MapHandler shows it as a bottom toast.
     */
    protected void showMessage(String msg) {
        Message message = mainHandler.obtainMessage();
        message.what = MSG_SHOW_TOAST;
        message.obj = msg;
        mainHandler.sendMessage(message);
    }

    // Handles map refresh, toast and request-result messages on the main thread
    public static class MapHandler extends WeakHandler<BaseBaiduFragment> {

        /**
         * Holds the fragment through WeakHandler, which passes it to onMessage.
         */
        public MapHandler(BaseBaiduFragment reference) {
            super(reference);
        }

        @Override
        protected void onMessage(BaseBaiduFragment fragment, Message msg) {
            // Messages that arrive after the fragment reference is gone, or while no activity is
            // attached, are dropped.
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            if (fragment.MSG_MAP_REFRESH == msg.what) {
                // On refresh, follow is re-enabled and level marks are reloaded. The keyword
                // search marker is shown when the cached model has a location, and metro lines are
                // loaded for subway.
                fragment.mapHelper.enableFollow();
                fragment.loadLevelMarks();
                if (BusinessModelCache.isKeyword(fragment.getBusinessType())) {
                    BusinessModel model = BusinessModelCache.getModel(fragment.getBusinessType());
                    if (model.getLocation() != null) {
                        fragment.markManager.showSearchMarker(model.getLocation());
                    }
                }
                if (BusinessModelCache.isSubway(fragment.getBusinessType())) {
                    fragment.loadSubwayPoints();
                }
            } else if (fragment.MSG_SHOW_TOAST == msg.what) {
                // The toast is skipped while the parent fragment (the map/list container) is hidden.
                Fragment parent = fragment.getParentFragment();
                if (parent != null && !parent.isVisible()) {
                    return;
                }
                // A null obj shows an empty toast instead of the text "null".
                String data = "";
                if (msg.obj != null) {
                    data = String.valueOf(msg.obj);
                }
                ToastUtils.showBottomToast(fragment.getActivity(), data);
            } else if (MSG_MAP_RESULT == msg.what) {
                final RequestEnum requestEnum = IMapOptions.RequestEnum.findByordinal(msg.arg1);
                if (requestEnum != null) {
                    fragment.onRequestResult(requestEnum, (Response) msg.obj);
                }
            }
        }
    }

    public class MapSelectListener implements AreaOverlayManager.Listener {
        /**
         * Listener that receives overlay events from AreaOverlayManager and works on the enclosing
         * fragment.
         */
        public final BaseBaiduFragment fragment = BaseBaiduFragment.this;

        MapSelectListener() {
        }

        @Override
        public void onAreaMarkerChanged(boolean isClicked, Marker selected, LatLng latLng) {
            // In keyword mode, a marker change that is not a click clears the current selection.
            if (!BusinessModelCache.isSubway(getBusinessType()) && !isClicked && BusinessModelCache.isKeyword(getBusinessType())) {
                clearSelection();
            }
            mapHelper.disableFollow();
            // Repeat detection uses exact double equality on both coordinates; a repeat only sets
            // needRefresh and re-enables follow, without reselecting.
            if (clickedLatLng != null && (clickedLatLng.longitude == latLng.longitude && clickedLatLng.latitude == latLng.latitude)) {
                needRefresh = true;
                mapHelper.enableFollow();
            } else {
                selectedMarker = selected;
                setClickedLatLng(BaseBaiduFragment.this, latLng);
                LatLng centerLatLng = baiduMap.getMapStatus().target;
                setTargetLatLng(BaseBaiduFragment.this, centerLatLng);
                MarkAdditionInfo markAdditionInfo = (MarkAdditionInfo) selected.getExtraInfo().get("MarkAdditionInfo");
                MapMarkModel markModel = markAdditionInfo.getModel();
                // The tapped area's id, name, price, position and the cached zoom for this
                // business type go to restoreState.
                Bundle restoreBundle = new Bundle();
                restoreBundle.putInt(PLOT_ID_KEY, markModel.getAreaId());
                restoreBundle.putString(PLOT_NAME_KEY, markModel.getAreaName());
                restoreBundle.putString(PLOT_AVG_PRICE_KEY, markModel.getMonthAveragePrice());
                restoreBundle.putDouble(PLOT_LAT_KEY, markModel.getLat());
                restoreBundle.putDouble(PLOT_LON_KEY, markModel.getLon());
                restoreBundle.putFloat(PLOT_LEVEL_KEY, MapStatusCache.getZoom(getBusinessType()));
                restoreState(restoreBundle);
                // A tap below the middle of the map pans it to a centre recomputed by
                // adjustForBottomBar from the tap and the current centre.
                boolean aboveMiddle = mapHelper.isAboveMiddle(latLng);
                if (!aboveMiddle) {
                    LatLng latLng2 = baiduMap.getMapStatus().target;
                    LatLng offsetLatLng2 = mapHelper.adjustForBottomBar(latLng, latLng2);
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(offsetLatLng2);
                    baiduMap.animateMapStatus(update);
                }
                // Posts a BaseFragmentFlagResetRunnable for this listener after 400 ms on a new
                // Handler.
                new Handler().postDelayed(new BaseFragmentFlagResetRunnable(MapSelectListener.this), 400);
            }
        }

        @Override
        public void onAreaSelected(int areaId, String areaName) {
            // Ignored for subway business types. It replaces the cached model with a BLOCK model
            // whose name holds the area id and whose key holds the area name, and resets the
            // filter flags.
            if (!BusinessModelCache.isSubway(getBusinessType())) {
                if (BusinessModelCache.isKeyword(getBusinessType())) {
                    clearSelection();
                }
                BusinessModel businessModel = new BusinessModel();
                businessModel.setType(BusinessModel.BusinessType.BLOCK);
                businessModel.setName(String.valueOf(areaId));
                businessModel.setKey(areaName);
                BusinessModelCache.put(getBusinessType(), businessModel);
                FilterFlags.reset();
                BaseBaiduFragment.this.onAreaSelected(areaName);
            }
        }

        @Override
        public void onAreaZoomed(int areaId, String areaName) {
            // Same flow as onAreaSelected, but it stores an AREA model with the id in pinyin and
            // the name in id.
            if (!BusinessModelCache.isSubway(getBusinessType())) {
                if (BusinessModelCache.isKeyword(getBusinessType())) {
                    clearSelection();
                }
                BusinessModel businessModel = new BusinessModel();
                businessModel.setType(BusinessModel.BusinessType.AREA);
                businessModel.setPinyin(String.valueOf(areaId));
                businessModel.setId(areaName);
                BusinessModelCache.put(getBusinessType(), businessModel);
                FilterFlags.reset();
                BaseBaiduFragment.this.onAreaSelected(areaName);
            }
        }

        @Override
        public void onStationSelected(int stationId, String stationName) {
            // Runs for every business type. The station id is stored as the sort order, which
            // handleSubwayMarkResponse reads back to pick the station.
            BusinessModel businessModel = new BusinessModel();
            businessModel.setType(BusinessModel.BusinessType.SUBWAY_STATION);
            businessModel.setSortOrder(stationId);
            businessModel.setHint(stationName);
            BusinessModelCache.put(getBusinessType(), businessModel);
            FilterFlags.reset();
            BaseBaiduFragment.this.onAreaSelected(stationName);
            String label = markManager.getSelectedTitle();
            // The analytics label is sent only when the overlay manager has a non-empty selected
            // title.
            if (!TextUtils.isEmpty(label)) {
                AnalyticsTracker.getInstance().startTracking();
                AnalyticsTracker.getInstance().setLabel(label);
                AnalyticsTracker.getInstance().setPageCode(String.valueOf(getBusinessType().getCode()));
                AnalyticsTracker.getInstance().endTracking();
            }
        }

        @Override
        public void onCleared() {
            // Clearing overlays runs the zoom logic again, so a pending station or a needed
            // refresh is handled.
            BaseBaiduFragment.this.notifyZoomChanged(BaseBaiduFragment.this);
        }

    }

}
