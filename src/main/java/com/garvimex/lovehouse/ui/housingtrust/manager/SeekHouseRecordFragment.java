/*
 * Pages through a house's seek records in a pull-to-refresh list, 20 rows per request. The
 * arguments supply the count shown in the title, the house id and the business type. afterViews
 * installs the scroll and load-more listeners and the adapter, then starts the first load.
 * loadData routes each reply to showResponse or showError. The offset and hasNextPage fields,
 * shared with onRefresh, onLoadMore and onRetryClick, decide which page is requested and whether
 * rows replace or extend the list.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.SeekHouseInfo;
import com.garvimex.lovehouse.bean.entrust.SeekHouseInfoRequest;
import com.garvimex.lovehouse.bean.entrust.SeekHouseInfoResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.ClickGuard;
import unnamed.RequestSender;
import unnamed.SeekHouseRecordAdapter;
import unnamed.SeekHouseRecordScrollListener;

@EFragment(R.layout.seek_house_record_layout)
public class SeekHouseRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BottomRefreshListView.OnLoadMoreListener {
    @ViewById(R.id.seek_house_record_title)
    IWTopTitleView titleView;
    @ViewById(R.id.list_view)
    BottomRefreshListView listView;
    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @ViewById(R.id.seek_house_error_layout)
    FrameLayout errorLayout;
    public static final String EXTRA_COUNT = "seek_house_count";
    /**
     * Title count from the arguments; unlike the rows, replies never update it.
     */
    private int count;
    public static final String EXTRA_HOUSE_ID = "seek_house_id";
    private long houseId;
    public static final String EXTRA_BIZ_TYPE = "seek_house_biz_type";
    private int bizType;
    private SeekHouseRecordAdapter adapter;
    private List<SeekHouseInfo> houseInfoList;
    /**
     * Start index of the next request: 0 after refresh or retry, and the adapter's item count on
     * load more.
     */
    private int offset = 0;
    /**
     * Taken from the last successful reply; it gates whether onLoadMore sends another request.
     */
    private boolean hasNextPage = false;

    /**
     * Built with this fragment when the instance is constructed, and installed on the list in
     * afterViews.
     */
    private AbsListView.OnScrollListener scrollListener = new SeekHouseRecordScrollListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the house id, count and business type stay at their default of 0.
        if (bundle != null) {
            count = bundle.getInt(EXTRA_COUNT);
            houseId = bundle.getLong(EXTRA_HOUSE_ID);
            bizType = bundle.getInt(EXTRA_BIZ_TYPE);
        }
    }

    @AfterViews
    void afterViews() {
        titleView.setTitleText(getString(R.string.seek_house_record_title, count));
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_red_color);

        houseInfoList = new ArrayList<SeekHouseInfo>();
        adapter = new SeekHouseRecordAdapter(getActivity());
        adapter.setSeekHouses(houseInfoList);
        listView.setOnScrollListener(scrollListener);
        listView.setOnLoadMoreListener(this);
        listView.setAdapter(adapter);
        listView.resetLoadMore();

        // The first load shows the full-screen loading view and replaces the list contents.
        loadData(true, true);
    }

    /**
     * showLoading shows the full-screen loading view for the first load and for retry. refresh
     * decides whether the swipe spinner or the footer is stopped afterwards, and whether rows
     * replace or append.
     */
    void loadData(final boolean showLoading, final boolean refresh) {
        // Hides any error left from an earlier request.
        showError(false, "");

        SeekHouseInfoRequest request = new SeekHouseInfoRequest();
        request.setHouseId(houseId);
        request.setOffSet(offset);
        request.setPageSize(20);
        request.setRentOrSale(bizType);
        RequestSender.send(this, request, new IwjwRespListener<SeekHouseInfoResponse>(this) {
            @Override
            public void onStart() {
                if (showLoading) {
                    showLoadingView();
                }
            }

            @Override
            public void onJsonSuccess(SeekHouseInfoResponse response) {
                if (showLoading) {
                    clearStateView();
                }
                // A non-zero error code stops the active indicator and shows the server's message,
                // just as a failure would.
                if (response.getErrorCode() == 0) {
                    showResponse(response, refresh);
                } else {
                    if (refresh) {
                        swipeContainer.setRefreshing(false);
                    } else {
                        listView.finishLoadMore();
                    }
                    showError(true, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (showLoading) {
                    clearStateView();
                }
                if (refresh) {
                    swipeContainer.setRefreshing(false);
                } else {
                    listView.finishLoadMore();
                }
                // Network failures show a fixed message instead of the error's own text.
                showError(true, "当前网络不可用");
            }
        });

    }

    @UiThread
    void showResponse(SeekHouseInfoResponse response, boolean refresh) {//Success
        // Stops whichever indicator this request started before touching the rows.
        if (refresh) {
            swipeContainer.setRefreshing(false);
        } else {
            listView.finishLoadMore();
        }

        hasNextPage = response.isHasNextPage();

        // Refresh replaces the rows and load more appends them. A first page of 20 and a full
        // second page give 40 rows.
        if (refresh) {
            houseInfoList.clear();
        }
        houseInfoList.addAll(response.getSeekHouseInfoList());
        // houseInfoList is the list given to the adapter in afterViews, so the adapter is notified
        // after it is edited.
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void showError(boolean isError, String errorMsg) {
        // Also called with false before each request, which hides the layout and empties its text.
        errorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
        ((TextView) errorLayout.findViewById(R.id.error_text)).setText(errorMsg);
    }

    @Click(R.id.error_btn)
    public void onRetryClick() {
        if (!ClickGuard.isFastClick()) {
            // Fast repeat taps are dropped by ClickGuard. A retry reloads from offset 0 with the
            // full-screen loading view.
            offset = 0;
            loadData(true, true);
        }
    }

    @Override
    public void onRefresh() {
        listView.resetLoadMore();

        // 刷新列表
        offset = 0;
        // Cleared so that a load-more during the refresh shows the all-loaded state rather than
        // requesting from the old offset.
        hasNextPage = false;

        loadData(false, true);
    }

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            // With 20 rows in the adapter, the next request uses offset 20 and refresh false, so
            // the new rows are appended.
            offset = adapter.getCount();
            loadData(false, false);
            listView.setLoadingText(getActivity().getResources().getString(R.string.load_more_tips));
        } else {
            // No further page: the footer shows its all-loaded state and prompt.
            listView.showLoadAll();
            listView.setPromptText(getActivity().getResources().getString(R.string.load_all_tips));
        }
    }

}
