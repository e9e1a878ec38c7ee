/*
 * Shows the user's collected houses in a paged list that can be pulled to refresh, with rows that
 * swipe open. After the views are bound, afterViews starts a full load. loadHouseList sets offset,
 * and requestHouseList sends a CollectionHouseListRequest for pageSize rows from that offset.
 * Every response path ends in showHouseList, which puts enabled houses, then disabled ones, into
 * houseList and pushes the whole list to the adapter. offset is read when the response arrives, so
 * it decides whether the list is replaced or appended to. A successful delete removes the row and
 * reloads from the first page, which also resets totalCount.
 */
package com.garvimex.lovehouse.ui.attention;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.AppHouseModel;
import com.garvimex.lovehouse.bean.map.CollectionHouseListRequest;
import com.garvimex.lovehouse.bean.map.CollectionHouseListResponse;
import com.garvimex.lovehouse.bean.mine.DeleteCollectionRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.DataFactory;
import unnamed.FragmentFactory;
import unnamed.HouseAttentionAdapter;
import unnamed.HouseAttentionHandlerCallback;
import unnamed.HouseAttentionRefreshCallback;
import unnamed.RequestSender;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * Views are bound by the generated HouseAttentionListFragement_, which then calls
 * afterViews, so create the fragment through that subclass.
 */
@EFragment(R.layout.attention_house_fragement_layout)
public class HouseAttentionListFragement extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SwipeLayout.DoubleClickListener, SwipeLayout.SwipeListener, BottomRefreshListView.OnLoadMoreListener {

    /**
     * Pull-to-refresh container whose refresh callback is this fragment; showHouseList stops its
     * spinner after each response.
     */
    @ViewById(R.id.swipe)
    SwipeRefreshLayout swipeLayout;

    /**
     * List that calls onLoadMore when scrolled to the bottom; its loading footer is reset on a
     * full reload and stopped in showHouseList.
     */
    @ViewById(R.id.swipeMenuListView)
    BottomRefreshListView listView;

    /**
     * Hidden at setup and shown by updateEmptyView only when houseList has no rows.
     */
    @ViewById(R.id.empty_layout)
    LinearLayout emptyLayout;

    @ViewById(R.id.empty_text)
    TextView emptyText;

    /**
     * Saved in onAttach and used by onCreate to build the adapter, so onAttach must run before
     * onCreate, as the fragment lifecycle does.
     */
    private Activity activity;

    /**
     * Receives the whole houseList through replaceHouses after every load or delete, rather than
     * only the changed rows.
     */
    HouseAttentionAdapter adapter;

    /**
     * Holds the rows shown, each page adding its enabled houses before its disabled ones; its size
     * is also the next load-more offset.
     */
    private List<AppHouseModel> houseList = DataFactory.newArrayList();

    /**
     * Used both as the requested page size and as the minimum row count before onLoadMore asks for
     * another page.
     */
    private static final int pageSize = 20;

    /**
     * Index of the first row requested; 0 means a full reload and makes showHouseList clear
     * houseList before adding.
     */
    private int offset = 0;

    /**
     * Total reported by the last successful response, reset to 0 on each full reload; onLoadMore
     * compares it with houseList.size().
     */
    long totalCount = 0;

    /**
     * Its messages are handled by HouseAttentionHandlerCallback, and it is passed to the adapter
     * in onCreate.
     */
    public Handler handler = new Handler(new HouseAttentionHandlerCallback(this));

    /**
     * Returns the fragment's own list object, so removals made through it change houseList
     * directly.
     */
    public static List<AppHouseModel> getHouseList(HouseAttentionListFragement fragement) {
        return fragement.houseList;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity saved in onAttach; the adapter gets both the handler and this
        // fragment as callbacks.
        adapter = new HouseAttentionAdapter(this.activity, handler, this, this);

    }

