/*
 * Lists houses near a given area as a paged, pull-to-refresh list and opens a detail page when a
 * row is tapped. onCreate reads location and paging inputs from preferences and fragment
 * arguments. afterViews wires the adapter and listeners and fires the first blocking load. load
 * checks connectivity and calls requestHouses, whose callback feeds appendHouses; that updates the
 * shared houseList, and updateListView and setListHeight then redraw it. offset, totalCount and
 * blockLoad are shared with the handler and listener objects through the static accessors and
 * loadMoreIfNeeded, and each request ends by sending loadDoneWhat to handler.
 */
package com.garvimex.lovehouse.ui.house;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.map.OverListMapRequest;
import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.LoadManager;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.ClickGuard;
import unnamed.FragmentFactory;
import unnamed.HouseAroundHandler;
import unnamed.HouseAroundLoadMoreListener;
import unnamed.HouseAroundRefreshListener;
import unnamed.HouseListAdapter;
import unnamed.NetworkUtil;
import unnamed.MainPreferenceStore;
import unnamed.RequestSender;
import unnamed.ScreenUtils;
import unnamed.UserSession;

@EFragment(R.layout.sell_house_around_list_layout)
public class HouseAroundListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {// 周边房源

    @ViewById(R.id.swipe_container)
    public SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.list_view)
    public BottomRefreshListView listView;

    @ViewById(R.id.error_layout)
    FrameLayout errorLayout;

    @ViewById(R.id.error_text)
    TextView errorText;

    @ViewById(R.id.error_btn)
    Button errorButton;

    private int areaId;

    private HouseListAdapter adapter;

    /**
     * Message code sent to handler after each response, success or failure, and 300 ms after an
     * error-button tap when the user status is not 1.
     */
    private final int loadDoneWhat = 11;

    /**
     * Listing left out of the results through setExcludeHouseId; read from the houseId argument.
     */
    private long houseId;
    /**
     * Coordinates sent with each request; the stored preference values win unless either one
     * parses to 0, in which case both come from the lat and lon arguments.
     */
    private double latitude;
    private double longitude;

    private List<HouseBaseModel> houseList = new ArrayList<HouseBaseModel>();//房源信息

    /**
     * Within this class only the error-button retry sets it (to true); other changes come through
     * setBlockLoad.
     */
    private boolean blockLoad = false;

    /**
     * contentHeight is the screen height minus 48 dp and is the limit setListHeight compares the
     * total row height against.
     */
    private int screenHeight = 0;
    private int contentHeight = 0;

    public static final int DETAIL_REQUEST_CODE = 124;

    /**
     * Rent-or-sale filter from the bizType argument; sent with every request and passed on to the
     * detail page.
     */
    private int bizType = 0;

    /** 供监听类访问本页面的入口 */
    public static boolean isBlockLoad(HouseAroundListFragment fragment) {
        return fragment.blockLoad;
    }

    public static void setBlockLoad(HouseAroundListFragment fragment, boolean blockLoad) {
        fragment.blockLoad = blockLoad;
    }

    public static void setOffset(HouseAroundListFragment fragment, int offset) {
        fragment.offset = offset;
    }

    public static boolean tryLoadMore(HouseAroundListFragment fragment) {
        return fragment.loadMoreIfNeeded();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (ClickGuard.isFastClick())//防抖
        {
            return;
        }
        openHouseDetail(position);
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick())//防抖
        {
            return;
        }
        switch (view.getId()) {
            case R.id.error_btn:
                // Status 1 retries at once with a blocking load, going straight to requestHouses
                // and skipping the network check in load; any other status only sends loadDoneWhat
                // after 300 ms.
                if (UserSession.getInstance().getStatus() == 1) {
                    blockLoad = true;
                    requestHouses(LoadManager.LoadState.BLOCK_LOAD);
                } else {
                    handler.sendEmptyMessageDelayed(loadDoneWhat, 300);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing preferences default to "0", which the check below treats as no stored location.
        // Arguments must be set, since getArguments is dereferenced directly.
        latitude = Double.parseDouble(MainPreferenceStore.getInstance().getString("latitude", "0"));
        longitude = Double.parseDouble(MainPreferenceStore.getInstance().getString("longitude", "0"));
        Bundle bundle = getArguments();
        areaId = bundle.getInt("areaId");
        houseId = bundle.getLong("houseId");
        bizType = bundle.getInt("bizType");
        // Both coordinates fall back together if either is exactly 0, so a stored pair with
        // longitude 0 is replaced entirely by the arguments' pair.
        if (latitude == 0 || longitude == 0) {
            latitude = bundle.getDouble("lat");
            longitude = bundle.getDouble("lon");
        }
        screenHeight = ScreenUtils.getScreenSize()[1];
        // Example: a 1280 px screen at density 2 loses 96 px, giving contentHeight 1184.
        contentHeight = screenHeight - ScreenUtils.dpToPx(getActivity(), 48);
    }

    @Override
    public void onDestroy() {
        // Tells a PersonalCenterFragment target it is no longer hidden before this page goes away;
        // the instanceof check already rules out null.
        if (getTargetFragment() != null && getTargetFragment() instanceof PersonalCenterFragment) {
            getTargetFragment().onHiddenChanged(false);
        }
        super.onDestroy();
    }

    @AfterViews
    void afterViews() {
        adapter = new HouseListAdapter(getActivity());
        adapter.setShowBottomDivider(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnLoadMoreListener(loadMoreListener);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_red_color);
        errorButton.setOnClickListener(this);
        // First page: offset is still 0 here, so the result replaces the list.
        load(LoadManager.LoadState.BLOCK_LOAD);
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
        // Resetting offset makes appendHouses clear the old area's houses when the new result
        // arrives.
        offset = 0;
        load(LoadManager.LoadState.BLOCK_LOAD);
    }

    void load(LoadManager.LoadState loadState) {
        if (NetworkUtil.isNetworkAvailable()) {
            requestHouses(loadState);
        } else {
            // With no network only the error layout is shown; no request is made and loadDoneWhat
            // is not sent.
            showError(true, "请检查网络状况");
        }
    }

    @UiThread
    void updateListView() {
        // A null or empty list leaves the adapter and list height untouched.
        if (houseList != null && houseList.size() > 0) {
            setListHeight(houseList.size());
            adapter.setHouseBaseModels(houseList);
            adapter.notifyDataSetChanged();
        }
    }

    private void openHouseDetail(int index) {
        Object houseObj = null;
        // An out-of-range position opens nothing.
        if (houseList != null && index < houseList.size()) {
            houseObj = houseList.get(index);
        }
        if (houseObj != null) {
            long houseId = -1;
            int estateId = -1;
            int rentOrSell = -1;
            if (houseObj instanceof HouseBaseModel) {
                houseId = ((HouseBaseModel) houseObj).getHouseId();
                estateId = ((HouseBaseModel) houseObj).getEstateId();
                rentOrSell = ((HouseBaseModel) houseObj).getRentOrSale();
            }
            // The ids start at -1, so the page opens only when the row is a HouseBaseModel with
            // non-negative house, estate and rent-or-sale values.
            if (houseId >= 0 && estateId >= 0 && rentOrSell >= 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("houseid", houseId);
                bundle.putInt("esateId", estateId);
                // The value under rent_or_sell is this page's bizType; the row's own rentOrSale
                // only serves the check above.
                bundle.putInt("rent_or_sell", bizType);
                if (bizType == 0) {

                }
                HouseDetailFragment detailFragment = FragmentFactory.create(HouseDetailFragment.class);
                // Registers this page as target with DETAIL_REQUEST_CODE, so the detail page can
                // reach it through getTargetFragment.
                detailFragment.setTargetFragment(this, DETAIL_REQUEST_CODE);
                detailFragment.setArguments(bundle);
                detailFragment.attachToMainContainer();
                detailFragment.setFragmentTag(HouseDetailFragment.class.getName());
                detailFragment.setFragmentManager(getFragmentManager());
                detailFragment.setDefaultAnimation();
                detailFragment.performTransaction(new int[]{3});
            }
        }
    }

    /* 分页中用到的变量 */
    // 用增量来控制当前的页数
    private int offset = 0;
    // 房源总条数
    int totalCount = 0;

    /**
     * 分页加载房源列表
     *
     * @param newHouseList 本次加载的房源
     */
    @UiThread
    void appendHouses(List<HouseBaseModel> newHouseList) {
        if (newHouseList == null) {
            newHouseList = new ArrayList<HouseBaseModel>();
        }
        if (houseList == null) {
            houseList = new ArrayList<HouseBaseModel>();
        }
        // offset 0 marks a first page, so earlier rows are discarded; any other offset appends
        // after them.
        if (offset == 0) {
            houseList.clear();
        }
        houseList.addAll(newHouseList);
        updateListView();
    }

    public void requestHouses(final LoadManager.LoadState state) {
        OverListMapRequest request = new OverListMapRequest();
        request.setAreaId(areaId);
        request.setExcludeHouseId(houseId);
        // offset counts rows already loaded and pageSize is 20, so successive pages ask for rows
        // 0-19, 20-39 and so on.
        request.setOffset(offset);
        request.setPageSize(20);
        request.setRentOrSale(bizType);
        request.setUserId(UserSession.getInstance().getUserId());
        request.setLat(latitude);
        request.setLon(longitude);
        request.setSequence(0);
        RequestSender.send(this, request, new IwjwRespListener<PageResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // Background (paging) loads run without the loading view; the other states show
                // it.
                if (state != LoadManager.LoadState.BACKGROUND_LOAD) {
                    showLoadingView();
                }
            }

            @Override
            public void onJsonSuccess(PageResponse result) {
                clearStateView();
                // Only an errorCode of 0 updates totalCount and rows; with any other code the list
                // and total stay as they were.
                if (result.getErrorCode() == 0) {
                    showError(false, "");
                    totalCount = result.getTotal();
                    List<HouseBaseModel> list = result.getRows();
                    appendHouses(list);
                } else if (state == LoadManager.LoadState.BLOCK_LOAD) {
                    showError(true, result.getMessage());
                }
                // Sent after every response, error or not, as on the failure path below.
                handler.sendEmptyMessage(loadDoneWhat);
            }

            @Override
            public void onFailInfo(String info) {
                clearStateView();
                if (state == LoadManager.LoadState.BLOCK_LOAD) {
                    showError(true, "网络异常，加载失败!");
                }
                handler.sendEmptyMessage(loadDoneWhat);
            }
        });
    }

    @UiThread
    void setListHeight(int size) {
        // Example at density 2: each row counts as 225 px, so 5 rows give 1125 px and 6 give 1350
        // px.
        int contentViewHeight = size * ScreenUtils.dpToPx(getActivity(), 112.5f);
        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Against contentHeight 1184, 5 rows (1125) fit: the container is sized to 1125 px and the
        // scroll bar is off. 6 rows (1350) overflow, so it fills the parent and the scroll bar is
        // on.
        listView.setVerticalScrollBarEnabled(contentHeight < contentViewHeight);
        params.height = (contentHeight > contentViewHeight ? contentViewHeight : RelativeLayout.LayoutParams.MATCH_PARENT);
        swipeRefreshLayout.setLayoutParams(params);
    }

    @UiThread
    void showError(boolean visible, String text) {
        errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        errorText.setText(text);
    }

    /**
     * The handler and both listeners are built with this fragment during field initialization,
     * before onCreate runs.
     */
    Handler handler = new HouseAroundHandler(this);

    private BottomRefreshListView.OnLoadMoreListener loadMoreListener = new HouseAroundLoadMoreListener(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new HouseAroundRefreshListener(this);

    private boolean loadMoreIfNeeded() {
        final int size = houseList.size();
        // Loads more only when some rows exist and the server total exceeds them; e.g. total 45
        // with 20 loaded sets offset 20, then 40, and stops at 45.
        if (size > 0 && totalCount > size) {
            offset = size;
            load(LoadManager.LoadState.BACKGROUND_LOAD);
            return true;
        } else {
            return false;
        }
    }

}
