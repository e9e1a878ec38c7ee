/*
 * Shows one order's header and its bills in a list, with pull-to-refresh and load-more paging, and
 * opens the payment or bill detail screens. A refresh requests the order detail, which fills the
 * header and the first bills. Reaching the bottom requests more bills, starting at the adapter's
 * current count. Each request stamps lastRequestTime and gives the same value to its callback. A
 * reply is applied only if that stamp is still the latest, so an older reply never overwrites a
 * newer one. After a successful payment, the order list that opened this screen is refreshed when
 * this fragment detaches.
 */
package com.garvimex.lovehouse.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.BillListRequest;
import com.garvimex.lovehouse.bean.order.BillListResponse;
import com.garvimex.lovehouse.bean.order.OrderDetailRequest;
import com.garvimex.lovehouse.bean.order.OrderDetailResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;
import com.garvimex.lovehouse.ui.order.view.OrderDetailHeader;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsTracker;
import unnamed.BillListAdapter;
import unnamed.FragmentFactory;
import unnamed.NetworkClient;
import unnamed.OrderHelpClickListener;

@EFragment(R.layout.fragment_order_detail)
public class OrderDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BillListAdapter.BillActionListener, BottomRefreshListView.OnLoadMoreListener, OrderDetailHeader.CallPhoneListener {

    /**
     * Request code the order list passes to setTargetFragment. refreshTargetFragment refreshes a
     * target only if it was registered under this code.
     */
    public final static int REQUEST_ORDER_LIST = 1;
    /**
     * Used for both the pay screen and the bill detail screen, so an OK result from either one
     * reaches handlePayResult.
     */
    private final static int REQUEST_PAY = 107;
    /**
     * Argument keys read from getArguments on every request, so they must be set before the
     * fragment loads.
     */
    public final static String ORDER_ID = "order_id";
    public final static String ORDER_TYPE = "order_type";
    @ViewById(R.id.order_detail_top_title)
    IWTopTitleView topTitle;
    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @ViewById(R.id.order_detail)
    BottomRefreshListView orderListView;
    @ViewById(R.id.order_detail_tip)
    View tipView;
    OrderDetailHeader header;
    BillListAdapter adapter;
    /**
     * True until the first order detail reply is applied. While it is true, a request shows the
     * full loading view instead of relying only on the swipe spinner. A failed first load leaves
     * it true.
     */
    boolean firstPage = true;
    /**
     * Taken from the last applied reply's next-page flag and cleared on each refresh, so load-more
     * only shows the end prompt until fresh detail arrives.
     */
    boolean hasMore;
    /**
     * Stamp of the newest request. Callbacks compare their own stamp with it to discard replies
     * from superseded requests.
     */
    long lastRequestTime;
    /**
     * Set once a payment returns OK, and read in onDetach.
     */
    boolean refreshOnDetach = false;

    /**
     * The header is added after the adapter is set, and the first refresh starts here, so the
     * initial load runs each time the views are bound.
     */
    @AfterViews
    void afterViews() {
        swipeContainer.setOnRefreshListener(this);
        orderListView.setOnLoadMoreListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_red_color);

        adapter = new BillListAdapter(getSafeContext());
        adapter.setListener(this);
        orderListView.setAdapter(adapter);
        orderListView.setOnItemClickListener(null);
        //assemble header
        header = new OrderDetailHeader(getSafeContext());
        header.setOrderDetailHeaderEvent(this);
        orderListView.addHeaderView(header);

