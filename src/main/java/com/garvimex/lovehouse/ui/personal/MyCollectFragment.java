/*
 * Shows the user's collected houses in a list with a header that carries the count. With login
 * state 1 it asks the server for the list through requestCollectPage, and
 * CollectListResponseListener pushes the rows back through updateRows; otherwise it reads the
 * locally saved houses from UserSession into dbItems. updateList prefers server rows over local
 * items, hides the list when both are empty, and calls remove() when the list for the current
 * login state is empty. The subclass MyCollectFragment_ runs the @Background and @UiThread methods
 * on a worker or on the main thread, so view work such as updateList and showErrorView may be
 * called from any thread.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.houseinfo.HouseInfoDBItem;
import com.garvimex.lovehouse.bean.mine.PageListRequest;
import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.LoadManager;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.widget.DialogExchangeModel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.ClickGuard;
import unnamed.DialogFragmentHelper;
import unnamed.FragmentFactory;
import unnamed.HouseListAdapter;
import unnamed.MyCollectHandler;
import unnamed.MyCollectRefreshListener;
import unnamed.NetworkUtil;
import unnamed.RequestSender;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

@EFragment(R.layout.mine_my_collect_layout)
public class MyCollectFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Request code under which opened detail fragments report back to this one as their target.
     */
    public static final int REQUEST_CODE_DETAIL = 124;

    @ViewById(R.id.list_view)
    ListView listView;

    @ViewById(R.id.error_layout)
    FrameLayout errorLayout;

    @ViewById(R.id.error_text)
    TextView errorText;

    @ViewById(R.id.swipe_container)
    public SwipeRefreshLayout refreshLayout;

    private HouseListAdapter listAdapter;

    /**
     * Sent through handler when a load cannot reach the server or a retry finishes;
     * CollectListResponseListener sends the same value, 11.
     */
    private final int reloadMessage = 11;

    /**
     * Locally stored houses, used when not logged in or when there are no server rows.
     */
    private List<HouseInfoDBItem> dbItems = new ArrayList<HouseInfoDBItem>();
    /**
     * Server rows set by updateRows; when non-empty they win over dbItems in updateList and
     * openHouseDetail.
     */
    private List<HouseBaseModel> baseItems = new ArrayList<HouseBaseModel>();

    /**
     * Set to true only by the error-button retry; CollectListResponseListener.onFinish clears it
     * through setLoading.
     */
    boolean loading = false;

    private int screenHeight = 0;
    private int maxListHeight = 0;

    /**
     * Count line in the list header; it stays null until setupListView builds the header, which is
     * why updateList checks it.
     */
    private TextView headerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenHeight = ScreenUtils.getScreenSize()[1];
        // Tallest the list container may grow in adjustListHeight: the screen height less 80dp.
        // For example, a 1920px screen on which 80dp comes to 240px gives 1680px.
        maxListHeight = screenHeight - ScreenUtils.dip2px(getActivity(), 80);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on every visibility change, both when hidden and when shown, and without the
        // error handling of loadData.
        reloadInBackground();
    }

    @Override
    public void onDestroy() {
        // Tells a PersonalCenterFragment target that it is shown again, so it can refresh when
        // this screen closes; this runs before the base onDestroy.
        if (getTargetFragment() != null && getTargetFragment() instanceof PersonalCenterFragment) {
            getTargetFragment().onHiddenChanged(false);
        }
        super.onDestroy();
    }

    @AfterViews
    void initViews() {
        // The adapter must exist before setupListView attaches it, and loadData runs last so that
        // results land in a list that is ready.
        listAdapter = new HouseListAdapter(getActivity());
        listAdapter.setShowBottomDivider(true);
        listAdapter.setShowLastDivider(true);
        setupListView();
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setColorSchemeResources(R.color.main_red_color);
        loadData();
    }

    @Background
    void loadData() {
        // Login state 1 loads from the server; any other state shows the locally saved houses.
        if (UserSession.getInstance().getLoginState() == 1) {
            if (NetworkUtil.isConnected()) {
                requestCollectPage(LoadManager.LoadState.BLOCK_LOAD);
            } else {
                // Offline: sends the reload message and shows the error view with a fixed message.
                handler.sendEmptyMessage(reloadMessage);
                showErrorView(true, "网络未连接，请检查网络后重试！");
            }
        } else {
            handler.sendEmptyMessage(reloadMessage);
            dbItems = UserSession.getInstance().getCollectedHouses();
            updateList();
        }
    }

    @Background
    void reloadInBackground() {
        // Same branches as loadData but silent: offline it does nothing, and it sends no reload
        // message and shows no error view.
        if (UserSession.getInstance().getLoginState() == 1) {
            if (NetworkUtil.isConnected()) {
                requestCollectPage(LoadManager.LoadState.BACKGROUND_LOAD);
            }
        } else {
            dbItems = UserSession.getInstance().getCollectedHouses();
            updateList();
        }
    }

    @UiThread
    void setupListView() {
        // This guard stops repeated calls from adding a second header; the header is not
        // selectable, which is why onItemClick subtracts one from positions.
        if (listView.getHeaderViewsCount() < 1) {
            // The header is the 48dp text row plus the 0.5dp divider below it.
            int hHeight = ScreenUtils.dip2px(getActivity(), 48.5f);

            LinearLayout headerLayout = new LinearLayout(getActivity());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, hHeight));

            headerText = new TextView(getActivity());
            headerText.setTextAppearance(getActivity(), R.style.text_14_333333);
            headerText.setGravity(Gravity.CENTER_VERTICAL);
            headerText.setText("数据正在加载中...");
            headerText.setPadding(ScreenUtils.dip2px(getActivity(), 16), 0, 0, 0);
            int headerHeight = ScreenUtils.dip2px(getActivity(), 48);
            headerText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));

            View divider = new View(getActivity());
            int dividerHeight = ScreenUtils.dip2px(getActivity(), 0.5f);
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight));
            divider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

            headerLayout.addView(headerText);
            headerLayout.addView(divider);

            listView.addHeaderView(headerLayout, null, false);
        }
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }

    @UiThread
    public void updateList() {
        listView.setVisibility(View.VISIBLE);

        // Server rows take precedence; local items are shown only when there are no server rows,
        // and the header count follows whichever list is shown.
        if (baseItems != null && baseItems.size() > 0) {
            listAdapter.setHouseBaseModels(baseItems);
            listAdapter.notifyDataSetChanged();
            if (headerText != null && getActivity() != null) {
                headerText.setText(getActivity().getResources().getString(R.string.mine_collect_houses, baseItems.size()));
            }
        } else if (dbItems != null && dbItems.size() > 0) {
            listAdapter.setHouseInfoItems(dbItems);
            listAdapter.notifyDataSetChanged();
            if (headerText != null && getActivity() != null) {
                headerText.setText(getActivity().getResources()
                        .getString(R.string.mine_collect_houses, dbItems.size()));
            }
        } else {
            // Neither list has items, so the list is hidden.
            listView.setVisibility(View.GONE);
        }

        // Calls remove() when the list that belongs to the current login state is empty, even if
        // the other list has items.
        if (UserSession.getInstance().getLoginState() == 1) {
            if (baseItems == null || (baseItems != null && baseItems.size() <= 0)) {
                remove();
            }
        } else {
            if (dbItems == null || (dbItems != null && dbItems.size() <= 0)) {
                remove();
            }
        }
    }

    /**
     * position already excludes the header. As in updateList, the server rows come first, so the
     * dbItems entry is opened only when no server row covers it.
     */
    private void openHouseDetail(int position) {
        Object item = null;
        if (baseItems != null && position < baseItems.size()) {
            item = baseItems.get(position);
        } else if (dbItems != null && position < dbItems.size()) {
            item = dbItems.get(position);
        }
        if (item != null) {
            // -1 marks a value not yet found; navigation happens only when all three are
            // non-negative, so an item of any other type is ignored.
            long houseId = -1;
            int esateId = -1;
            int rentOrSale = -1;
            if (item instanceof HouseBaseModel) {
                houseId = ((HouseBaseModel) item).getHouseId();
                esateId = ((HouseBaseModel) item).getEstateId();
                rentOrSale = ((HouseBaseModel) item).getRentOrSale();
            } else if (item instanceof HouseInfoDBItem) {
                // Widens the int id to the long that the houseid key carries.
                houseId = ((HouseInfoDBItem) item).getInfoId() + 0L;
                esateId = ((HouseInfoDBItem) item).getEstateId();
                rentOrSale = ((HouseInfoDBItem) item).getRentOrSale();
            }

            if (houseId >= 0 && esateId >= 0 && rentOrSale >= 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("houseid", houseId);
                bundle.putInt("esateId", esateId);
                bundle.putInt("rent_or_sell", rentOrSale);
                HouseDetailFragment fragment = FragmentFactory.newInstance(HouseDetailFragment.class);
                // The detail fragment reports back to this fragment with REQUEST_CODE_DETAIL.
                fragment.setTargetFragment(this, REQUEST_CODE_DETAIL);
                fragment.setArguments(bundle);
                fragment.attachToMainContainer();
                fragment.setFragmentTag(HouseDetailFragment.class.getName());
                fragment.setFragmentManager(getFragmentManager());
                fragment.setDefaultAnimation();
                fragment.performTransaction(new int[]{3});
            }
        }
    }

    @Background
    void updateRows(List<HouseBaseModel> rows) {
        // rows may be null; updateList treats null like an empty list.
        baseItems = rows;
        updateList();
    }

    @Click(R.id.error_btn)
    public void onErrorButtonClick() {
        // ClickGuard drops rapid repeated taps.
        if (!ClickGuard.isFastClick()) {
            if (UserSession.getInstance().getLoginState() == 1) {
                // Marks the retry so that, when the request finishes, the listener clears the flag
                // and sends the reload message.
                loading = true;
                requestCollectPage(LoadManager.LoadState.BLOCK_LOAD);
            } else {
                // Not logged in: only the reload message is sent, after 300ms.
                handler.sendEmptyMessageDelayed(reloadMessage, 300L);
            }
        }
    }

    /**
     * 请求我的收藏行列表
     */
    public void requestCollectPage(LoadManager.LoadState loadState) {
        PageListRequest request = new PageListRequest();
        // Asks for the whole list in one page: up to 999 rows from offset 0.
        request.setPageSize(999);
        request.setUserId(UserSession.getInstance().getUserId());
        request.setOffset(0);
        // A new listener for each request reports success, failure and finish back to this
        // fragment.
        RequestSender.requestCollectList(this, request, new CollectListResponseListener(this, this));
    }

    @UiThread
    void adjustListHeight(int size) {
        int marginSide = ScreenUtils.dip2px(getActivity(), 8);
        int marginSize = ScreenUtils.dip2px(getActivity(), 16);
        // Height needed for the header plus size rows of 112.5dp each. If 48dp comes to 144px and
        // 112.5dp to 338px, 3 rows need 144 + 1014 = 1158px.
        int cHeight = ScreenUtils.dip2px(getActivity(), 48) + size * ScreenUtils.dip2px(getActivity(), 112.5f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = marginSize;
        params.bottomMargin = marginSize;
        params.leftMargin = marginSide;
        params.rightMargin = marginSide;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The scroll bar is shown only when the rows need more than maxListHeight.
        if (maxListHeight < cHeight) {
            listView.setVerticalScrollBarEnabled(true);
        } else {
            listView.setVerticalScrollBarEnabled(false);
        }
        // Rows that fit get exactly their height; otherwise, and also when the two are equal, the
        // container fills its parent. With maxListHeight 1680 and cHeight 1158 the height becomes
        // 1158.
        params.height = maxListHeight > cHeight ? cHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        refreshLayout.setLayoutParams(params);
    }

    @UiThread
    void showErrorView(boolean isShow, String message) {
        errorLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            // The text changes only when the view is shown, so a hidden error view keeps its last
            // message.
            errorText.setText(message);
        }
    }

    @UiThread
    void showDialog(String message) {
        // 弹出确认框
        DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.SINGLE, "");
        builder.setDialogContext(message).setSingleText("确认");

        DialogFragmentHelper.show(getFragmentManager(), builder.creat(), null);
    }

    @UiThread
    void showToast(String message) {
        ToastUtils.show(getActivity(), message);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!ClickGuard.isFastClick()) {
            // 减去列表头部
            openHouseDetail(position - 1);
            // The analytics event is recorded for every accepted tap, whether or not a detail
            // screen opens.
            AnalyticsHelper.getInstance().onEvent("mine_collect_item");
        }
    }

    /**
     * Receives reloadMessage; it is set up when the fragment is constructed, so it exists before
     * any load runs.
     */
    private Handler handler = new MyCollectHandler(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new MyCollectRefreshListener(this);

    /**
     * handler is private, so CollectListResponseListener reaches it through this accessor and
     * changes loading through setLoading.
     */
    public static Handler getHandler(MyCollectFragment fragment) {
        return fragment.handler;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setLoading(MyCollectFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

}
