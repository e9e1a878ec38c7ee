/*
 * Shows a swipe-to-delete list of house dynamic messages of one type (6 or 7, read from the
 * launching intent), with pull-to-refresh and load-more at the bottom. initViews sets the title,
 * binds an adapter to dataList, attaches the scroll, load-more, refresh and delete listeners, and
 * asks the presenter for the first page. Every load goes through loadData, which picks a start
 * index and calls SourceListPresenter, which was given the handler. The static accessors let
 * outside helper classes read dataList and read or set loadedCount. loadedCount is compared with
 * the number of rows held to decide whether more rows remain.
 */
package com.garvimex.lovehouse.ui.message;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import com.daimajia.swipe.util.Attributes;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.message.HouseDynamicModel;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.SourceHouseAdapter;
import unnamed.SourceListPresenter;
import unnamed.SourceListScrollListener;
import unnamed.SourceMessageHandler;
import unnamed.SourceMessageLoadMoreListener;

@EActivity(R.layout.message_source_layout)
public class SourceMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SourceHouseAdapter.OnSwipeDeleteListener {

    /**
     * Type codes passed as EXTRA_TYPE; they pick the title and the analytics suffix, and are
     * handed to the adapter and the presenter.
     */
    public static final int TYPE_NEW = 6;
    public static final int TYPE_DYNAMIC = 7;

    /**
     * Public message codes; this class itself never sends or reads them.
     */
    public static final int HANDLER_MSG_LOAD = 1000;
    public static final int HANDLER_MSG_REFRESH = 1001;
    public static final int HANDLER_MSG_DELETE = 1002;
    public static final int HANDLER_MSG_MORE = 1003;

    public static final String EXTRA_TYPE = "type";
    /**
     * 标题
     */
    @ViewById(R.id.message_source_title)
    IWTopTitleView titleView;
    /**
     * 获得list视图
     */
    @ViewById(R.id.message_source_list)
    public BottomRefreshListView listView;
    /**
     * 下拉刷新控件
     */
    @ViewById(R.id.swipe_container)
    public SwipeRefreshLayout swipeContainer;
    /**
     * 类型
     */
    private int messageType = TYPE_NEW;

    public View contentView;

    public SourceHouseAdapter adapter;
    /**
     * 数据
     */
    SourceListPresenter dataLoader;
    /**
     * data of adapter
     */
    private List<HouseDynamicModel> dataList;
    /**
     * 用于判断是否还有更多数据
     */
    private int loadedCount;

    /**
     * Built at field initialisation with this, so they exist before initViews attaches them; each
     * holds a reference to this activity.
     */
    private AbsListView.OnScrollListener scrollListener = new SourceListScrollListener(this);
    private BottomRefreshListView.OnLoadMoreListener loadMoreListener = new SourceMessageLoadMoreListener(this);
    private Handler handler = new SourceMessageHandler(this);

    /**
     * Static setter that takes the activity explicitly so outside classes can update the private
     * count; it returns the value it stored.
     */
    public static int setLoadedCount(SourceMessageActivity activity, int loadedCount) {
        activity.loadedCount = loadedCount;
        return loadedCount;
    }

    /**
     * Exposes the private overflow check; it returns true only when it started another page load.
     */
    public static boolean reloadIfOverflow(SourceMessageActivity activity) {
        return activity.checkAndReloadOverflow();
    }

    public static int getLoadedCount(SourceMessageActivity activity) {
        return activity.loadedCount;
    }

    /**
     * Returns the live list the adapter shows, not a copy, as a raw List.
     */
    public static List getDataList(SourceMessageActivity activity) {
        return activity.dataList;
    }

    @AfterViews
    void initViews() {
        // If the intent lacks the extra, getIntExtra gives TYPE_NEW; any value other than 6 or 7
        // leaves the title unset by the switch below.
        if(getIntent() != null)
            messageType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_NEW);

        switch(messageType) {
            case TYPE_NEW:
                titleView.setTitleText(getString(R.string.source_new));
                break;
            case TYPE_DYNAMIC:
                titleView.setTitleText(getString(R.string.source_dyna));
                break;
        }

        adapter = new SourceHouseAdapter(this, messageType);
        // The presenter is given the handler built above, along with this activity.
        dataLoader = new SourceListPresenter(this, handler);

        dataList = new ArrayList<>();
        // The adapter gets this same list instance, so later changes to dataList show after
        // notifyDataSetChanged.
        adapter.setHouses(dataList);
        listView.setAdapter(adapter);

        // Single mode lets only one row be swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        adapter.setListener(this);

        listView.setOnScrollListener(scrollListener);
        listView.setOnLoadMoreListener(loadMoreListener);

        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_red_color);

        // The first load is a refresh from index 0; dataList is still empty right after, so the
        // loading view shows unless the list was filled during the call.
        loadData(true);

        if(dataList.size() == 0)
            showLoadingView();
    }

    @Override
    public void onSwipeDelete(int position) {
        // deleteItem must run before the removal because it reads the model at position to get its
        // Dnid; removing first would send the next row's id, or throw at the last index.
        deleteItem(position);
        dataList.remove(position);
        adapter.setHouses(dataList);
        adapter.notifyDataSetChanged();

        // When the last row is deleted, a full reload runs at once through the same path as a
        // network retry.
        if(dataList.size() == 0)
            onNetworkRetry();
    }

    /**
     * Sends this row's Dnid and the current type to the presenter. A null list or null element
     * skips the call, but an out-of-range position still throws from get.
     */
    public void deleteItem(int position) {
        if(dataList != null && dataList.get(position) != null)
            dataLoader.changeNoticeRemind(messageType, dataList.get(position).getDnid());
    }

    /**
     * refresh true restarts from index 0, with the list reset to standard mode and scrolled to the
     * top; false asks for a page starting at the current row count.
     */
    public void loadData(boolean refresh) {

        int startIndex = 0;

        if(refresh) {
            listView.showStandardMode();
            listView.smoothScrollToPosition(0);
        } else {
            // The next page starts after the rows shown only when rows exist and loadedCount is
            // larger; for example, 20 rows with loadedCount 35 gives startIndex 20, while 20 with
            // 20, or an empty adapter, leaves 0.
            int count = adapter.getCount();
            if(count > 0 && loadedCount > count)
                startIndex = count;
        }

        dataLoader.requestDynamicList(messageType, startIndex, refresh);
    }

    /**
     * Same test as loadData, but on dataList.size(). For example, 10 rows with loadedCount 25
     * starts a load from 10 and returns true, while 0 rows or loadedCount of 10 or less does
     * nothing and returns false.
     */
    private boolean checkAndReloadOverflow() {
        boolean exec = false;

        int adapterCount = dataList.size();
        if(adapterCount > 0 && loadedCount > adapterCount) {
            loadData(false);
            exec = true;
        }

        return exec;
    }

    @Override
    public void onNetworkRetry() {
        // The listView check ignores calls that arrive before views are bound.
        if(listView != null)
            loadData(true);
    }

    /**
     * Null-safe toggle of the pull-to-refresh spinner, for callers outside this class.
     */
    public void setRefreshing(boolean refreshing) {
        if(swipeContainer != null)
            swipeContainer.setRefreshing(refreshing);
    }

    @Override
    public void onRefresh() {
        if(listView != null)
            loadData(true);
    }

    @Override
    public String getAnalyticsSuffix() {
        // One letter per message type, and an empty string for any other type.
        String suffix = "";
        switch(messageType) {
            case TYPE_NEW:
                suffix = "e";
                break;
            case TYPE_DYNAMIC:
                suffix = "h";
                break;
        }

        return suffix;
    }
}
