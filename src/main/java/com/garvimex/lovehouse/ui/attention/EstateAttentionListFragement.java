/*
 * Shows the user's followed estates as a paged, pull-to-refresh list, and handles cancelling or
 * re-adding a follow. reload sets the offset, and loadEstates requests one page of PAGE_SIZE rows
 * from that offset. onEstatesLoaded then either replaces the list (offset 0) or appends to it, and
 * refreshes the adapter and the empty view. onLoadMore asks for the next page while the server
 * total exceeds what is held. The add and delete requests both end with a fresh reload on success.
 * The estates list is passed to the adapter in onCreate and is only changed in place, never
 * reassigned.
 */
package com.garvimex.lovehouse.ui.attention;

import android.app.Activity;
import android.graphics.Color;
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
import com.garvimex.lovehouse.bean.map.CollectionEstateListRequest;
import com.garvimex.lovehouse.bean.map.CollectionEstateListResponse;
import com.garvimex.lovehouse.bean.map.CollectionEstateModel;
import com.garvimex.lovehouse.bean.map.CollectionEstateRequest;
import com.garvimex.lovehouse.bean.map.DeleteCollectionEstatesRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.dialog.AttentionCancelDialog;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailFragment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.EstateAttentionAdapter;
import unnamed.EstateAttentionCancelCallback;
import unnamed.EstateAttentionHandlerCallback;
import unnamed.EstateAttentionRefreshCallback;
import unnamed.FragmentFactory;
import unnamed.CollectionFactory;
import unnamed.RequestSender;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EFragment(R.layout.attention_estate_fragement_layout)
public class EstateAttentionListFragement extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        SwipeLayout.DoubleClickListener,
        SwipeLayout.SwipeListener,
        BottomRefreshListView.OnLoadMoreListener {
    /**
     * Set in onAttach, which runs before onCreate, so the adapter built in onCreate gets this
     * activity.
     */
    private Activity hostActivity;

    private static final int PAGE_SIZE = 20;

    /**
     * Rows currently shown. onEstatesLoaded clears and refills it, and the delete success handler
     * removes from it.
     */
    private List<CollectionEstateModel> estates = CollectionFactory.<CollectionEstateModel>emptyList();

    @ViewById(R.id.swipe)
    SwipeRefreshLayout swipeRefresh;

    @ViewById(R.id.swipeMenuListView)
    BottomRefreshListView listView;

    @ViewById(R.id.empty_layout)
    LinearLayout emptyLayout;

    @ViewById(R.id.empty_text)
    TextView emptyText;

    /**
     * Start index of the next page request: 0 for a fresh load, or the current row count when
     * loading more.
     */
    private int offset = 0;

    private AttentionCancelDialog cancelDialog;

    EstateAttentionAdapter adapter;

    /**
     * Row count reported by the last successful list response; each fresh reload resets it to 0.
     */
    long total = 0;

    public Handler handler = new Handler(new EstateAttentionHandlerCallback(this));

    public AttentionCancelDialog.AttentionCancelCallback cancelListener
            = new EstateAttentionCancelCallback(this);

    /**
     * These static helpers let other classes reach a given fragment's private list and its dialog
     * methods.
     */
    public static List<CollectionEstateModel> getEstates(EstateAttentionListFragement fragement) {
        return fragement.estates;
    }

    public static void requestCancelDialog(EstateAttentionListFragement fragement, int position) {
        fragement.showCancelDialog(position);
    }

    public static void closeCancelDialog(EstateAttentionListFragement fragement) {
        fragement.dismissCancelDialog();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, any swiped-open rows are closed. The null check covers a
        // call made while no adapter exists.
        if (hidden) {
            if (adapter == null) {
                return;
            }
            adapter.closeAllItems();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Besides the host activity, the adapter receives the estates list, the handler and this
        // fragment twice. onEstatesLoaded changes that list in place and follows each change with
        // notifyDataSetChanged.
        adapter = new EstateAttentionAdapter(hostActivity, estates, handler, this, this);
    }

    @AfterViews
    public void afterViews() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.main_red_color);
        emptyLayout.setVisibility(View.GONE);

        // Single mode lets only one row's swipe menu be open at a time.
        adapter.setMode(Attributes.Mode.Single);

        listView.setSelector(getActivity().getResources().getDrawable(R.drawable.my_adviser_group_list_selector));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);

        // The loading view stays until a response reaches clearStateView.
        showLoadingView();

        reload(false);
    }

    @Override
    public void onRefresh() {
        reload(false);
    }

    @Override
    public void onReady() {
        reload(false);
    }

    @Override
    public void onLoadMore() {
        Log.d("totalNum", total + "----totalNum");
        Log.d("mHouseList", estates.size() + "----mHouseList.size()");
        // More rows load only when the server holds more than the list and the list holds at least
        // one full page. With a total of 45, 20 rows loads from offset 20, 40 rows loads from
        // offset 40, and 45 rows hides the footer and shows the prompt. A first page shorter than
        // PAGE_SIZE never loads more.
        if (total > estates.size() && estates.size() >= PAGE_SIZE) {
            listView.setLoadingText("数据加载中");
            reload(true);
        } else {
            listView.hideFooter();
            listView.setPromptText("没有更多数据");

        }
    }

    /**
     * With false, loading starts over from offset 0 and resets the total, the footer and the
     * scroll position. With true, it continues from the current row count. loadEstates sends the
     * request.
     */
    public void reload(boolean isDownRefresh) {
        if (!isDownRefresh) {
            offset = 0;
            total = 0;
            listView.resetFooter();
            listView.smoothScrollToPosition(0);
        } else {
            offset = estates.size();
        }

        loadEstates();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(getActivity().getApplicationContext(), position + " item click", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(getActivity().getApplicationContext(), position + " onItemLongClick", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onDoubleClick(SwipeLayout layout, boolean surface) {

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


    public void openDetail(CollectionEstateModel estate) {

        Bundle bundle = new Bundle();
        bundle.putLong("houseid", 0);
        bundle.putInt("esateId", (int) estate.getEstateId());
        // Lon and lat are parsed from strings, so a null or non-numeric value throws here, before
        // the detail fragment is built.
        bundle.putDouble("lon", Double.parseDouble(estate.getLon()));
        bundle.putDouble("lat", Double.parseDouble(estate.getLat()));
        bundle.putInt("rent_or_sell", estate.getBizType());

        // The detail fragment goes into the main container with the default animation, and a
        // result listener that wraps this fragment is attached.
        HouseEstateDetailFragment estateDetailFragment = FragmentFactory.createFragment(HouseEstateDetailFragment.class);
        estateDetailFragment.setArguments(bundle);
        estateDetailFragment.setFragmentTag(estateDetailFragment.getClass().getSimpleName());
        estateDetailFragment.setFragmentManager(getFragmentManager());
        estateDetailFragment.setDefaultAnimation();
        estateDetailFragment.attachToMainContainer();
        estateDetailFragment.setResultListener(new EstateAttentionRefreshCallback(this));
        estateDetailFragment.performTransaction(new int[]{1});
    }

    // 取消关注的回调
    public void onCancelConfirmed(int position) {
        hideLoadingView();
        deleteEstate(position);
    }

    // 显示取消关注的对话框
    private void showCancelDialog(final int position) {
        // Nothing is shown while the inherited dialogHelper is null.
        if (dialogHelper != null) {

            if (cancelDialog != null) {
                cancelDialog = null;
            }

            cancelDialog = new AttentionCancelDialog();
            cancelDialog.setPosition(position);

            cancelDialog.setCallback(cancelListener);

            CollectionEstateModel estateModel = estates.get(position);
            int rentalAttention = estateModel.getBizType();
            int saleAttention = estateModel.getOtherBiz();

            // The dialog's two actions come from the row's business types. bizType 0 gives 1001
            // and any other value gives 1002; otherBiz 0 gives 1006 and any other value gives
            // 1005. For example, bizType 0 with otherBiz 1 gives 1001 and 1005.
            int firstAction = rentalAttention == 0 ? 1001 : 1002;

            int secondAction = saleAttention == 0 ? 1006 : 1005;

            cancelDialog.setFirstAction(firstAction);

            cancelDialog.setSecondAction(secondAction);
            dialogHelper.showDialog(null, cancelDialog);
        }
    }

    private void dismissCancelDialog() {
        if (null != cancelDialog) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
    }

    // 添加关注的请求
    public void addAttention(int bizType, final int position) {

        // position must be a valid index into estates. A success with error code 0 reloads from
        // the first page, while a failure only shows its message and leaves the list as it is.
        CollectionEstateModel estateModel = estates.get(position);

        CollectionEstateRequest addCollectionEstateRequest = new CollectionEstateRequest();

        addCollectionEstateRequest.setUserId(UserSession.getInstance().getUserId());
        addCollectionEstateRequest.setEstateId(estateModel.getEstateId());
        addCollectionEstateRequest.setBiztype(bizType);

        RequestSender.send(this, addCollectionEstateRequest, new IwjwRespListener<Response>() {
            @Override
            public void onStart() {

            }

            @Override
            public synchronized void onJsonSuccess(Response collectionEstateResponse) {
                String msg = collectionEstateResponse.getMessage();
                int errorCode = collectionEstateResponse.getErrorCode();
                // Any non-empty server message is shown, even when the error code is 0.
                if (msg != null && !"".equals(msg)) {
                    ToastUtils.createCenteredToast(getActivity(), collectionEstateResponse.getMessage());
                }
                clearStateView();
                if (errorCode == 0) {
                    hideLoadingView();
                    reload(false);
                }
            }

            @Override
            public void onFailInfo(String msg) {
                clearStateView();
                ToastUtils.createCenteredToast(getActivity(), msg);
            }
        });

    }

    // 删除关注的小区
    public void deleteEstate(final int position) {
        // The model is read before the request is sent, and its estate id and bizType identify the
        // follow to delete.
        final CollectionEstateModel estateModel = estates.get(position);

        DeleteCollectionEstatesRequest cancelEstateRequest = new DeleteCollectionEstatesRequest();

        cancelEstateRequest.setUserId(UserSession.getInstance().getUserId());
        cancelEstateRequest.setEstateId(estateModel.getEstateId());
        cancelEstateRequest.setBiztype(estateModel.getBizType());

        RequestSender.send(this, cancelEstateRequest, new IwjwRespListener<Response>() {

            @Override
            public void onStart() {

            }

            @Override
            public synchronized void onJsonSuccess(Response cancelCollectionEstateResponse) {
                String msg = cancelCollectionEstateResponse.getMessage();
                int errorCode = cancelCollectionEstateResponse.getErrorCode();
                if (msg != null && !"".equals(msg)) {
                    ToastUtils.createCenteredToast(getActivity(), cancelCollectionEstateResponse.getMessage());
                }
                clearStateView();
                if (errorCode == 0) {
                    // Removes the row that was sent in the request, if it is still in the list, so
                    // it disappears at once. The reload that follows then resynchronises with the
                    // server.
                    getEstates(EstateAttentionListFragement.this).remove(estateModel);
                    adapter.notifyDataSetChanged();
                    hideLoadingView();
                    reload(false);
                }
            }

            @Override
            public void onFailInfo(String msg) {
                clearStateView();
                ToastUtils.createCenteredToast(getActivity(), msg);
            }

        });
    }

    //加载关注的小区
    public void loadEstates() {
        CollectionEstateListRequest collectionEstateListRequest = new CollectionEstateListRequest();

        collectionEstateListRequest.setPageSize(PAGE_SIZE);
        // The offset set by reload decides whether the response replaces or extends the list.
        collectionEstateListRequest.setOffset(offset);
        RequestSender.send(this, collectionEstateListRequest, new IwjwRespListener<CollectionEstateListResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public synchronized void onJsonSuccess(CollectionEstateListResponse collectionEstateListResponse) {
                String msg = collectionEstateListResponse.getMessage();
                int errorCode = collectionEstateListResponse.getErrorCode();
                if (msg != null && !"".equals(msg)) {
                    ToastUtils.createCenteredToast(getActivity(), collectionEstateListResponse.getMessage());
                }
                // total changes only on success. A non-zero error code or a failure passes an
                // empty list on: it empties the list on a fresh load, but leaves the rows intact
                // when loading more.
                if (errorCode == 0) {
                    total = collectionEstateListResponse.getTotal();
                    List<CollectionEstateModel> collectionEstates = collectionEstateListResponse.getRows();
                    //如果请求成功，则刷新列表界面
                    onEstatesLoaded(collectionEstates);
                } else {
                    onEstatesLoaded(CollectionFactory.<CollectionEstateModel>emptyList());
                }
            }

            @Override
            public void onFailInfo(String msg) {
                ToastUtils.createCenteredToast(getActivity(), msg);
                List<CollectionEstateModel> emptyEstates
                        = CollectionFactory.<CollectionEstateModel>emptyList();
                onEstatesLoaded(emptyEstates);
            }
        });
    }

    // 加载数据完成
    public void onEstatesLoaded(List<CollectionEstateModel> estatesLoaded) {
        // Both refresh indicators stop, whatever the outcome.
        swipeRefresh.setRefreshing(false);
        listView.finishLoading();
        clearStateView();
        // With offset 0 the old rows are dropped before adding, so a fresh load replaces the list;
        // otherwise the page is appended. A null page adds nothing.
        if (offset == 0) {
            estates.clear();
        }
        if (estatesLoaded != null) {
            estates.addAll(estatesLoaded);
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public void updateEmptyView() {
        // The empty layout and its text are shown only when no row remains.
        boolean isReady = estates.size() > 0;
        if (isReady) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.attention_estate_list_empty_text);
        }
    }
}
