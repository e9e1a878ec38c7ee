/*
 * Lists notices in a pull-to-refresh list that loads more rows at the bottom, fetching pages
 * through MessageListPresenter, which reports back through the Handler passed to it. afterViews
 * wires the adapter, presenter and listeners, then starts a full reload. loadData either reloads
 * from offset 0 or fetches the next page starting at the current item count. loadData,
 * setRefreshing and loadMoreIfNeeded share the reloading flag, which blocks paging while a reload
 * is in progress. Deleting an item asks the presenter to mark that notice read and drops it from
 * the local list straight away.
 */
package com.garvimex.lovehouse.ui.message;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.message.Notice;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.MessageListHandler;
import unnamed.MessageListPresenter;
import unnamed.MessageListRefreshListener;
import unnamed.MessageListScrollListener;
import unnamed.NoticeAdapter;

@EFragment(R.layout.message_base_fragement_layout)
public class BaseMessageListFragement extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        NoticeAdapter.OnNoticeDeleteListener {

    /**
     * Argument key for the list type; when the fragment has no arguments, the type stays 1.
     */
    public static final String ARG_LIST_TYPE = "messagelisttype";
    /**
     * Handler message codes; MSG_DELETED and MSG_LOADED match the what values sent by the
     * mark-read and notice-list response listeners.
     */
    public static final int MSG_INIT = 1000;
    public static final int MSG_DELETED = 1001;
    // 读取成功
    public static final int MSG_LOADED = 1002;
    public static final int MSG_FAILED = 1003;
    @ViewById(R.id.message_base_fragment_list)
    public BottomRefreshListView listView;
    public NoticeAdapter adapter;

    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    // 列表是否是正在刷新
    boolean reloading;
    /**
     * Backing list shared with the adapter; a delete changes it and then hands it back to the
     * adapter.
     */
    public List<Notice> notices;
    /**
     * Total number of notices, set through setTotalCount; paging stops once the list holds this
     * many.
     */
    private int totalCount;
    MessageListPresenter presenter;
    private int listType = 1;

    private AbsListView.OnScrollListener scrollListener = new MessageListScrollListener(this);
    private BottomRefreshListView.OnLoadMoreListener loadMoreListener = new MessageListRefreshListener(this);
    private Handler handler = new MessageListHandler(this);
    public View contentView;

    // Accessors used by the listener and handler classes.
    public static int setTotalCount(BaseMessageListFragement fragement, int value) {
        fragement.totalCount = value;
        return value;
    }

    public static boolean tryLoadMore(BaseMessageListFragement fragement) {
        return fragement.loadMoreIfNeeded();
    }

    public static int getTotalCount(BaseMessageListFragement fragement) {
        return fragement.totalCount;
    }

    public static int getListType(BaseMessageListFragement fragement) {
        return fragement.listType;
    }

    @AfterViews
    public void afterViews() {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is missing from a non-null bundle.
            listType = args.getInt(ARG_LIST_TYPE);
        }
        adapter = new NoticeAdapter(getActivity(), listType);
        presenter = new MessageListPresenter(getActivity(), handler, listType);
        notices = new ArrayList<Notice>();
        adapter.setNotices(notices);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnLoadMoreListener(loadMoreListener);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_red_color);
        loadData(true);
        // notices was created empty just above, so the loading view shows unless loadData has
        // filled it.
        if (notices.size() == 0) {
            showLoadingView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadData(boolean reload) {
        reloading = reload;
        int offset = 0;
        // A reload resets the load-more footer and scrolls to the top. Otherwise the offset is the
        // item count, so 20 loaded out of 45 gives offset 20; the offset stays 0 when nothing is
        // loaded or every item is already in.
        if (reload) {
            listView.resetLoadMore();
            listView.smoothScrollToPosition(0);
        } else {
            int currItemSize = adapter.getCount();
            if (currItemSize > 0 && totalCount > currItemSize) {
                offset = currItemSize;
            }
        }
        presenter.loadNotices(offset, reload);
    }

    @Override
    public void onItemDelete(int position) {
        // Has to run before the remove, because it reads the notice at this position to get its
        // id.
        deleteNotice(position);
        notices.remove(position);
        adapter.setNotices(notices);
        adapter.notifyDataSetChanged();
    }

    public void deleteNotice(int position) {
        if (notices != null && notices.get(position) != null) {
            presenter.markNoticeRead(notices.get(position).getId());
        }
    }

    private boolean loadMoreIfNeeded() {
        // While a reload runs, the count is taken as 0, so no page is requested; with 20 of 45
        // loaded, the next page is fetched.
        int currItemSize = reloading ? 0 : notices.size();
        if (currItemSize > 0 && totalCount > currItemSize) {
            loadData(false);
            return true;
        }
        return false;
    }

    @Override
    public void onReady() {
        if (listView != null) {
            if (notices.size() == 0) {
                showLoadingView();
            } else {
                hideLoadingView();
            }
            loadData(true);
        }
    }

    public void setRefreshing(boolean b) {
        // Passing false ends the reload state, which lets loadMoreIfNeeded request pages again.
        reloading = b;
        if(swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(b);
        }
    }

    @Override
    public void onRefresh() {
        // Ignored until the views are bound.
        if (listView != null)
            loadData(true);
    }
}
