/*
 * Lists the logged-in user's entrusted houses with pull-to-refresh and paged load-more. Each
 * request records a timestamp session, and bindList drops any response whose session is no longer
 * current. EventBus events for login, tab switches, mode switches and enable toggles reset or
 * clear the list, and the unlogin panel covers the list while logged out. Tapping a house opens
 * EntrustDetailFragment with this fragment as its target, so that screen can trigger onRefresh
 * when it detaches. Event registration runs from onCreate to onDestroy.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.EntrustManagementInfoRequest;
import com.garvimex.lovehouse.bean.entrust.EntrustManagementInfoResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.AppContext;
import unnamed.ClickGuard;
import unnamed.EntrustHouseAdapter;
import unnamed.FragmentFactory;
import unnamed.HomeTabEvent;
import unnamed.LoginEvent;
import unnamed.ManagerServiceClickListener;
import unnamed.PreferenceStore;
import unnamed.RequestSender;
import unnamed.SwitchSettings;
import unnamed.ToggleState;
import unnamed.UserSession;

@EFragment(R.layout.fragment_entrust_manager_list)
public class EntrustManagerFragment
        extends BaseFragment
        implements EntrustHouseAdapter.HouseActionListener, SwipeRefreshLayout.OnRefreshListener,
        BottomRefreshListView.OnLoadMoreListener {

    @ViewById(R.id.entrust_manager_top_title)
    IWTopTitleView titleView;

    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout swipeRefresh;

    @ViewById(R.id.entrust_manager_list)
    BottomRefreshListView listView;

    @ViewById(R.id.entrust_unlogin_container)
    View unloginContainer;

    EntrustHouseAdapter adapter;

    /**
     * Index of the first item to request. Refresh sets it to 0, and load-more sets it to the
     * adapter's current count.
     */
    int offset;

    boolean hasNextPage;

    /**
     * Timestamp of the latest list request. stopRefreshing sets it to -1, so no pending response
     * matches it anymore.
     */
    long requestSession;

    private View.OnClickListener clickListener = new ManagerServiceClickListener(this);

    /**
     * True until a response is bound. It is captured by the callback so that only such a load
     * shows the full loading view. Showing the unlogin panel or a login reload sets it again.
     */
    boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        firstLoad = true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        // Only a LoginEvent whose type and result are both 1 reloads. Pending requests are
        // invalidated first, and the reload shows the loading view again.
        if (loginEvent.getType() == 1 && loginEvent.getResult() == 1) {
            stopRefreshing();
            firstLoad = true;
            onRefresh();
        }
    }

    public void onEventMainThread(HomeTabEvent homeTabEvent) {
        // A submitted entrust switches the home to this tab (tab 1). The page has no sub-tabs, so it
        // only reloads its list.
        if (homeTabEvent.getTabIndex() == 1) {
            onRefresh();
        }
    }

    public void onEventMainThread(SwitchSettings switchEvent) {
        // Only mode 1 acts: the panel is hidden, pending requests are dropped and the list is
        // emptied before reloading.
        if (switchEvent.getMode() == 1) {
            hideUnlogin();
            stopRefreshing();
            refreshAdapter();
            onRefresh();
        }
    }

    public void onEventMainThread(ToggleState switchEvent) {
        // When disabled, the loading state is cleared, the unlogin panel is shown and any pending
        // response is invalidated so it cannot refill the emptied list.
        if (!switchEvent.getEnabled()) {
            dismissLoading();
            showUnlogin();
            stopRefreshing();
            refreshAdapter(); //清空列表
        } else {
            hideUnlogin();
        }
    }

    @AfterViews
    void afterViews() {

        titleView.setRightText(R.string.mine_wt_cstomer, clickListener);
        swipeRefresh.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        swipeRefresh.setColorSchemeResources(R.color.main_red_color);

        adapter = new EntrustHouseAdapter(getHostActivity());
        adapter.setItemListener(this);
        listView.setAdapter(adapter);

        // The adapter has to exist before onRefresh, because later binding and load-more use it.
        // Login state 1 loads at once, and anything else shows the unlogin panel.
        if (UserSession.getInstance().getLoginState() == 1) {
            onRefresh();
        } else {
            showUnlogin();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // When logged out (state 0) the spinner is just stopped. Otherwise paging is reset so the
        // request starts at offset 0.
        if (UserSession.getInstance().getLoginState() == 0) {
            swipeRefresh.setRefreshing(false);
        } else {
            offset = 0;
            hasNextPage = false;
            listView.resetLoadMore();
            loadList(true);
        }
    }

    @Override
    public void onLoadMore() {

        // Ignored during a pull refresh, so a load-more cannot reuse an offset that the refresh is
        // about to reset.
        if (swipeRefresh.isRefreshing()) {
            return;
        }

        if (!hasNextPage) {
            listView.showNoMore();
            listView.setPromptText(AppContext
                    .getAppResources().getString(R.string.load_all_tips));
        } else {
            listView.setLoadingText(AppContext.getAppResources()
                    .getString(R.string.load_more_tips));
            // The next page starts after the rows already shown. For example, 20 loaded rows give
            // offset 20 for the next 20-row page.
            offset = adapter.getCount();
            loadList(false);
        }
    }

    @Override
    public void onReady() {
        onRefresh();
    }

    @Override
    public void onHouseClick(int biz, int status, int hasHouseId, long houseId) {

        //分析统计
        if (biz == 0) {
            AnalyticsHelper.getInstance().onEvent("entrust_manager_item_rent_click");
        } else {
            AnalyticsHelper.getInstance().onEvent("entrust_manager_item_sell_click");
        }

        Bundle bundle = new Bundle();
        bundle.putInt(EntrustDetailFragment.ARG_BIZ, biz);
        bundle.putInt(EntrustDetailFragment.ARG_STATUS, status);
        bundle.putInt(EntrustDetailFragment.ARG_HAS_HOUSE_ID, hasHouseId);
        bundle.putLong(EntrustDetailFragment.ARG_HOUSE_ID, houseId);
        EntrustDetailFragment frag = FragmentFactory.create(EntrustDetailFragment.class);
        frag.setArguments(bundle);
        frag.attachToMainContainer();
        frag.setDefaultAnimation();
        // The hash code makes each opened detail's tag distinct, even for the same house.
        frag.setFragmentTag(frag.getClass().getCanonicalName() + frag.hashCode());
        // Request code 0 is what EntrustDetailFragment.refreshTarget checks before calling
        // onRefresh here.
        frag.setTargetFragment(this, 0);
        frag.setFragmentManager(getHostActivity().getSupportFragmentManager());
        frag.performTransaction(new int[]{3});
    }

    @Override
    public void onDealHistoryClick(int biz, long houseId, int count) {

        //分析统计
        AnalyticsHelper.getInstance().onEvent("entrust_manager_estate_history_click");

        Bundle b = new Bundle();
        b.putLong("estate_trading_history_id", houseId);
        b.putInt("estate_trading_history_count", count);
        b.putInt("estate_trading_history_biz_type", biz);
        startFragment(EstateTradingHistoryFragment.class, b);
    }

    @Override
    public void onSeeRecordsClick(int biz, long houseId, int count) {

        AnalyticsHelper.getInstance().onEvent("entrust_manager_house_record_click");

        Bundle b = new Bundle();
        b.putLong("seek_house_id", houseId);
        b.putInt("seek_house_count", count);
        b.putInt("seek_house_biz_type", biz);
        startFragment(SeekHouseRecordFragment.class, b);
    }

    @Click(R.id.entrust_light_button)
    public void onLoginClick() {

        // A rapid second tap is ignored, so the login screen is not started twice.
        if (!ClickGuard.isFastClick()) {
            LoginManager.startLogin(getHostActivity(), 7);
        }
    }

    void dismissLoading() {
        clearStateView();
    }

    void showUnlogin() {
        firstLoad = true;
        unloginContainer.setVisibility(View.VISIBLE);
    }

    void hideUnlogin() {
        unloginContainer.setVisibility(View.GONE);
    }

    void refreshAdapter() {
        adapter.updateHouses(null, true);
        adapter.notifyDataSetChanged();
    }

    void stopRefreshing() {
        requestSession = -1;
        swipeRefresh.setRefreshing(false);
        listView.finishLoading();
    }

    void loadList(boolean isRefreshing) {

        // Each new request overrides the previous session. A response from an earlier request is
        // then stale when it arrives.
        requestSession = System.currentTimeMillis();

        long session = requestSession;
        // The user id is read from preferences and defaults to 0 when absent.
        long brokerId = PreferenceStore.getInstance().getLong("userinfo_key_user_id", Long.valueOf(0L).longValue());

        EntrustManagementInfoRequest req = new EntrustManagementInfoRequest();
        req.setUserId(brokerId);
        req.setOffSet(offset);
        req.setPageSize(20);

        // firstLoad, the request kind and the session are captured now. Later changes to the
        // fields do not affect this request's callback.
        RequestSender.send(this, req, new EntrustListCallback(firstLoad, isRefreshing, session));
    }

    void bindList(EntrustManagementInfoResponse rsp, boolean isRefreshing, long session) {

        // The matching spinner or footer is always stopped, even when the response is null or
        // stale.
        if (isRefreshing)
            swipeRefresh.setRefreshing(false);
        else
            listView.finishLoading();

        // Drops failures and stale responses. For example, refreshes sent at times 100 and 200
        // leave the session at 200. When the response for 100 arrives, only the spinner stops.
        if (rsp != null && requestSession == session) {
            firstLoad = false;
            hasNextPage = rsp.getHasNextPage();
            adapter.updateHouses(rsp.getEntrustHouseDetailList(), isRefreshing);
            adapter.notifyDataSetChanged();
        }
    }

    static class EntrustListCallback extends IwjwRespListener<EntrustManagementInfoResponse> {
        boolean _refresh;
        boolean _first;
        long _session;

        public EntrustListCallback(boolean first, boolean refresh, long session) {
            _first = first;
            _refresh = refresh;
            _session = session;
        }

        @Override
        public void onStart() {
            EntrustManagerFragment frag = (EntrustManagerFragment) getFragment();
            if (frag != null && _first) {
                frag.showLoadingView();
            }
        }

        @Override
        public void onJsonSuccess(EntrustManagementInfoResponse rsp) {
            EntrustManagerFragment frag = (EntrustManagerFragment) getFragment();
            if (frag != null) {
                frag.clearStateView();
                frag.bindList(rsp, _refresh, _session);
            }
        }

        @Override
        public void onFailInfo(String codeAndMsg) {
            EntrustManagerFragment frag = (EntrustManagerFragment) getFragment();
            if (frag != null) {
                // A failure passes null so the spinner or footer stops while the list data is left
                // unchanged, and then the message is shown.
                frag.bindList(null, _refresh, _session);
                frag.showEmptyMessage(codeAndMsg);
            }
        }
    }

}
