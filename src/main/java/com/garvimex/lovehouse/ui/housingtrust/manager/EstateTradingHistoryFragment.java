/*
 * Pages through an estate's trade history in a pull-to-refresh list, 20 rows per request. onCreate
 * reads the count, estate id and business type from the arguments. afterViews sets up the title,
 * list and adapter, then starts the first load. loadData sends the request and routes each reply
 * to showResponse or showError. The offset and hasNextPage fields, shared with onRefresh,
 * onLoadMore and onRetryClick, decide which page is asked for and whether rows replace or extend
 * the list.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.EstateTradeHistoryRequest;
import com.garvimex.lovehouse.bean.entrust.EstateTradeHistoryResponse;
import com.garvimex.lovehouse.bean.entrust.EstateTradeInfo;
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
import unnamed.EstateTradingHistoryAdapter;
import unnamed.RequestSender;

@EFragment(R.layout.estate_trading_history_layout)
public class EstateTradingHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BottomRefreshListView.OnLoadMoreListener {
    @ViewById(R.id.estate_trading_history_title)
    IWTopTitleView titleView;
    @ViewById(R.id.list_view)
    BottomRefreshListView listView;
    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @ViewById(R.id.estate_trade_error_layout)
    FrameLayout errorLayout;
    public static final String EXTRA_COUNT = "estate_trading_history_count";
    /**
     * Count shown in the title until the first successful reply replaces it with the server's
     * trade count.
     */
    private int count;
    public static final String EXTRA_ESTATE_ID = "estate_trading_history_id";
    private long estateId;
    public static final String EXTRA_BIZ_TYPE = "estate_trading_history_biz_type";
    private int bizType;
    private EstateTradingHistoryAdapter adapter;
    private List<EstateTradeInfo> tradeInfoList;
    /**
     * Start index of the next request: reset to 0 by refresh and retry, and set to the adapter's
     * item count by load more.
     */
    private int offset = 0;
    /**
     * Taken from the last successful reply; onLoadMore only requests another page while it is
     * true.
     */
    private boolean hasNextPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the count, estate id and business type keep their default of 0.
        if (bundle != null) {
            count = bundle.getInt(EXTRA_COUNT);
            estateId = bundle.getLong(EXTRA_ESTATE_ID);
            bizType = bundle.getInt(EXTRA_BIZ_TYPE);
        }

    }

    @AfterViews
    void afterViews() {
        titleView.setTitleText(getString(R.string.estate_trading_history_title, count));
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_red_color);

        tradeInfoList = new ArrayList<EstateTradeInfo>();
        adapter = new EstateTradingHistoryAdapter(getActivity());
        adapter.setTrades(tradeInfoList);
        listView.setOnLoadMoreListener(this);
        listView.setAdapter(adapter);
        listView.resetLoadMore();

        // The first load shows the full-screen loading view and, as a refresh, replaces the list
        // contents.
        loadData(true, true);
    }

    /**
     * showLoading picks the full-screen loading view, used for the first load and for retry.
     * refresh picks which indicator is stopped afterwards (the swipe spinner or the list footer)
     * and whether rows replace or append.
     */
    void loadData(final boolean showLoading, final boolean refresh) {
        // Hides any earlier error before the new request goes out.
        showError(false, "");

        EstateTradeHistoryRequest request = new EstateTradeHistoryRequest();
        request.setEstateId(estateId);
        request.setPageSize(20);
        request.setRentOrSale(bizType);
        request.setOffSet(offset);
        RequestSender.send(this, request, new IwjwRespListener<EstateTradeHistoryResponse>(this) {
            @Override
            public void onStart() {
                if (showLoading) {
                    showLoadingView();
                }
            }

            @Override
            public void onJsonSuccess(EstateTradeHistoryResponse response) {
                if (showLoading) {
                    clearStateView();
                }
                // A non-zero error code is handled like a failure: the active indicator is stopped
                // and the server's message is shown in the error layout.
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
                // Network failures show a fixed message rather than text taken from the error.
                showError(true, "当前网络不可用");
            }
        });

    }

    @UiThread
    void showResponse(EstateTradeHistoryResponse response, boolean refresh) {//Success
        // The title takes the server's count; for example, an argument count of 0 becomes 35 once
        // a reply reports 35.
        titleView.setTitleText(getString(R.string.estate_trading_history_title, response.getTradeCnt()));
        if (refresh) {
            swipeContainer.setRefreshing(false);
        } else {
            listView.finishLoadMore();
        }

        hasNextPage = response.isHasNextPage();

        // Refresh replaces the rows and load more appends them. For example, a first page of 20
        // followed by a full second page gives 40 rows.
        if (refresh) {
            tradeInfoList.clear();
        }
        tradeInfoList.addAll(response.getEstateTradeInfoList());
        // tradeInfoList is the list handed to the adapter in afterViews, so the adapter is
        // notified only after it changes.
        adapter.notifyDataSetChanged();
    }

    @UiThread
    public void showError(boolean isError, String errorMsg) {
        // Also called with false before each request, which hides the layout and clears its text.
        errorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
        ((TextView) errorLayout.findViewById(R.id.error_text)).setText(errorMsg);
    }

    @Override
    public void onRefresh() {
        listView.resetLoadMore();

        // 刷新列表
        offset = 0;
        // Cleared so that a load-more fired while the refresh is in flight shows the all-loaded
        // state instead of requesting from a stale offset.
        hasNextPage = false;

        loadData(false, true);
    }

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            // The next page starts at the adapter's current item count. With 20 rows shown, the
            // request goes out with offset 20 and refresh false, so the results are appended.
            offset = adapter.getCount();
            loadData(false, false);
            listView.setLoadingText(getActivity().getResources().getString(R.string.load_more_tips));
        } else {
            // No further page: the footer switches to its all-loaded state and prompt.
            listView.showLoadAll();
            listView.setPromptText(getActivity().getResources().getString(R.string.load_all_tips));
        }
    }

    @Click(R.id.error_btn)
    public void onRetryClick() {
        // Taps that ClickGuard reports as too fast are ignored. A retry restarts from offset 0
        // with the full-screen loading view and replaces the rows.
        if (!ClickGuard.isFastClick()) {
            offset = 0;
            loadData(true, true);
        }
    }

}
