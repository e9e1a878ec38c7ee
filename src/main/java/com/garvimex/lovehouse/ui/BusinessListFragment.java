/*
 * Shows a paged list of houses for either rent or second-hand sale, with a sort/filter header,
 * city name, search keyword and a switch to the map view. onCreate picks the presenter from the
 * "house_type" argument; initViews wires the views and calls reload, which syncs the keyword and
 * filter state into the header and then runs loadData. loadData picks the page offset, and
 * requestHouses sends the request to a presenter method chosen by what SelectionStore holds for
 * this business type. Results are merged in onHouseListLoaded, which shares houseList, pageIndex,
 * selectedCount and hasBusinessModel with the paging and refresh paths. EventBus registration in
 * onCreate is undone in onDestroy.
 */
package com.garvimex.lovehouse.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.map.SubwayLineResponse;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.ui.map.AreaMetroFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;
import com.garvimex.lovehouse.ui.map.view.IndexMapHeaderSortView;
import com.garvimex.lovehouse.ui.map.view.RentFilterDialog;
import com.garvimex.lovehouse.ui.map.view.SalesFilterDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AppPreferences;
import unnamed.AreaMetroSelectionListener;
import unnamed.BusinessListPresenter;
import unnamed.BusinessStatsReporter;
import unnamed.MessageHolder;
import unnamed.ClickGuard;
import unnamed.FilterCondition;
import unnamed.FragmentFactory;
import unnamed.HouseListAdapter;
import unnamed.ListFilterMatcher;
import unnamed.ListFragmentHandler;
import unnamed.ListItemClickListener;
import unnamed.ListLoadMoreListener;
import unnamed.ListScrollListener;
import unnamed.ListTouchListener;
import unnamed.LoadingHelper;
import unnamed.MapEvent;
import unnamed.RentFilterManager;
import unnamed.RentListFilterPresenter;
import unnamed.SaleListPresenter;
import unnamed.SalesFilterManager;
import unnamed.SelectionStore;
import unnamed.BusinessSelectPresenter;
import unnamed.ShowSortBarRunnable;
import unnamed.SortFragmentCallback;
import unnamed.SortHeaderListener;
import unnamed.SortItemMatcher;
import unnamed.SortListAdapter;
import unnamed.SortMenuListener;
import unnamed.SortOption;
import unnamed.SortPopupDismissListener;
import unnamed.StringUtils;
import unnamed.SubwayLineEvent;
import unnamed.ViewUtils;

@EFragment(R.layout.index_house_list_layout)
public class BusinessListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener, BusinessListPresenter.FilterListener {

    public static final String HOUSE_LIST_TAG = "HouseListBaseFragment";

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SORT = 1;
    public static final int MODE_FILTER = 2;
    public static final int MODE_MAP = 3;
    /**
     * Read from the "house_type" argument in onCreate; it stays 0 when no arguments are given, and
     * only a match with the RENT code selects the rent presenter.
     */
    int houseType;

    @ViewById(R.id.list_view)
    public BottomRefreshListView listView;
    @ViewById(R.id.swipe_container)
    public SwipeRefreshLayout swipeContainer;
    @ViewById(R.id.swipe_empty)
    public SwipeRefreshLayout swipeEmpty;

    @ViewById(R.id.selection_tips_layout)
    LinearLayout selectionTipsLayout;

    @ViewById(R.id.error_layout)
    View errorLayout;
    @ViewById(R.id.house_list_header_sort_view)
    public IndexMapHeaderSortView headerSortView;
    @ViewById(R.id.house_list_header_sort_shade_view)
    public View headerSortShadeView;
    @ViewById(R.id.shade_view_line)
    View shadeViewLine;

    /**
     * Created in initViews and handed to houseListAdapter; paging appends to it, and a load at
     * pageIndex 0 clears it first.
     */
    private List<HouseBaseModel> houseList;

    /**
     * Either a RentListFilterPresenter or a SaleListPresenter, fixed in onCreate; reload casts it
     * back to the concrete type that matches isSale.
     */
    private BusinessListPresenter businessController;

    private HouseListAdapter houseListAdapter;


    private PopupWindow sortPopupWindow;
    private MyBaseDialog filterDialog;



    @ViewById(R.id.text_city_name)
    TextView cityNameText;
    @ViewById(R.id.search_text_panel)
    RelativeLayout searchTextPanel;
    @ViewById(R.id.text_search_keyword)
    TextView searchKeywordText;
    @ViewById(R.id.image_clear_keyword)
    ImageView clearKeywordImage;
    @ViewById(R.id.text_switch_map)
    TextView switchMapText;


