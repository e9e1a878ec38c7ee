package com.garvimex.lovehouse.ui.map;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.map.SubwayLineResponse;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.MapListContainerFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;
import com.garvimex.lovehouse.ui.map.view.IndexMapHeaderSortView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.BusinessMapAreaListener;
import unnamed.BusinessMapCallback;
import unnamed.BusinessModelCache;
import unnamed.BusinessSelectPresenter;
import unnamed.BusinessStatsReporter;
import unnamed.BusinessViewClickListener;
import unnamed.CityMatchListener;
import unnamed.CityRecord;
import unnamed.DelayedSortRefreshRunnable;
import unnamed.FilterCondition;
import unnamed.FilterPanelCallback;
import unnamed.FragmentFactory;
import unnamed.HouseFilterPrefs;
import unnamed.MapEvent;
import unnamed.MessageHolder;
import unnamed.PopupDismissListener;
import unnamed.RentFilterPrefs;
import unnamed.RentMetroFilterPresenter;
import unnamed.SaleMetroFilterPresenter;
import unnamed.SortListPopup;
import unnamed.SortMatchListener;
import unnamed.SortSelectListener;
import unnamed.SubwayLineEvent;
import unnamed.ZoomLevelComparator;

/**
 * The map page of the rent and sale tabs ("type" argument: the BusinessEnum code). Over the Baidu
 * map of BaseBaiduFragment it lays the city and keyword search bar, the area/metro, price, room and
 * filter header, the map title and the subway and locate buttons. Tapping an estate opens the
 * estate's house list through the presenter; the list page is reached through the container.
 */