        topTitle.setRightText(R.string.help, new OrderHelpClickListener(this));
        onRefresh();
        trackPageView();
    }

    /**
     * Ends the page the tracker last started, then names and starts this one, so time is counted
     * per screen.
     */
    private void trackPageView() {
        AnalyticsTracker.getInstance().finishPage();
        AnalyticsTracker.getInstance().setPageName("order_detail");
        AnalyticsTracker.getInstance().startPage();
    }

    @Override
    public void onLoadMore() {
        // Skipped while a refresh is running, since the refresh reloads the bills. Example: with
        // 20 bills shown, the next request asks for offset 20 with page size 20.
        if (!swipeContainer.isRefreshing())
            if (hasMore) {
                orderListView.setLoadingText("更多账单加载中...");
                loadBillList(adapter.getCount());
            } else {
                orderListView.showPrompt();
                orderListView.setPromptText("账单已全部加载");
            }
    }

    @Override
    public void onRefresh() {
        // Clearing hasMore and resetting the footer first means load-more waits until the new
        // detail reply sets hasMore again.
        swipeContainer.setRefreshing(true);
        hasMore = false;
        orderListView.resetLoadMore();
        loadOrderDetail();
    }

    @Override
    public void onReady() {
        onRefresh();
    }

    @Override
    public void onBillPay(long billId, String billTitle, double billAmount, String billPayerName, String payerIdNumber) {
        // The order type from the arguments is forwarded with the bill data in the intent extras.
        int orderType = getArguments().getInt(ORDER_TYPE);
        // The target activity class is taken from the instance that FragmentFactory returns for
        // OnlinePayActivity.
        Intent intent = new Intent(getActivity(), FragmentFactory.create(OnlinePayActivity.class).getClass());
        intent.putExtra("bill_id", billId);
        intent.putExtra("order_type", orderType);
        intent.putExtra("bill_title", billTitle);
        intent.putExtra("bill_amount", billAmount);
        intent.putExtra("bill_payer_name", billPayerName);
        intent.putExtra("bill_payer_id_card", payerIdNumber);
        startActivityForResult(intent, REQUEST_PAY);
    }

    @OnActivityResult(REQUEST_PAY)
    public void handlePayResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            //if already pay,need to refresh target fragment after detach
            refreshOnDetach = true;
            onRefresh();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (refreshOnDetach) {
            refreshTargetFragment();
        }
    }

    /**
     * Refreshes only an OrderListFragment registered as the target with REQUEST_ORDER_LIST. Any
     * other target or code is left alone.
     */
    private void refreshTargetFragment() {
        if (getTargetRequestCode() == REQUEST_ORDER_LIST) {
            if (getTargetFragment() != null && getTargetFragment() instanceof OrderListFragment) {
                ((OrderListFragment) getTargetFragment()).onRefresh();
            }
        }
    }

    @Override
    public void onBillContentClick(long billId, String billTitle, String billPayerName, String payerIdNumber) {
        int orderType = getArguments().getInt(ORDER_TYPE);
        Intent intent = new Intent(getActivity(), FragmentFactory.create(BillDetailActivity.class).getClass());
        intent.putExtra("bill_id", billId);
        intent.putExtra("order_type", orderType);
        intent.putExtra("bill_title", billTitle);
        intent.putExtra("bill_payer_name", billPayerName);
        intent.putExtra("bill_payer_id_card", payerIdNumber);
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    public void onCallPhone(final ConfirmCallPhoneDialog.CallPhoneInfo information) {
        callPhone(information);
    }

    /**
     * Loads the header and the first bills. The stamp and the current firstPage value are copied
     * into the callback, so later changes to those fields do not affect this reply.
     */
    void loadOrderDetail() {
        lastRequestTime = System.currentTimeMillis();
        long lastSession = lastRequestTime;
        long orderId = getArguments().getLong(ORDER_ID);
        int orderType = getArguments().getInt(ORDER_TYPE);
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderId(orderId);
        request.setType(orderType);
        NetworkClient.send(this, request, new OrderDetailCallback(firstPage, lastSession));
    }

    /**
     * Requests 20 bills from offset. Calling this replaces lastRequestTime, so the reply to a
     * refresh still in flight will be ignored.
     */
    void loadBillList(final int offset) {
        lastRequestTime = System.currentTimeMillis();
        long lastSession = lastRequestTime;
        long orderId = getArguments().getLong(ORDER_ID);
        int orderType = getArguments().getInt(ORDER_TYPE);
        BillListRequest request = new BillListRequest();
        request.setOrderId(orderId);
        request.setPageSize(20);
        request.setOffSet(offset);
        request.setType(orderType);
        NetworkClient.send(this, request, new BillListCallback(lastSession));
    }

    /**
     * The spinner stops for every reply, even a stale or failed one. The header, tip view and
     * bills change only when the reply is non-null and its session matches. Example: a refresh
     * stamped 1000, then a load-more stamped 1500; the detail reply carrying 1000 stops the
     * spinner but is dropped.
     */
    void applyOrderDetail(OrderDetailResponse response, long session) {
        swipeContainer.setRefreshing(false);
        if (response != null && lastRequestTime == session) {
            firstPage = false;
            hasMore = response.isHasNextPage();
            header.setHeaderData(response);
            header.refresh();
            header.bindBillNotPay(tipView);
            // Detail replies pass true to updateBills, while bill-page replies in applyBillList
            // pass false.
            adapter.updateBills(response.getBillList(), true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the footer's loading state for every reply. Only a current, non-null page updates
     * hasMore and the adapter.
     */
    void applyBillList(BillListResponse response, long session) {
        orderListView.stopLoadMore();
        if (response != null && lastRequestTime == session) {
            hasMore = response.isHasNextPage();
            adapter.updateBills(response.getBillList(), false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so it holds no implicit reference to the fragment. Each handler fetches the fragment
     * through getFragment and does nothing when it is null.
     */
    static class BillListCallback extends IwjwRespListener<BillListResponse> {

        long _session;

        public BillListCallback(long lastSession) {
            _session = lastSession;
        }

        @Override
        public void onJsonSuccess(BillListResponse billListResponse) {
            final OrderDetailFragment f = (OrderDetailFragment) getFragment();
            if (f != null) {
                f.clearStateView();
                f.applyBillList(billListResponse, _session);
            }
        }

        @Override
        public void onFailInfo(String failInfo) {
            final OrderDetailFragment f = (OrderDetailFragment) getFragment();
            if (f != null) {
                // Passing null still stops the footer's loading state before the error text is
                // shown.
                f.applyBillList((BillListResponse) null, _session);
                f.showEmptyMessage(failInfo);
            }
        }
    }

    static class OrderDetailCallback extends IwjwRespListener<OrderDetailResponse> {

        /**
         * Copy of firstPage at send time. onStart uses it to decide whether the loading view
         * appears.
         */
        boolean _first;
        long _session;

        public OrderDetailCallback(boolean first, long lastSession) {
            _first = first;
            _session = lastSession;
        }

        @Override
        public void onStart() {
            final OrderDetailFragment f = (OrderDetailFragment) getFragment();
            if (f != null) {
                if (_first)
                    f.showLoadingView();
            }
        }

        @Override
        public void onJsonSuccess(OrderDetailResponse orderDetailResponse) {
            final OrderDetailFragment f = (OrderDetailFragment) getFragment();
            if (f != null) {
                f.clearStateView();
                f.applyOrderDetail(orderDetailResponse, _session);
            }
        }

        @Override
        public void onFailInfo(final String failInfo) {
            final OrderDetailFragment f = (OrderDetailFragment) getFragment();
            if (f != null) {
                // A null reply still stops the refresh spinner.
                f.applyOrderDetail((OrderDetailResponse) null, _session);
                Bundle extra = f.getArguments();
                // Bundle.getBoolean returns false when the key is absent, so only screens opened
                // with fromSms set can take the finish path.
                boolean isFromSms = extra.getBoolean("fromSms");
                // In that case a no-access toast is shown and the hosting OrderDetailActivity
                // closes. Otherwise the failure text is shown in place.
                if (f.getActivity() != null && isFromSms && f.getActivity() instanceof OrderDetailActivity) {
                    f.showToast4(f.getString(R.string.no_access_view_order));
                    f.getActivity().finish();
                } else {
                    f.showEmptyMessage(failInfo);
                }
            }
        }
    }
}