    private SubwayLineResponse subwayLineResponse;
    /**
     * Stored by onSelected from a non-null response; switchToMap casts it to MapResponse before
     * posting it.
     */
    private Object mapResponse;
    private AreaMetroFragment areaMetroFragment;
    /**
     * Offset sent with each house request: 0 for a fresh load, or the current list size when more
     * rows are fetched.
     */
    private int pageIndex = 0;
    /**
     * Total result count used to decide whether more pages exist and shown in the selection tips
     * text.
     */
    private int selectedCount = 0;

    private SortListAdapter.SortCallback sortListener = new ListFilterMatcher(this);
    private SortListAdapter.SortCallback filterListener = new SortItemMatcher(this);


    private boolean isRefreshing = false;
    private boolean filterChanged = false;
    /**
     * Decides whether onHouseListLoaded shows the selection tips: when false it is flipped to true
     * and the tips are skipped, so only the following load shows them.
     */
    private boolean hasBusinessModel = false;

    /**
     * Passed to every presenter load call made by requestHouses.
     */
    Handler handler = new ListFragmentHandler(this);



    private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);


    private BottomRefreshListView.OnLoadMoreListener loadMoreListener = new ListLoadMoreListener(this);

    private BusinessSelectPresenter.SearchCallbacks filterConfirmListener = new SortMenuListener(this);

    private IndexMapHeaderSortView.SortCallBack headerSortCallback = new SortHeaderListener(this);

    private MapListContainerFragment mapListContainer = null;


    private boolean showCharMap;

    /**
     * Static pass-throughs to private fields and methods, so code holding only a fragment
     * reference can read or change this state; the setters return the value they store.
     */
    public static int setSelectedCount(BusinessListFragment fragment, int count) {
        fragment.selectedCount = count;
        return count;
    }

    public static SubwayLineResponse setSubwayLineResponse(BusinessListFragment fragment, SubwayLineResponse response) {
        fragment.subwayLineResponse = response;
        return response;
    }

    public static void showSortPopup(BusinessListFragment fragment, List list, SortListAdapter.SortCallback callback, int type) {
        fragment.showSortPopup(list, callback, type);
    }

    public static void loadData(BusinessListFragment fragment, boolean showLoading, boolean reset) {
        fragment.loadData(showLoading, reset);
    }

    public static boolean isRefreshing(BusinessListFragment fragment) {
        return fragment.isRefreshing;
    }

    public static boolean setRefreshing(BusinessListFragment fragment, boolean refreshing) {
        fragment.isRefreshing = refreshing;
        return refreshing;
    }

    public static void openHouseDetail(BusinessListFragment fragment, int position) {
        fragment.openHouseDetail(position);
    }

    public static boolean loadMoreIfNeeded(BusinessListFragment fragment) {
        return fragment.loadMoreIfNeeded();
    }

    public static void dismissFilterDialog(BusinessListFragment fragment) {
        fragment.dismissFilterDialog();
    }

    public static void resetFilters(BusinessListFragment fragment) {
        fragment.resetFilters();
    }

    public static void toggleAreaMetro(BusinessListFragment fragment) {
        fragment.toggleAreaMetro();
    }

    public static BusinessListPresenter getPresenter(BusinessListFragment fragment) {
        return fragment.businessController;
    }

    public static SortListAdapter.SortCallback getSortListener(BusinessListFragment fragment) {
        return fragment.sortListener;
    }

    public static SortListAdapter.SortCallback getFilterListener(BusinessListFragment fragment) {
        return fragment.filterListener;
    }

    public static void showFilterDialog(BusinessListFragment fragment) {
        fragment.showFilterDialog();
    }

    /**
     * Toggles the area/metro picker: a visible picker is popped, a hidden one is shown again with
     * the shade faded in, and on first use the fragment is built and configured before it is
     * shown.
     */
    private void toggleAreaMetro() {

        if (areaMetroFragment != null) {
            if (areaMetroFragment.isVisible()) {
                getBaseActivity().popFragment();
            } else {
                areaMetroFragment.performTransaction(new int[]{1});
                BusinessListPresenter.fadeView(headerSortShadeView, true);
            }
        } else {
            Bundle bundle = new Bundle();
            // The key is spelled "bussinessCode" here and must match whatever the picker reads
            // from its arguments.
            bundle.putInt("bussinessCode", getBusinessType().getCode());
            areaMetroFragment = FragmentFactory.newInstance(AreaMetroFragment.class);
            areaMetroFragment.setFragmentManager(getActivity().getSupportFragmentManager());
            areaMetroFragment.setContainerId(R.id.house_list_area_metro_container);
            areaMetroFragment.setArguments(bundle);
            areaMetroFragment.setAnimations(R.anim.anim_view_scale_appear_from_top,
                    R.anim.anim_view_scale_exit_from_top,
                    R.anim.anim_view_scale_appear_from_top,
                    R.anim.anim_view_scale_exit_from_top);
            areaMetroFragment.fragmentTag = AreaMetroFragment.class.getSimpleName();
            areaMetroFragment.setResultListener(new AreaMetroSelectionListener(this));
            areaMetroFragment.setResultListener(new SortFragmentCallback(this));
            areaMetroFragment.performTransaction(new int[]{1});
            // The ShowSortBarRunnable is posted 100 ms after the first show rather than run at
            // once; a Handler created here uses the current thread's looper.
            new Handler().postDelayed(new ShowSortBarRunnable(this), 100L);
        }
    }

    /**
     * Called before navigating away from the list (city picker, search, clearing the keyword, map)
     * so the picker is never left open; it does nothing when the picker was never built or is
     * hidden.
     */
    public void hideAreaMetro() {
        if (areaMetroFragment != null && areaMetroFragment.isVisible()) {
            getBaseActivity().popFragment();
        }
    }

    public BusinessEnum getBusinessType() {
        return businessController.getBusiness();
    }

    public boolean isSale() {
        return businessController.getBusiness() == BusinessEnum.SALE_SECONDHAND;
    }

    /**
     * Builds the drop-down body for a sort popup: a list of options whose selection starts at the
     * option matching the current filter condition. Type 1 (price) and type 2 (rooms) show their
     * own pointer triangle and a capped list height; other types keep the layout height.
     */
    public View createSortView(Context context, List<SortOption> list, SortListAdapter.SortCallback callback, int type,
            AdapterView.OnItemClickListener listener) {
        View view = View.inflate(context, R.layout.house_list_header_sort_price_layout, null);
        SortListAdapter adapter = new SortListAdapter(context, callback);
        ListView sortListView = (ListView) view.findViewById(R.id.list_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sortListView.getLayoutParams();
        // On API 19 and below an explicit selector drawable is set on the options list.
        if (Build.VERSION.SDK_INT <= 19) {
            sortListView.setSelector(R.drawable.bg_black_a10_selector);
        }
        sortListView.setOnItemClickListener(listener);
        sortListView.setAdapter(adapter);
        sortListView.setSelection(businessController.findSelectedIndex(list, getFilterCondition(), type));
        adapter.setItems(list);
        if (type == 1) {
            adapter.setType(1);
            // 0 is View.VISIBLE; the triangle under the matching header tab is revealed.
            view.findViewById(R.id.triangle_second_view).setVisibility(0);
            // five and a half rows high
            layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen._46) * 5
                    + context.getResources().getDimensionPixelOffset(R.dimen._46) / 2;
            sortListView.setLayoutParams(layoutParams);
        } else if (type == 2) {
            adapter.setType(2);
            view.findViewById(R.id.triangle_third_view).setVisibility(0);
            // Same cap as the price list, using integer division: with a row dimension of 138 px
            // the height is 138 * 5 + 69 = 759 px.
            layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen._46) * 5
                    + context.getResources().getDimensionPixelOffset(R.dimen._46) / 2;
            sortListView.setLayoutParams(layoutParams);
        }
        return view;
    }

    public void setMapListContainer(MapListContainerFragment mapListContainer) {
        this.mapListContainer = mapListContainer;
    }

    /**
     * Clicks that ClickGuard.isFastClick reports as too quick are dropped, so no handler runs
     * twice from a double tap.
     */
    @Override
    public void onClick(View view) {
        int i = 1;
        if (!ClickGuard.isFastClick()) {
            switch (view.getId()) {
                case R.id.text_city_name:
                    hideAreaMetro();
                    businessController.showSetCity(getActivity(), this);
                    break;
                case R.id.search_text_panel:
                    hideAreaMetro();
                    // Search opens with 1 for sale and 0 for rent, plus a fixed 3.
                    businessController.openSearch(getActivity().getSupportFragmentManager(), !isSale() ? 0 : i, 3);
                    break;
                case R.id.image_clear_keyword:
                    hideAreaMetro();
                    clearKeyword();
                    break;
                case R.id.error_btn:
                    // The retry button reloads from page 0 with the presenter's current points.
                    reload(businessController.getPoints());
                    break;
                case R.id.text_switch_map:
                    // Tracks which map button style is shown, as chosen in onStart from the
                    // "showChar" preference.
                    if (showCharMap) {
                        AppPreferences.trackEvent(getActivity(), "clickCharMap", 1);
                    } else {
                        AppPreferences.trackEvent(getActivity(), "clickImgMap", 1);
                    }
                    hideAreaMetro();
                    switchToMap();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Before switching, the last map response is posted only when a keyword search is active, and
     * the subway line data only when a subway selection is active, so the map can mirror the list.
     * setMapListContainer must have been called first, because the container is used without a
     * null check.
     */
    private void switchToMap() {
        if (mapResponse != null && SelectionStore.isKeywordSearch(getBusinessType())) {
            MapEvent mapEvent = new MapEvent((MapResponse) mapResponse);
            EventBus.getDefault().post(mapEvent);
        }
        if (subwayLineResponse != null && SelectionStore.isSubwaySelected(getBusinessType())) {
            SubwayLineEvent subwayLineEvent = new SubwayLineEvent(subwayLineResponse);
            EventBus.getDefault().post(subwayLineEvent);
        }
        mapListContainer.switchToMapFragment();
    }

    /**
     * Clears the stored selection for this business type, reloads the list, and posts a MapEvent
     * carrying null so listeners drop the previous map result.
     */
    public void clearKeyword() {
        clearKeywordImage.setVisibility(8);
        SelectionStore.clear(getBusinessType());
        reload(businessController.getPoints());
        MapEvent mapEvent = new MapEvent(null);
        EventBus.getDefault().post(mapEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            houseType = arguments.getInt("house_type");
        }
        // Any house type other than RENT, including the default 0, gets the sale presenter.
        if (houseType == BusinessEnum.RENT.getCode()) {
            businessController = new RentListFilterPresenter(this, getActivity(), BusinessEnum.RENT);
        } else {
            businessController = new SaleListPresenter(this, getActivity(), BusinessEnum.SALE_SECONDHAND);
        }
        // Restores presenter state from the saved bundle and the arguments before the listener is
        // attached.
        businessController.restoreState(bundle, getArguments());
        businessController.setListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The "showChar" preference defaults to false; when true the map switch shows a text
        // label, otherwise a background image.
        showCharMap = AppPreferences.get((Context) getActivity()).getBoolean("showChar", false);
        if (showCharMap) {
            switchMapText.setText("\u5730\u56fe");
        } else {
            switchMapText.setBackgroundResource(R.drawable.nav_switch_map);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // ViewUtils adjusts the root layout once the view exists, before AndroidAnnotations runs
        // initViews.
        ViewUtils.adjustRootLayout(getActivity(), view.findViewById(R.id.house_list_root_layout));
    }

    /**
     * Runs after the views are injected; it wires every listener, creates the list and adapter,
     * and ends with the first reload.
     */
    @AfterViews
    public void initViews() {
        headerSortShadeView.setOnTouchListener(new ListTouchListener(this));
        // The current city from CityManager is used without a null check, so one must be set
        // before this view opens.
        CityDBItem currentCity = CityManager.getInstance(getActivity()).getCurrentCity();
        cityNameText.setText(currentCity.getCityName());
        refreshKeyword();
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_red_color);
        swipeEmpty.setOnRefreshListener(this);
        swipeEmpty.setColorSchemeResources(R.color.main_red_color);
        houseList = new ArrayList<>();
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        listView.setOnLoadMoreListener(loadMoreListener);
        houseListAdapter = new HouseListAdapter(getActivity());
        houseListAdapter.setShowBottomDivider(true);
        houseListAdapter.setHouseBaseModels(houseList);
        // swipeEmpty is the list's empty view but starts hidden; onHouseListLoaded shows it only
        // for an empty result.
        listView.setEmptyView(swipeEmpty);
        listView.setAdapter(houseListAdapter);
        swipeEmpty.setVisibility(8);
        errorLayout.findViewById(R.id.error_btn).setOnClickListener(this);
        cityNameText.setOnClickListener(this);
        searchTextPanel.setOnClickListener(this);
        clearKeywordImage.setOnClickListener(this);
        switchMapText.setOnClickListener(this);
        headerSortView.setCallBack(headerSortCallback);
        reload(businessController.getPoints());
    }

    /**
     * Full reload: refreshes the keyword, lets the presenter load its stored filter state, pushes
     * that condition into the header, sets the request points and loads page 0 with the loading
     * indicator. The casts depend on onCreate having chosen the presenter class that matches
     * isSale.
     */
    public void reload(String[] params) {
        refreshKeyword();
        if (!isSale()) {
            ((RentListFilterPresenter) businessController).getDefaultFilter();
        } else {
            ((SaleListPresenter) businessController).loadFilterState();
        }
        filterChanged = updateHeaderSort(getFilterCondition());
        businessController.setPoints(params);
        loadData(true, true);
    }

    /**
     * Returns the header's result for the rent or sale filter update, chosen by the current
     * business type.
     */
    boolean updateHeaderSort(FilterCondition condition) {
        return !isSale() ? headerSortView.updateRentFilter(condition) : headerSortView.updateSaleFilter(condition);
    }

    /**
     * On a non-null response the response is kept for the map and the list is reloaded; a null
     * response only dismisses the loading indicator and refreshes the keyword.
     */
    @Override
    public void onSelected(Object response) {
        LoadingHelper.dismiss();
        refreshKeyword();
        if (response != null) {
            mapResponse = response;
            reload(businessController.getPoints());
        }
    }

    @Override
    public void onCancel() {
        refreshKeyword();
    }

    /**
     * Shows the stored model's getCity text only when a keyword search is active and the model's
     * type is KEYWORD; every other case clears the keyword.
     */
    public void refreshKeyword() {
        if (SelectionStore.isKeywordSearch(getBusinessType())) {
            BusinessModel model = SelectionStore.getModel(getBusinessType());
            setKeyword(model != null && model.getType().equals(BusinessModel.BusinessType.KEYWORD)
                    ? model.getCity() : "");
        } else {
            setKeyword("");
        }
    }

    /**
     * The clear icon is shown (0, VISIBLE) for any non-empty keyword and hidden (8, GONE)
     * otherwise.
     */
    public void setKeyword(String keyword) {
        searchKeywordText.setText(keyword);
        if (StringUtils.isEmpty(keyword)) {
            clearKeywordImage.setVisibility(8);
        } else {
            clearKeywordImage.setVisibility(0);
        }
    }

    public void onReload() {
        reload(businessController.getPoints());
    }

    /**
     * A reset starts again at offset 0 and scrolls to the top. Otherwise the offset moves to the
     * current list size, and only while more results exist: with 20 rows loaded and selectedCount
     * 55, pageIndex becomes 20; once the list holds all 55, the old offset is kept.
     */
    private void loadData(boolean showLoading, boolean reset) {
        if (reset) {
            pageIndex = 0;
            listView.smoothScrollToPosition(0);
        } else {
            int size = houseList.size();
            if (size > 0 && selectedCount > size) {
                pageIndex = size;
            }
        }
        requestHouses(handler, showLoading, businessController.getPoints(), pageIndex);
    }

    /**
     * Chooses the presenter call from the stored selection. With no model, houses load by level
     * and the area/metro title resets. Area selections use the district id or block key as title
     * and load search results; a station uses its hint and sort order; a line uses its district
     * and count; a keyword search resets the title and loads by station when one is set.
     */
    void requestHouses(Handler handler, boolean showLoading, String[] params, int offset) {
        BusinessModel model = SelectionStore.getModel(getBusinessType());
        if (model == null) {
            Log.e("bizlist", "model is null");
            // No model means the next onHouseListLoaded skips the selection tips.
            hasBusinessModel = false;
            headerSortView.resetAreaMetroTitle();
            businessController.loadHouseListByLevel(handler, showLoading, params, offset);
        } else {
            Log.e("bizlist", "model.getBusinessType" + model.getType().toString());
            hasBusinessModel = true;
            if (SelectionStore.isAreaSelected(getBusinessType())) {
                if (SelectionStore.isDistrictSelected(getBusinessType())) {
                    headerSortView.setAreaMetroTitle(model.getId());
                } else if (SelectionStore.isBlockSelected(getBusinessType())) {
                    headerSortView.setAreaMetroTitle(model.getKey());
                }
                businessController.loadSearchResults(handler, showLoading, params, offset);
            } else if (SelectionStore.isStationSelected(getBusinessType())) {
                headerSortView.setAreaMetroTitle(model.getHint());
                businessController.loadStationHouses(handler, showLoading, params, offset, model.getSortOrder(),
                        model.getHint());
            } else if (SelectionStore.isLineSelected(getBusinessType())) {
                headerSortView.setAreaMetroTitle(model.getDistrict());
                businessController.loadSubwayHouses(handler, showLoading, params, offset, model.getCount());
            } else if (SelectionStore.isKeywordSearch(getBusinessType())) {
                headerSortView.resetAreaMetroTitle();
                if (SelectionStore.hasStation(getBusinessType())) {
                    businessController.loadStationHouses(handler, showLoading, params, offset, model.getSortOrder(),
                            model.getHint());
                } else {
                    businessController.loadSearchResults(handler, showLoading, params, offset);
                }
            }
        }
    }

    /**
     * Merges a page of results on the UI thread: a page at offset 0 replaces the list, and later
     * pages append. A null or empty page shows the empty view and adds nothing.
     */
    @UiThread
    public void onHouseListLoaded(List<HouseBaseModel> list) {
        showError(false, "");
        if (pageIndex == 0) {
            houseList.clear();
        }
        if (list != null && list.size() != 0) {
            swipeEmpty.setVisibility(8);
            houseList.addAll(list);
        } else {
            swipeEmpty.setVisibility(0);
        }
        houseListAdapter.notifyDataSetChanged();
        // The tips appear only when hasBusinessModel was already true, as set by requestHouses for
        // a stored selection or by onRefresh.
        if (!hasBusinessModel) {
            hasBusinessModel = true;
        } else {
            showSelectionTips();
        }
    }

    /**
     * Fills the tips text with selectedCount and plays a fade-in and a fade-out as one set.
     * setFillAfter keeps the final alpha, so the layout stays VISIBLE yet ends at the fade-out's
     * last value.
     */
    public void showSelectionTips() {
        String tips = getResources().getString(R.string.selection_tips_text_default, Integer.valueOf(selectedCount));
        ((TextView) selectionTipsLayout.findViewById(R.id.selection_tips)).setText(tips);
        selectionTipsLayout.setVisibility(0);
        selectionTipsLayout.bringToFront();
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation fadeIn = SaleListPresenter.createFadeAnimation(0.0F, 1.0F, 0L);
        AlphaAnimation fadeOut = SaleListPresenter.createFadeAnimation(1.0F, 0.0F, 2000L);
        set.addAnimation(fadeIn);
        set.addAnimation(fadeOut);
        set.setFillAfter(true);
        selectionTipsLayout.startAnimation(set);
    }

    /**
     * Shows or hides the error panel and always replaces its text, so showError(false, "") also
     * clears any old message.
     */
    @UiThread
    public void showError(boolean show, String message) {
        errorLayout.setVisibility(show ? 0 : 8);
        ((TextView) errorLayout.findViewById(R.id.error_text)).setText(message);
    }

    /**
     * Same panel as showError, but with a different text style and with the retry button and image
     * hidden; nothing here shows them again.
     */
    @UiThread
    void showErrorWithoutRetry(boolean show, String message) {
        errorLayout.setVisibility(show ? 0 : 8);
        TextView errorText = (TextView) errorLayout.findViewById(R.id.error_text);
        errorText.setTextAppearance(getActivity(), R.style.text_16_999999);
        errorText.setText(message);
        errorLayout.findViewById(R.id.error_btn).setVisibility(8);
        errorLayout.findViewById(R.id.error_img).setVisibility(8);
    }

    /**
     * Works as a toggle: a popup that is showing is dismissed and nothing else happens. Otherwise
     * the window is created once (-1 is MATCH_PARENT width, -2 WRAP_CONTENT height) and gets fresh
     * content for the given type. It drops below the header and the shade is faded in.
     */
    private void showSortPopup(List<SortOption> list, SortListAdapter.SortCallback callback, int type) {
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            sortPopupWindow.dismiss();
        } else {
            if (sortPopupWindow == null) {
                sortPopupWindow = new PopupWindow(-1, -2);
                // Outside-touchable and focusable together with a background drawable let a tap
                // outside close the popup, which then runs SortPopupDismissListener.
                sortPopupWindow.setOutsideTouchable(true);
                sortPopupWindow.setFocusable(true);
                setPopupTouchModal(sortPopupWindow, false);
                sortPopupWindow.setOnDismissListener(new SortPopupDismissListener(this));
                Drawable drawable = getResources().getDrawable(R.color.transparent);
                sortPopupWindow.setBackgroundDrawable(drawable);
            }
            View view = createSortView(getActivity(), list, callback, type, this);
            sortPopupWindow.setContentView(view);
            // Only types 0 and 1 set an animation style; any other type keeps whatever style the
            // shared window last had.
            if (type == 0) {
                sortPopupWindow.setAnimationStyle(R.style.SortPopupWindow);
            } else if (type == 1) {
                sortPopupWindow.setAnimationStyle(R.style.SortPopupWindow2);
            }
            sortPopupWindow.update();
            sortPopupWindow.showAsDropDown(headerSortView, 0, 0);
            BusinessListPresenter.fadeView(headerSortShadeView, true);
        }
    }

    /**
     * Reflection failures, such as the hidden method not existing on a platform version, are
     * printed and ignored, so the popup still shows with default touch handling.
     */
    public void setPopupTouchModal(PopupWindow window, boolean touchModal) {
        if (window != null) {
            try {
                // setTouchModal is hidden, so it is called via reflection
                Method declaredMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(window, touchModal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing until BaseFragment's dialogHelper exists. The dialog object is reused across
     * shows and reconfigured with mode or filter type 2 and the shared confirm callback each time.
     */
    private void showFilterDialog() {
        if (dialogHelper != null) {
            if (!isSale()) {
                filterDialog = filterDialog == null ? new RentFilterDialog() : filterDialog;
                ((RentFilterDialog) filterDialog).setMode(2);
                ((RentFilterDialog) filterDialog).setSharedCallback(filterConfirmListener);
            } else {
                filterDialog = filterDialog == null ? new SalesFilterDialog() : filterDialog;
                ((SalesFilterDialog) filterDialog).setFilterType(2);
                ((SalesFilterDialog) filterDialog).setCallback(filterConfirmListener);
            }
            dialogHelper.showDialog(null, filterDialog);
        }
    }

    /**
     * Dismisses and destroys the dialog, then drops the reference so the next showFilterDialog
     * builds a new one.
     */
    private void dismissFilterDialog() {
        if (filterDialog != null) {
            filterDialog.dismiss();
            filterDialog.onDestroy();
            filterDialog = null;
        }
    }

    /**
     * Copies the filter manager's current price range and room mask into the condition, then marks
     * room entries: entry 0 always, then i + 1 for each true slot. For example, with only rooms[2]
     * set, select(sale, 0) and select(sale, 3) run. Rent checks five slots and sale six; the list
     * then reloads from page 0.
     */
    private void resetFilters() {
        FilterCondition condition = getFilterCondition();
        boolean sale = isSale();
        int roomMask;
        int maxPrice;
        int minPrice;
        boolean[] rooms;
        if (!sale) {
            roomMask = RentFilterManager.getRoomMask();
            maxPrice = RentFilterManager.getMaxPrice();
            minPrice = RentFilterManager.getMinPrice();
            rooms = new boolean[]{false, false, false, false, false};
            RentFilterManager.fillRoomSelection(rooms);
        } else {
            roomMask = SalesFilterManager.getRoomMask();
            maxPrice = SalesFilterManager.getMaxPrice();
            minPrice = SalesFilterManager.getMinPrice();
            rooms = new boolean[]{false, false, false, false, false, false};
            SalesFilterManager.fillRoomSelection(rooms);
        }
        condition.setType(roomMask);
        condition.setHighPrice(maxPrice);
        condition.setLowPrice(minPrice);
        condition.select(sale, 0);
        for (int i = 0; i < rooms.length; i++) {
            if (rooms[i]) {
                condition.select(sale, i + 1);
            }
        }
        filterChanged = updateHeaderSort(condition);
        loadData(true, true);
    }

    public FilterCondition getFilterCondition() {
        return businessController.getCondition();
    }

    /**
     * Parses the option's price bounds, treating an empty string as 0; a non-numeric string makes
     * Integer.valueOf throw NumberFormatException. The bounds go into both the condition and the
     * filter manager, and the stats reporter sends the range. Example: min "" and max "3000" give
     * low 0, high 3000 and range "0-3000". A null option changes nothing.
     */
    private void applyPriceOption(SortOption option) {
        FilterCondition condition = getFilterCondition();
        if (option != null) {
            String maxText = option.getMaxPrice();
            String minText = option.getMinPrice();
            int max;
            if (TextUtils.isEmpty(maxText)) {
                max = 0;
            } else {
                max = Integer.valueOf(maxText);
            }
            int min;
            if (TextUtils.isEmpty(minText)) {
                min = 0;
            } else {
                min = Integer.valueOf(minText);
            }
            condition.setLowPrice(min).setHighPrice(max);
            if (!isSale()) {
                RentFilterManager.setMinPrice(min);
                RentFilterManager.setMaxPrice(max);
                condition.setType(RentFilterManager.getRoomMask());
            } else {
                SalesFilterManager.setMinPrice(min);
                SalesFilterManager.setMaxPrice(max);
                condition.setType(SalesFilterManager.getRoomMask());
            }
            // The reporter is a shared instance, so reset clears earlier values before this
            // report's fields are set and sent.
            BusinessStatsReporter.getInstance().reset();
            BusinessStatsReporter.getInstance().setBusinessCode(String.valueOf(getBusinessType().getCode()));
            BusinessStatsReporter.getInstance().setPriceRange(new StringBuilder()
                    .append(TextUtils.isEmpty(option.getMinPrice()) ? (Object) Integer.valueOf(0)
                            : (Object) option.getMinPrice())
                    .append("-")
                    .append(TextUtils.isEmpty(option.getMaxPrice()) ? "\u5168\u90e8" : option.getMaxPrice())
                    .toString());
            BusinessStatsReporter.getInstance().send();
        }
    }

    /**
     * Starts an append load only when some rows exist and selectedCount is larger than the list,
     * and returns whether it did; with 20 of 55 rows loaded it loads from offset 20.
     * hasBusinessModel is cleared so the appended page does not show the tips again.
     */
    private boolean loadMoreIfNeeded() {
        boolean loading = false;
        int size = houseList.size();
        if (size > 0 && selectedCount > size) {
            loadData(false, false);
            hasBusinessModel = false;
            loading = true;
        }
        return loading;
    }

    /**
     * Positions outside the list and null entries are ignored; otherwise the detail screen opens
     * on the main container with the house id, estate id and business code.
     */
    private void openHouseDetail(int position) {
        if (position >= 0 && position < houseList.size()) {
            HouseBaseModel model = houseList.get(position);
            if (model != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("houseid", model.getHouseId());
                // The key "esateId" is used exactly as spelled here.
                bundle.putInt("esateId", model.getEstateId());
                bundle.putInt("rent_or_sell", getBusinessType().getCode());
                HouseDetailFragment fragment = FragmentFactory.newInstance(HouseDetailFragment.class);
                fragment.setArguments(bundle);
                fragment.setFragmentTag(HouseDetailFragment.class.getName());
                fragment.setFragmentManager(getActivity().getSupportFragmentManager());
                fragment.attachToMainContainer();
                fragment.performTransaction(new int[]{3});
            }
        }
    }

    /**
     * Only clicks in a sort popup list are handled, since the popup's options list gets this
     * fragment as its click listener. Type 1 applies a price option and type 2 a room option;
     * after either, the popup closes and the list reloads from page 0 with the loading indicator.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FilterCondition condition = getFilterCondition();
        Adapter adapter = parent.getAdapter();
        if (adapter instanceof SortListAdapter) {
            SortListAdapter sortAdapter = (SortListAdapter) adapter;
            int type = sortAdapter.getType();
            SortOption option = sortAdapter.getOption(position);
            if (type == 1) {
                applyPriceOption(option);
                filterChanged = updateHeaderSort(condition);
            } else if (type == 2) {
                applyRoomOption(option);
                // The header label takes the option's label only when the clicked row view is a
                // TextView.
                if (view != null && view instanceof TextView) {
                    condition.setLabel(option.getLabel());
                    filterChanged = updateHeaderSort(condition);
                    hasBusinessModel = false;
                }
            }
            if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
                sortPopupWindow.dismiss();
            }
            loadData(true, true);
        }
    }

    /**
     * The option code must parse as an int, or parseInt throws NumberFormatException. The code
     * both selects the entry in the condition and becomes a single-entry room selection in the
     * filter manager, whose mask then becomes the condition type.
     */
    private void applyRoomOption(SortOption option) {
        FilterCondition condition = getFilterCondition();
        if (option != null) {
            condition.select(isSale(), Integer.parseInt(option.getCode()));
            int code = Integer.parseInt(option.getCode());
            if (isSale()) {
                SalesFilterManager.setRoomSelection(buildRoomSelection(code));
                condition.setType(SalesFilterManager.getRoomMask());
            } else {
                RentFilterManager.setRoomSelection(buildRoomSelection(code));
                condition.setType(RentFilterManager.getRoomMask());
            }
        }
    }

    // code 0 selects nothing, codes 1..6 select the matching single entry
    private boolean[] buildRoomSelection(int code) {
        // Any code outside 0..6 leaves this null, and that null is returned to the caller.
        boolean[] rooms = null;
        switch (code) {
            case 0:
                rooms = new boolean[]{false, false, false, false, false, false};
                break;
            case 1:
                rooms = new boolean[]{true, false, false, false, false, false};
                break;
            case 2:
                rooms = new boolean[]{false, true, false, false, false, false};
                break;
            case 3:
                rooms = new boolean[]{false, false, true, false, false, false};
                break;
            case 4:
                rooms = new boolean[]{false, false, false, true, false, false};
                break;
            case 5:
                rooms = new boolean[]{false, false, false, false, true, false};
                break;
            case 6:
                rooms = new boolean[]{false, false, false, false, false, true};
                break;
            default:
                break;
        }
        return rooms;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-to-refresh resets the list's load-more state and reloads page 0 without the loading
     * indicator. hasBusinessModel is set after loadData, overriding what requestHouses stored, so
     * the refreshed page shows the tips.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        listView.resetLoadMore();
        loadData(false, true);
        hasBusinessModel = true;
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread. The handler clears the
     * picker's lines, shows the current city, clears the keyword and all stored selections, then
     * switches to the map, so setMapListContainer must have been called.
     */
    public void onEventMainThread(MessageHolder event) {
        if (areaMetroFragment != null) {
            areaMetroFragment.clearLines();
        }
        CityDBItem currentCity = CityManager.getInstance(getActivity()).getCurrentCity();
        cityNameText.setText(currentCity.getCityName());
        searchKeywordText.setText("");
        clearKeywordImage.setVisibility(8);
        SelectionStore.clearAll();
        switchToMap();
    }
}