public class BusinessMapFragment extends BaseBaiduFragment implements
        BusinessSelectPresenter.SelectionCallbacks, AdapterView.OnItemClickListener {

    public BusinessSelectPresenter presenter;

    private View topTitleView;
    private TextView cityNameText;
    private TextView searchKeywordText;
    private ImageView clearKeywordImage;
    private TextView switchListText;
    private IndexMapHeaderSortView headerSortView;
    private View headerSortShadeView;
    private View loadingPanel;

    private MapListContainerFragment mapListContainer;
    private AreaMetroFragment areaMetroFragment;

    private PopupWindow sortPopupWindow;
    /**
     * The options and the mode (1 price, 2 rooms) of the sort popup shown last.
     */
    private List<CityRecord> sortItems;
    private int sortMode;

    /**
     * Whether the list switch is drawn as text ("showChar" preference) rather than as an icon.
     */
    private boolean showCharList;
    /**
     * Set while the top bar is out of view; the dialog open and close listeners keep it.
     */
    private boolean topHidden;
    private int showOffset;
    private int hideOffset;

    private View.OnClickListener clickListener = new BusinessViewClickListener(this);
    private SortListPopup.ItemMatcher priceSortListener = new SortMatchListener(this);
    private SortListPopup.ItemMatcher distanceSortListener = new CityMatchListener(this);
    private BusinessSelectPresenter.SearchCallbacks filterCallback = new FilterPanelCallback(this);

    /**
     * Static accessors for the listener classes; setters return the value they stored.
     */
    public static IndexMapHeaderSortView getHeaderSortView(BusinessMapFragment fragment) {
        return fragment.headerSortView;
    }

    public static View getSortShadeView(BusinessMapFragment fragment) {
        return fragment.headerSortShadeView;
    }

    public static View getLoadingPanel(BusinessMapFragment fragment) {
        return fragment.loadingPanel;
    }

    public static View getTopTitleView(BusinessMapFragment fragment) {
        return fragment.topTitleView;
    }

    public static SortListPopup.ItemMatcher getPriceSortListener(BusinessMapFragment fragment) {
        return fragment.priceSortListener;
    }

    public static SortListPopup.ItemMatcher getDistanceSortListener(BusinessMapFragment fragment) {
        return fragment.distanceSortListener;
    }

    public static boolean setTopHidden(BusinessMapFragment fragment, boolean hidden) {
        fragment.topHidden = hidden;
        return hidden;
    }

    public static int setShowOffset(BusinessMapFragment fragment, int offset) {
        fragment.showOffset = offset;
        return offset;
    }

    public static int setHideOffset(BusinessMapFragment fragment, int offset) {
        fragment.hideOffset = offset;
        return offset;
    }

    public static boolean isShowList(BusinessMapFragment fragment) {
        return fragment.showCharList;
    }

    public static void toggleAreaMetro(BusinessMapFragment fragment) {
        fragment.toggleAreaMetro();
    }

    public static void showSortPopup(BusinessMapFragment fragment, List<CityRecord> items,
                                     SortListPopup.ItemMatcher matcher, int mode) {
        fragment.showSortPopup(items, matcher, mode);
    }

    /**
     * Opens the filter dialog of the business; its buttons report to FilterPanelCallback.
     */
    public static void attachFilterCallback(BusinessMapFragment fragment) {
        fragment.presenter.loadHouses(fragment.dialogHelper, fragment.filterCallback);
    }

    /**
     * Releases the filter dialog, so the next one is built afresh.
     */
    public static void refreshPresenter(BusinessMapFragment fragment) {
        fragment.presenter.reload();
    }

    public static void applyFilters(BusinessMapFragment fragment) {
        fragment.applyFilters();
    }

    /**
     * Switches the container to the house list.
     */
    public static void closeMapList(BusinessMapFragment fragment) {
        fragment.mapListContainer.switchToListFragment();
    }

    /**
     * The map title doubles as the selection tip ("找到…套房源").
     */
    public static void hideSelectionTips(BusinessMapFragment fragment) {
        fragment.titleView.setVisibility(View.GONE);
    }

    /**
     * Price-filter statistics: the business code and the range "min-max".
     */
    public static void trackFilterClick(BusinessMapFragment fragment, int maxPrice, int minPrice) {
        BusinessStatsReporter.getInstance().reset();
        BusinessStatsReporter.getInstance().setBusinessCode(String.valueOf(fragment.getBusinessType().getCode()));
        BusinessStatsReporter.getInstance().setPriceRange(minPrice + "-" + maxPrice);
        BusinessStatsReporter.getInstance().send();
    }

    public static void resetMapToCity(BusinessMapFragment fragment) {
        fragment.resetMapToCity();
    }

    public static void moveToSubwayLine(BusinessMapFragment fragment, SubwayLineResponse line) {
        fragment.moveToSubwayLine(line);
    }

    public static void moveToSubwayStation(BusinessMapFragment fragment, SubwayLineResponse line) {
        fragment.moveToSubwayStation(line);
    }

    /**
     * The "type" argument holds the BusinessEnum code. BaseBaiduFragment reads it from onAttach on.
     */
    @Override
    public BusinessEnum getBusinessType() {
        return BusinessEnum.find(getArguments().getInt("type"));
    }

    /**
     * True on the sale (buy) map, false on the rental map; the listeners pick their buy or rent
     * branch by it.
     */
    public boolean showNetworkError() {
        return getBusinessType() == BusinessEnum.SALE_SECONDHAND;
    }

    /**
     * Builds the filter presenter of this business once; it gets this fragment as its listener.
     */
    void ensureRequester() {
        if (presenter == null) {
            if (showNetworkError()) {
                presenter = new SaleMetroFilterPresenter(getActivity(), BusinessEnum.SALE_SECONDHAND);
            } else {
                presenter = new RentMetroFilterPresenter(getActivity(), BusinessEnum.RENT);
            }
            presenter.setListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureRequester();
    }

    /**
     * The base layout holds the map; the controls of business_map_layout are laid over it in one
     * frame.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapContent = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout root = new FrameLayout(getActivity());
        root.addView(mapContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        inflater.inflate(R.layout.business_map_layout, root, true);
        bindControls(root);
        return root;
    }

    private void bindControls(View view) {
        topTitleView = view.findViewById(R.id.business_map_top_layout);
        cityNameText = (TextView) view.findViewById(R.id.text_city_name);
        searchKeywordText = (TextView) view.findViewById(R.id.text_search_keyword);
        clearKeywordImage = (ImageView) view.findViewById(R.id.image_clear_keyword);
        switchListText = (TextView) view.findViewById(R.id.text_switch_list);
        headerSortView = (IndexMapHeaderSortView) view.findViewById(R.id.house_list_header_sort_view);
        headerSortShadeView = view.findViewById(R.id.house_list_header_sort_shade_view);
        loadingPanel = view.findViewById(R.id.loading_panel);
        titleView = (TextView) view.findViewById(R.id.business_map_title);

        cityNameText.setOnClickListener(clickListener);
        view.findViewById(R.id.search_text_panel).setOnClickListener(clickListener);
        clearKeywordImage.setOnClickListener(clickListener);
        switchListText.setOnClickListener(clickListener);
        view.findViewById(R.id.image_metro).setOnClickListener(clickListener);
        view.findViewById(R.id.reset).setOnClickListener(clickListener);
        headerSortView.setCallBack(new SortSelectListener(this));

        cityNameText.setText(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
        showCharList = AppPreferences.get(getActivity()).getBoolean("showChar", false);
        if (showCharList) {
            switchListText.setText(R.string.map_switch_list);
        } else {
            switchListText.setBackgroundResource(R.drawable.nav_switch_map);
        }
        updateHeaderFilter(getFilterState());
        refreshKeywordText();
    }

    /**
     * No state of its own to restore: the camera is kept in MapStatusCache and the selection in
     * BusinessModelCache.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    public void setMapListContainer(MapListContainerFragment mapListContainer) {
        this.mapListContainer = mapListContainer;
    }

    /**
     * The visible map bounds, which the list page takes over as its search area.
     */
    public void setSearchKeys(String[] keys) {
        presenter.setPoints(keys);
    }

    public FilterCondition getFilterState() {
        return presenter.getCondition();
    }

    private void updateHeaderFilter(FilterCondition condition) {
        if (showNetworkError()) {
            headerSortView.updateSaleFilter(condition);
        } else {
            headerSortView.updateRentFilter(condition);
        }
    }

    /**
     * A keyword search keeps its text in the cached model's city field, where the presenter reads
     * it for the request.
     */
    public void refreshKeywordText() {
        BusinessModel model = BusinessModelCache.getModel(getBusinessType());
        if (BusinessModelCache.isKeyword(getBusinessType()) && model != null) {
            setKeywordText(model.getCity());
        } else {
            setKeywordText("");
        }
    }

    /**
     * The clear icon shows exactly when there is a keyword.
     */
    public void setKeywordText(String keyword) {
        searchKeywordText.setText(keyword);
        clearKeywordImage.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
    }

    /**
     * Reloads the marks of the visible area through the map handler (level marks, and the line
     * again in subway mode).
     */
    @Override
    public void refreshData() {
        getMainHandler(this).sendEmptyMessage(MSG_MAP_REFRESH);
    }

    /**
     * Called before most actions and on every map tap or move: closes the area/metro panel when it
     * is open.
     */
    @Override
    public void onMapRefresh() {
        if (areaMetroFragment != null && areaMetroFragment.isAdded()) {
            hideAreaMetro();
            headerSortView.selectSort(IndexMapHeaderSortView.SORT_NONE);
        }
    }

    /**
     * Shows the whole map again: closes the estate's house list when it is open.
     */
    @Override
    public void showMap() {
        presenter.bindActivity(getBackOpActivity());
    }

    /**
     * The estate list was closed: the map follows the camera again.
     */
    @Override
    public void onMapReady() {
        mapHelper.enableFollow();
    }

    /**
     * A tapped estate: its house list covers the map below the line at 3/8 of the map's height,
     * above which MapSelectListener keeps the tapped marker (MapArrowController.isAboveMiddle).
     */
    @Override
    public void restoreState(Bundle stateBundle) {
        stateBundle.putInt(FLOAT_HEIGHT_KEY, mapView.getHeight() * 5 / 8);
        presenter.restoreState(stateBundle, getActivity().getSupportFragmentManager(), dataCallback, null);
    }

    @Override
    void dismissCallPhoneDialog() {
        BaseFragment.hideCallPhoneDialog(this);
    }

    /**
     * Drops the keyword search: its model, marker and text.
     */
    @Override
    void clearSelection() {
        BusinessModelCache.remove(getBusinessType());
        markManager.removeSearchMarker();
        setKeywordText("");
    }

    @Override
    void onAreaSelected(String name) {
        headerSortView.setAreaMetroTitle(name);
    }

    /**
     * An empty title hides the title view.
     */
    @Override
    void setMapTitle(String text) {
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks the header tab with the given IndexMapHeaderSortView code as selected (SORT_NONE for
     * none).
     */
    public void switchTab(int index) {
        headerSortView.selectSort(index);
    }

    /**
     * The keyword search's answer: a MapResponse with the located point moves the map there, marks
     * it and loads the marks around it once the camera has arrived. Anything else means the keyword
     * is gone, and the ordinary marks are loaded again.
     */
    public void showMapResult(Object result) {
        refreshKeywordText();
        if (result instanceof MapResponse) {
            MapResponse response = (MapResponse) result;
            LatLng location = new LatLng(response.getLat(), response.getLon());
            BusinessModel model = BusinessModelCache.getModel(getBusinessType());
            if (model != null) {
                model.setLocation(location);
            }
            markManager.clearAll();
            markManager.showSearchMarker(location);
            mapHelper.animateToZoom(location, ZoomLevelComparator.getDetailZoomLevel(), true);
            postDelayedAction(400);
        } else {
            markManager.removeSearchMarker();
            refreshData();
        }
    }

    /**
     * The search page ended with a result.
     */
    @Override
    public void onSelected(Object result) {
        showMapResult(result);
    }

    /**
     * The search page was left without a result.
     */
    @Override
    public void onDismiss() {
        refreshKeywordText();
        switchTab(IndexMapHeaderSortView.SORT_NONE);
    }

    /**
     * The list page hands its keyword result over when switching to the map (null: keyword
     * cleared).
     */
    public void onEventMainThread(MapEvent event) {
        showMapResult(event.getMapResponse());
    }

    /**
     * A line picked on the subway page, or handed over by the list page.
     */
    public void onEventMainThread(SubwayLineEvent event) {
        SubwayLineResponse line = event.getSubwayLineResponse();
        headerSortView.setAreaMetroTitle(line.getLineName());
        moveToSubwayLine(line);
    }

    /**
     * The city changed: besides the base's map and filter reset, the bar shows the new city, no
     * keyword and the default header, and the new city's marks are loaded once the camera has moved.
     */
    @Override
    public void onEventMainThread(MessageHolder holder) {
        super.onEventMainThread(holder);
        getMainHandler(this).sendEmptyMessageDelayed(MSG_MAP_REFRESH, 400);
        cityNameText.setText(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
        setKeywordText("");
        headerSortView.resetAreaMetroTitle();
        updateHeaderFilter(getFilterState());
    }

    /**
     * An area pick from the area/metro panel: the model is cached for the presenter and the marks
     * of the map search are loaded.
     */
    public void searchBusiness(BusinessModel model, BusinessEnum business) {
        hideSortShade();
        BusinessModelCache.put(business, model);
        loadSearchMarks();
    }

    private void resetMapToCity() {
        hideSortShade();
        BusinessModelCache.remove(getBusinessType());
        markManager.clearAll();
        headerSortView.resetAreaMetroTitle();
        CityDBItem city = CityManager.getInstance(getActivity()).getCurrentCity();
        LatLng latLng = new LatLng(Double.valueOf(city.getCityLat()), Double.valueOf(city.getCityLon()));
        mapHelper.animateToZoom(latLng, city.getLevel(), true);
        // Marks are loaded once the camera has moved, as after the map has loaded.
        getMainHandler(this).sendEmptyMessageDelayed(MSG_MAP_REFRESH, 400);
    }

    /**
     * Subway mode for one line: the presenter sends the line id (the model's count) and draws the
     * line, then loads the stations and houses along it.
     */
    private void moveToSubwayLine(SubwayLineResponse line) {
        hideSortShade();
        BusinessModel model = new BusinessModel();
        model.setType(BusinessModel.BusinessType.SUBWAY_LINE);
        model.setName(String.valueOf(line.getSubwayLineId()));
        model.setDistrict(line.getLineName());
        model.setCount(line.getSubwayLineId());
        BusinessModelCache.put(getBusinessType(), model);
        markManager.clearAll();
        loadSubwayPoints();
    }

    /**
     * Like a line, with the station that the area/metro panel cached (its id as the model's key)
     * selected: the station marks read the selected id from the model's sort order.
     */
    private void moveToSubwayStation(SubwayLineResponse line) {
        hideSortShade();
        BusinessModel model = BusinessModelCache.getModel(getBusinessType());
        if (model == null || model.getType() != BusinessModel.BusinessType.SUBWAY_STATION) {
            model = new BusinessModel();
            model.setType(BusinessModel.BusinessType.SUBWAY_STATION);
        }
        model.setDistrict(line.getLineName());
        model.setCount(line.getSubwayLineId());
        if (!TextUtils.isEmpty(model.getKey()) && TextUtils.isDigitsOnly(model.getKey())) {
            model.setSortOrder(Integer.parseInt(model.getKey()));
        }
        BusinessModelCache.put(getBusinessType(), model);
        markManager.clearAll();
        loadSubwayPoints();
    }

    /**
     * Re-reads the saved filter after the filter dialog, shows it in the header and reloads the
     * marks with it.
     */
    private void applyFilters() {
        FilterCondition condition;
        if (showNetworkError()) {
            condition = ((SaleMetroFilterPresenter) presenter).getDefaultFilter();
        } else {
            condition = ((RentMetroFilterPresenter) presenter).getDefaultFilter();
        }
        updateHeaderFilter(condition);
        refreshData();
    }

    /**
     * The area/metro panel opens under the header with the shade; a second call closes it.
     */
    private void toggleAreaMetro() {
        if (areaMetroFragment != null && areaMetroFragment.isAdded()) {
            hideAreaMetro();
            return;
        }
        if (areaMetroFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("bussinessCode", getBusinessType().getCode());
            areaMetroFragment = FragmentFactory.newInstance(AreaMetroFragment.class);
            areaMetroFragment.setArguments(bundle);
            areaMetroFragment.setFragmentManager(getActivity().getSupportFragmentManager());
            areaMetroFragment.setContainerId(R.id.business_map_area_metro_container);
            areaMetroFragment.setAnimations(R.anim.anim_view_scale_appear_from_top,
                    R.anim.anim_view_scale_exit_from_top,
                    R.anim.anim_view_scale_appear_from_top,
                    R.anim.anim_view_scale_exit_from_top);
            areaMetroFragment.setFragmentTag(AreaMetroFragment.class.getSimpleName());
            areaMetroFragment.setResultListener(new BusinessMapAreaListener(this));
            areaMetroFragment.setResultListener(new BusinessMapCallback(this));
        }
        areaMetroFragment.performTransaction(new int[]{1});
        new Handler().postDelayed(new DelayedSortRefreshRunnable(this), 100);
    }

    private void hideAreaMetro() {
        areaMetroFragment.remove();
        hideSortShade();
    }

    private void hideSortShade() {
        if (headerSortShadeView.getVisibility() == View.VISIBLE) {
            BusinessSelectPresenter.fadeView(headerSortShadeView, false);
        }
    }

    /**
     * A popup list of price (mode 1) or room (mode 2) options under the header, with the options
     * that the matcher accepts checked. Called while it shows, it only closes it.
     */
    private void showSortPopup(List<CityRecord> items, SortListPopup.ItemMatcher matcher, int mode) {
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            sortPopupWindow.dismiss();
            return;
        }
        if (sortPopupWindow == null) {
            sortPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sortPopupWindow.setOutsideTouchable(true);
            sortPopupWindow.setFocusable(true);
            // A background lets touches outside dismiss the popup.
            sortPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            sortPopupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
        sortItems = items;
        sortMode = mode;
        List<String> titles = new ArrayList<String>();
        for (CityRecord item : items) {
            titles.add(item.getTitle());
        }
        ListView listView = new ListView(getActivity());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, titles));
        for (int i = 0; i < items.size(); i++) {
            if (matcher.isSelected(items.get(i))) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(this);
        sortPopupWindow.setContentView(listView);
        sortPopupWindow.setAnimationStyle(R.style.SortPopupWindow);
        sortPopupWindow.showAsDropDown(headerSortView, 0, 0);
        new Handler().postDelayed(new DelayedSortRefreshRunnable(this), 100);
    }

    /**
     * A tapped popup option is saved as the business's filter, shown in the header, and the marks
     * are loaded with it. Price options keep the low price in latitude and the high one in
     * longitude (empty for no bound); room options keep their code (0 all, n one room count) as
     * subtitle.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityRecord item = sortItems.get(position);
        FilterCondition condition = getFilterState();
        boolean sale = showNetworkError();
        if (sortMode == 1) {
            int low = TextUtils.isEmpty(item.getLatitude()) ? 0 : Integer.parseInt(item.getLatitude());
            int high = TextUtils.isEmpty(item.getLongitude()) ? 0 : Integer.parseInt(item.getLongitude());
            condition.setLowPrice(low).setHighPrice(high);
            if (sale) {
                HouseFilterPrefs.setMinPrice(low);
                HouseFilterPrefs.setMaxPrice(high);
            } else {
                RentFilterPrefs.setMinPrice(low);
                RentFilterPrefs.setMaxPrice(high);
            }
        } else {
            int code = Integer.parseInt(item.getSubtitle());
            condition.select(sale, code);
            // Sale has six room flags, rent five; code n sets flag n - 1.
            boolean[] rooms = new boolean[sale ? 6 : 5];
            if (code > 0) {
                rooms[code - 1] = true;
            }
            if (sale) {
                HouseFilterPrefs.saveRoomFlags(rooms);
            } else {
                RentFilterPrefs.saveRoomFlags(rooms);
            }
        }
        updateHeaderFilter(condition);
        sortPopupWindow.dismiss();
        refreshData();
    }
}
