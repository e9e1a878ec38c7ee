/*
 * Shows the user's orders in a paged list with pull-to-refresh and load-more, and opens an order's
 * detail screen when asked. A refresh resets offset to zero and reloads. Load-more sets offset to
 * the adapter's count and asks for the next 20. Every request records requestTime and passes it to
 * its callback, and a reply is applied only while that stamp is still current. The fragment
 * listens on the default EventBus and refreshes on status codes 3, 4 and 5; detail screens it
 * opens can also call onRefresh after a payment.
 */
package com.garvimex.lovehouse.ui.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.order.OrderListRequest;
import com.garvimex.lovehouse.bean.order.OrderListResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsTracker;
import unnamed.FragmentFactory;
import unnamed.NetworkClient;
import unnamed.OrderListAdapter;
import unnamed.StatusHolder;

@EFragment(R.layout.fragment_order_list)
public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    OrderListAdapter.OrderActionListener, BottomRefreshListView.OnLoadMoreListener {

	@ViewById(R.id.swipe_container)
	SwipeRefreshLayout swipeContainer;
	@ViewById(R.id.order_list)
	BottomRefreshListView orderListView;
	@ViewById(R.id.order_empty)
	View emptyView;
	OrderListAdapter adapter;
	boolean firstPage = true;
	boolean hasMore;
	/**
	 * Start index for the next request: 0 after a refresh, and the adapter's item count before a
	 * load-more.
	 */
	int offset;
	/**
	 * Stamp of the newest request. Replies carrying an older stamp are not applied.
	 */
	long requestTime;

	@AfterViews
	void afterViews() {
		swipeContainer.setOnRefreshListener(this);
		orderListView.setOnLoadMoreListener(this);
		swipeContainer.setColorSchemeResources(R.color.main_red_color);

		adapter = new OrderListAdapter(getSafeContext());
		orderListView.setAdapter(adapter);
		adapter.setListener(this);
		EventBus.getDefault().register(this);
		onRefresh();
		trackPageView();
	}

	private void trackPageView() {
		AnalyticsTracker.getInstance().finishPage();
		AnalyticsTracker.getInstance().setPageName("order_home");
		AnalyticsTracker.getInstance().startPage();
	}

	/**
	 * Example: with 40 orders shown and hasMore true, offset becomes 40 and the request asks for
	 * 20 more.
	 */
	@Override
	public void onLoadMore() {
		if (!swipeContainer.isRefreshing())
			if (hasMore) {
				orderListView.setLoadingText("更多订单加载中...");
				offset = adapter.getCount();
				loadOrders(false);
			} else {
				orderListView.showPrompt();
				orderListView.setPromptText("订单已全部加载");
			}
	}

	@Override
	public void onRefresh() {
		swipeContainer.setRefreshing(true);
		offset = 0;
		hasMore = false;
		orderListView.resetLoadMore();
		loadOrders(true);
	}

	/**
	 * The tag is the canonical class name plus hashCode, so each opened detail gets its own tag.
	 * This fragment is set as the target with REQUEST_ORDER_LIST, so the detail can refresh this
	 * list when it detaches after a payment.
	 */
	@Override
	public void onContractClick(long orderId, int orderType) {
		Bundle extra = new Bundle();
		extra.putLong(OrderDetailFragment.ORDER_ID, orderId);
		extra.putInt(OrderDetailFragment.ORDER_TYPE, orderType);
		OrderDetailFragment orderDetailFragment = FragmentFactory.create(OrderDetailFragment.class);
		orderDetailFragment.setArguments(extra);
		orderDetailFragment.attachToMainContainer();
		orderDetailFragment.setDefaultAnimation();
		orderDetailFragment.setFragmentTag(orderDetailFragment.getClass().getCanonicalName() + orderDetailFragment.hashCode());
		orderDetailFragment.setFragmentManager(getActivity().getSupportFragmentManager());
		orderDetailFragment.setTargetFragment(this, OrderDetailFragment.REQUEST_ORDER_LIST);
		orderDetailFragment.performTransaction(new int[]{3});
	}

	@Override
	public void onReady() {
		onRefresh();
	}

	/**
	 * The refresh flag travels with the callback, which uses it to choose which indicator to stop
	 * and what to pass to the adapter.
	 */
	void loadOrders(boolean refresh) {
		requestTime = System.currentTimeMillis();
		long lastSession = requestTime;
		OrderListRequest request = new OrderListRequest();
		request.setOffSet(offset);
		request.setPageSize(20);
		NetworkClient.send(this, request, new OrderListCallback(firstPage, refresh, lastSession));
	}

	/**
	 * The indicator that started the request is stopped even for failed or stale replies. A newer
	 * request's stamp makes this reply's data be ignored.
	 */
	void applyOrders(OrderListResponse response, boolean refresh, long session) {
		if (refresh) {
			swipeContainer.setRefreshing(false);
		} else {
			orderListView.stopLoadMore();
		}
		if (response != null && requestTime == session) {
			firstPage = false;
			hasMore = response.isHasNextPage();
			// The refresh flag is passed straight on to updateOrders.
			adapter.updateOrders((response.getOrderList()), refresh);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Static, with no implicit reference to the fragment. Each handler fetches it through
	 * getFragment and skips the work when it is null.
	 */
	static class OrderListCallback extends IwjwRespListener<OrderListResponse> {
		boolean _first;
		boolean _refresh;
		long _session;

		public OrderListCallback(boolean first, boolean refresh, long session) {
			_first = first;
			_refresh = refresh;
			_session = session;
		}

		@Override
		public void onStart() {
			OrderListFragment f = (OrderListFragment) getFragment();
			if (f != null && _first)
				f.showLoadingView();
		}

		@Override
		public void onJsonSuccess(OrderListResponse orderListResponse) {
			OrderListFragment f = (OrderListFragment) getFragment();
			if (f != null) {
				f.clearStateView();
				f.applyOrders(orderListResponse, _refresh, _session);
			}
		}

		@Override
		public void onFailInfo(String failInfo) {
			OrderListFragment f = (OrderListFragment) getFragment();
			if (f != null) {
				f.applyOrders(null, _refresh, _session);
				f.showEmptyMessage(failInfo);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Balances the registration in afterViews, so the bus keeps no reference to a
		// destroyed fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * The onEventMainThread name makes the bus deliver this on the main thread. Codes 3, 4 and 5
	 * each reload from offset 0; any other code is ignored.
	 */
	public void onEventMainThread(StatusHolder event) {
		if (event.getCode() == 3)
			onReady();
		else if (event.getCode() == 4)
			onReady();
		else if (event.getCode() == 5)
			onReady();
	}
}
