/*
 * Shows a paged list of complaints with pull-to-refresh and load-more at the bottom.
 * applyCloseAnimation picks an offset and asks the presenter for a page, and the presenter is
 * given the handler that receives the load messages. totalCount holds the total reported for the
 * list, and isReload records whether the current request restarts from the top. The static
 * accessors let the handler and listener classes, built with this activity, read and set those
 * private members.
 */
package com.garvimex.lovehouse.ui.complain;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.complain.Complaint;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ComplainListAdapter;
import unnamed.ComplainListHandler;
import unnamed.ComplainListLoadMoreListener;
import unnamed.ComplainListPresenter;
import unnamed.ComplainListScrollListener;

@EActivity(R.layout.complain_list_layout)
public class ComplainListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.complain_list)
    public BottomRefreshListView listView;

    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout refreshLayout;

    public ComplainListAdapter adapter;

    ComplainListPresenter presenter;

    public View loadingView;

    public List<Complaint> complaints;

    /**
     * Message codes for the handler. The page response listener sends MSG_LOAD_COMPLETE with arg1
     * 1 for a reload and 0 otherwise.
     */
    public static final int MSG_START = 0x03E8;

    public static final int MSG_LOAD_COMPLETE = 0x03EA;

    public static final int MSG_LOAD_MORE = 0x03EB;

    private int totalCount;

    boolean isReload;

    /**
     * Runs after the views are bound. The scroll listener, load-more listener and handler are
     * field initializers, so they already exist when the presenter and list are wired here. The
     * first page is requested as a reload.
     */
    @AfterViews
    public void initViews() {
        adapter = new ComplainListAdapter(this);
        presenter = new ComplainListPresenter(this, handler);

        complaints = new ArrayList<Complaint>();

        adapter.setComplaints(complaints);

        listView.setAdapter(adapter);

        listView.setOnScrollListener(scrollListener);

        listView.setOnLoadMoreListener(loadMoreListener);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.main_red_color);

        // 加载远程数据
        applyCloseAnimation(true);

        // The list was just created empty, so the loading view shows unless the first request has
        // already filled it.
        if (complaints.size() == 0) {
            showLoadingView();
        }
    }

    private AbsListView.OnScrollListener scrollListener = new ComplainListScrollListener(this);

    /**
     * A refresh resets load-more, scrolls to the top and loads from offset 0. Otherwise the offset
     * is the adapter count when more remain. For example, 20 shown out of 45 gives offset 20,
     * while 20 shown out of 20 leaves the offset at 0.
     */
    public void applyCloseAnimation(boolean refresh) {
        int currentOffset = 0;
        this.isReload = refresh;
        if (refresh) {
            listView.resetLoadMore();
            listView.smoothScrollToPosition(0);
        } else {
            int count = adapter.getCount();
            if (count > 0 && this.totalCount > count) {
                currentOffset = count;
            }
        }
        presenter.loadPage(currentOffset, refresh);
    }

    /**
     * While a reload is pending the count is taken as 0, so no load-more starts during a refresh.
     * With 20 loaded and a total of 45, it requests from offset 20 and returns true.
     */
    private boolean loadMoreIfNeeded() {
        boolean isLoadMore = false;
        int currentPageCount = isReload ? 0 : complaints.size();
        if (currentPageCount > 0 && this.totalCount > currentPageCount) {
            applyCloseAnimation(false);
            isLoadMore = true;
        }
        return isLoadMore;
    }

    private BottomRefreshListView.OnLoadMoreListener loadMoreListener = new ComplainListLoadMoreListener(this);

    private Handler handler = new ComplainListHandler(this);

    /**
     * Stores the total and returns it unchanged.
     */
    public static int setTotalCount(ComplainListActivity complainListActivity, int totalCount2) {
        complainListActivity.totalCount = totalCount2;
        return totalCount2;
    }

    public static boolean tryLoadMore(ComplainListActivity complainListActivity) {
        return complainListActivity.loadMoreIfNeeded();
    }

    public static int getTotalCount(ComplainListActivity complainListActivity) {
        return complainListActivity.totalCount;
    }

    /**
     * Shows the loading view only when nothing has been loaded yet, and in every case reloads from
     * the top.
     */
    @Override
    public void onNetworkRetry() {
        if (listView != null) {
            if (complaints.size() == 0) {
                showLoadingView();
            } else {
                hideLoadingView();
            }
            applyCloseAnimation(true);
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * The listView check skips the reload when the views are not bound.
     */
    @Override
    public void onRefresh() {
        if (listView != null) {
            applyCloseAnimation(true);
        }
    }

}