    /**
     * This is the setup run once views are bound: it wires listeners, attaches
     * the adapter, then starts the first full load.
     */
    @AfterViews
    public void afterViews() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.main_red_color);
        // Kept hidden until the first response lets updateEmptyView decide.
        emptyLayout.setVisibility(View.GONE);
        // Single mode lets only one row's swipe layout stay open at a time.
        adapter.setMode(Attributes.Mode.Single);
        listView.setSelector(getActivity().getResources().getDrawable(R.drawable.my_adviser_group_list_selector));
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);

        // The loading view shown here is removed by clearStateView in showHouseList once any
        // response path finishes.
        showLoadingView();
        loadHouseList(false);

    }

    /**
     * Pull to refresh always restarts from the first page.
     */
    @Override
    public void onRefresh() {
        loadHouseList(false);
    }

    /**
     * Also restarts from the first page rather than appending.
     */
    @Override
    public void onReady() {
        loadHouseList(false);
    }

    /**
     * Loads another page only if the server reports more rows and the list holds at least one full
     * page. For example, total 45 with 20 rows loads from offset 20, while 45 of 45, or 15 of 15,
     * shows the no-more-data prompt.
     */
    @Override
    public void onLoadMore() {
        Log.d("onLoadMore==totalNum", totalCount + "----totalNum");
        Log.d("onLoadMore==mHouseList", houseList.size() + "----mHouseList.size()");

        if (totalCount > houseList.size() && houseList.size() >= pageSize) {
            listView.setLoadingText("数据加载中");
            loadHouseList(true);
        } else {
            listView.setNoMoreData();
            listView.setPromptText("没有更多数据");
        }
    }

    /**
     * A full reload resets offset, totalCount and the footer state and scrolls to the top. Load
     * more sets offset to the rows already held, so 20 held rows give offset 20.
     */
    public void loadHouseList(final boolean loadMore) {

        if (!loadMore) {
            offset = 0;
            totalCount = 0;
            listView.resetLoadState();
            listView.smoothScrollToPosition(0);

        } else {
            offset = houseList.size();
        }

        requestHouseList();
    }


    @Override
    public void onStartOpen(SwipeLayout layout) {

    }

    @Override
    public void onOpen(SwipeLayout layout) {

    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {

    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }

    @Override
    public void onDoubleClick(SwipeLayout layout, boolean surface) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(getActivity().getApplicationContext(), position + " onItemLongClick", Toast.LENGTH_SHORT).show();
        return false;
    }


    /**
     * Opens the detail page for one house with its id, estate id and rent-or-sale flag as
     * arguments. The fragment tag adds the house id, so each house gets its own tag. The result
     * listener gets a HouseAttentionRefreshCallback for this fragment.
     */
    public void openHouseDetail(AppHouseModel houseModel) {
        final Bundle args = new Bundle();
        args.putLong("houseid", houseModel.getHouseId());
        args.putInt("esateId", houseModel.getEstateId());
        args.putInt("rent_or_sell", houseModel.getRentOrSale());
        final HouseDetailFragment nextFragment = FragmentFactory.newInstance(HouseDetailFragment.class);
        nextFragment.setArguments(args);
        nextFragment.setDefaultAnimation();
        nextFragment.setFragmentTag(HouseDetailFragment.class.getCanonicalName() + houseModel.getHouseId());
        nextFragment.setFragmentManager(getFragmentManager());
        nextFragment.attachToMainContainer();
        nextFragment.setResultListener(new HouseAttentionRefreshCallback(this));
        nextFragment.performTransaction(new int[]{3});

    }


    /**
     * Hides the loading view first, then sends the delete request for that row.
     */
    public void confirmDeleteHouse(int position) {
        hideLoadingView();
        deleteHouse(position);
    }

    public void deleteHouse(final int position) {
        // The position must be a valid index into houseList. The row read here is the one removed
        // when the delete succeeds.
        final AppHouseModel appHouseModel = houseList.get(position);
        DeleteCollectionRequest request = new DeleteCollectionRequest();
        request.setHouseId(appHouseModel.getHouseId());
        request.setRentOrSale(appHouseModel.getRentOrSale());
        request.setUserId(UserSession.getInstance().getUserId());

        // A non-empty server message is toasted whatever the error code. Only errorCode 0 removes
        // the row, pushes the list to the adapter and reloads from the first page. On a nonzero
        // code or a failure the list is left unchanged.
        RequestSender.send(HouseAttentionListFragement.this, request, new IwjwRespListener<Response>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onJsonSuccess(Response result) {
                String reminder = result.getMessage();
                int errorCode = result.getErrorCode();
                if (reminder != null && !"".equals(reminder)) {
                    ToastUtils.createCenteredToast(getActivity(), result.getMessage());
                }

                clearStateView();

                if (errorCode == 0) {
                    HouseAttentionListFragement.getHouseList(HouseAttentionListFragement.this).remove(appHouseModel);
                    adapter.replaceHouses(HouseAttentionListFragement.getHouseList(HouseAttentionListFragement.this));
                    hideLoadingView();
                    // A full reload keeps offset and totalCount in step with the server after the
                    // removal.
                    loadHouseList(false);
                }
            }

            @Override
            public void onFailInfo(String reminder) {
                clearStateView();
                ToastUtils.createCenteredToast(getActivity(), reminder);
            }

        });
    }

    /**
     * Sends one page request for the current offset. A nonzero error code and a failure both pass
     * empty lists to showHouseList, so the spinners still stop and the empty view is updated.
     */
    public void requestHouseList() {
        CollectionHouseListRequest request = new CollectionHouseListRequest();
        request.setPageSize(pageSize);
        request.setOffset(offset);

        RequestSender.send(HouseAttentionListFragement.this, request, new IwjwRespListener<CollectionHouseListResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public synchronized void onJsonSuccess(CollectionHouseListResponse result) {

                String reminder = result.getMessage();
                int errorCode = result.getErrorCode();
                if (reminder != null && !"".equals(reminder)) {
                    ToastUtils.createCenteredToast(getActivity(), result.getMessage());
                }
                if (errorCode == 0) {
                    // totalCount changes only on a successful response, so onLoadMore compares
                    // against the last known total.
                    totalCount = result.getTotal();
                    List<AppHouseModel> enableHouseList = result.getEnableHouseList();
                    List<AppHouseModel> disableHouseList = result.getDisableHouseList();
                    showHouseList(enableHouseList, disableHouseList);
                } else {
                    // At offset 0 the empty lists clear the shown rows; at a later offset the rows
                    // already held are kept.
                    showHouseList(DataFactory.newArrayList(), DataFactory.newArrayList());
                }
            }

            @Override
            public void onFailInfo(String reminder) {
                ToastUtils.createCenteredToast(getActivity(), reminder);
                showHouseList(DataFactory.newArrayList(), DataFactory.newArrayList());
            }

        });

    }


    /**
     * Stops both loading indicators and clears the state view before merging. Null lists are
     * skipped. At offset 0 houseList is rebuilt; otherwise pages are appended, so 20 held rows
     * plus 5 enabled and 3 disabled give 28.
     */
    public void showHouseList(List<AppHouseModel> enableHouseList, List<AppHouseModel> disableHouseList) {

        swipeLayout.setRefreshing(false);
        listView.stopLoading();
        clearStateView();

        if (offset == 0) {
            houseList.clear();
            if (null != enableHouseList) {
                houseList.addAll(enableHouseList);
            }
            if (null != disableHouseList) {
                houseList.addAll(disableHouseList);
            }
            adapter.replaceHouses(houseList);
        } else {
            if (null != enableHouseList) {
                houseList.addAll(enableHouseList);
            }
            if (null != disableHouseList) {
                houseList.addAll(disableHouseList);
            }
            adapter.replaceHouses(houseList);
        }

        updateEmptyView();

    }

    /**
     * Decides from houseList alone, after the merge in showHouseList.
     */
    public void updateEmptyView() {
        if (houseList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.attention_house_list_empty_text);
        }
    }

}
