/*
 * Shows the user's viewing schedule as a paged, pull-to-refresh list, with a header row for booked
 * houses and an optional activity banner. afterViews chooses between a login prompt and the list.
 * Each reload path (pull, onReady, being shown again, reload, resetAndLoad) sets offset to 0 and
 * calls loadData, which requests 20 rows starting at that offset. onDataLoaded stores the
 * response's banner fields and counts, then replaces or appends rows in scheduleList. It then
 * refreshes the banner and the empty view, and the bottom margin when there is data. Clicks and
 * adapter callbacks open other fragments with Bundle arguments, and EventBus events either re-run
 * setup or schedule a delayed refresh.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.agenda.ScheduleGroupPageResponse;
import com.garvimex.lovehouse.bean.agenda.ScheduleListModel;
import com.garvimex.lovehouse.bean.agenda.UserPageRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.Promotion.AgendaActivityDetailFragment;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AgendaImageLoadingListener;
import unnamed.AgendaListAdapter;
import unnamed.AgendaListHandler;
import unnamed.AnalyticsHelper;
import unnamed.ClickGuard;
import unnamed.CloseEvent;
import unnamed.DataManager;
import unnamed.OpenAgendaEvent;
import unnamed.RequestSender;
import unnamed.ScreenUtils;
import unnamed.ToggleState;
import unnamed.UserSession;

@EFragment(R.layout.agenda_list_layout)
public class AgendaListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        BottomRefreshListView.OnLoadMoreListener, AgendaListAdapter.AgendaItemActionListener {
    public static final String SHOW_LEFT_BTN_KEY = "SHOW_LEFT_BTN";

    @ViewById(R.id.agenda_top_title)
    public IWTopTitleView topTitleView;
    @ViewById(R.id.agenda_swipe_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.agenda_list_content)
    public BottomRefreshListView contentListView;
    @ViewById(R.id.agenda_unlogin_layout)
    RelativeLayout unloginLayout;
    RelativeLayout orderHouseLayout;
    TextView orderHouseNumberView;
    @ViewById(R.id.agenda_no_data)
    RelativeLayout noDataLayout;
    @ViewById(R.id.agenda_activity_view)
    public RelativeLayout activityLayout;
    /**
     * Created only in the non-zero user type branch of afterViews; it stays null while the login
     * prompt is shown.
     */
    private AgendaListAdapter scheduleListAdapter;
    /**
     * Backing rows for the adapter. The list is cleared on a refresh and appended to on later
     * pages, and notifyDataSetChanged follows each change.
     */
    private List<ScheduleListModel> scheduleList = new ArrayList<>();

    /**
     * seekHouseNum feeds the booked-house header row. total is the row count from the response,
     * which onLoadMore compares with offset.
     */
    private int seekHouseNum;
    private int total;

    /**
     * Row index sent as the request offset; 0 asks for the first page.
     */
    private int offset = 0;

    private String activityBannerUrl;
    private String activityPageUrl;

    private String activityName;

    /**
     * Set by onRefresh. Other classes read and change it through the static isRefreshing and
     * setRefreshing.
     */
    private boolean refreshing = false;

    /**
     * Set through setShowLoading. In this class it only decides whether the title shows a back
     * button and whether back posts CloseEvent. The loadData parameter of the same name shadows
     * it.
     */
    private boolean showLoading = false;

    /**
     * MSG_LOAD_DONE is sent when each request finishes, and MSG_DELAYED_REFRESH one second after
     * an OpenAgendaEvent. AgendaListHandler, built with this fragment, receives both.
     */
    private final int MSG_LOAD_DONE = 11;
    private final int MSG_DELAYED_REFRESH = 12;

    Handler handler = new AgendaListHandler(this);

    private ImageLoadingListener imageLoadingListener = new AgendaImageLoadingListener(this);

    /**
     * Static helpers that let other classes read or set the private refreshing flag. setRefreshing
     * returns the value it stores.
     */
    public static boolean isRefreshing(AgendaListFragment fragment) {
        return fragment.refreshing;
    }

    public static boolean setRefreshing(AgendaListFragment fragment, boolean refreshing) {
        fragment.refreshing = refreshing;
        return refreshing;
    }

    /**
     * Lets other classes restart from the first page with the loading view shown.
     */
    public static void reload(AgendaListFragment fragment) {
        fragment.resetAndLoad();
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy. While registered, the onEventMainThread
        // methods receive ToggleState and OpenAgendaEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @AfterViews
    void afterViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_red_color);

        // The header must exist before the branch below, because the login branch hides
        // orderHouseLayout, which addListHeader assigns.
        addListHeader();

        // User type 0 gets the login prompt and any other type gets the list. onHiddenChanged and
        // the banner margin, however, test for exactly 1.
        if (UserSession.getInstance().getUserType() == 0) {
            //未登录
            unloginLayout.setVisibility(View.VISIBLE);
            orderHouseLayout.setVisibility(View.GONE);
            contentListView.setVisibility(View.GONE);
            unloginLayout.findViewById(R.id.agenda_unlogin_login).setOnClickListener(this);
        } else {
            //已登录
            unloginLayout.setVisibility(View.GONE);
            contentListView.setVisibility(View.VISIBLE);
            // A new adapter is built on each call. Re-running afterViews after a ToggleState
            // therefore rebinds the list to a fresh adapter over the same scheduleList.
            scheduleListAdapter = new AgendaListAdapter(getActivity());
            scheduleListAdapter.setOnItemActionListener(this);
            scheduleListAdapter.setItems(scheduleList);
            contentListView.setAdapter(scheduleListAdapter);
            offset = 0;
            loadData(true, true);
        }
    }

    @AfterViews
    public void initTitleBar() {
        showLeftButton();
    }

    private void showLeftButton() {
        // Called from initTitleBar when views are bound, so setShowLoading must run before then
        // for the back button to appear.
        if (showLoading) {
            topTitleView.setBackVisible(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the first page each time the fragment becomes visible again, but only for user
        // type 1.
        if (!hidden && UserSession.getInstance().getUserType() == 1) {
            //从其他界面返回看房单列表，需要自动刷新。
            offset = 0;
            loadData(true, true);
        }

    }

    /**
     * 请求接口
     */
    private void loadData(final boolean showLoading, final boolean isRefresh) {

        // showLoading chooses whether the loading view appears at the start of the request.
        // isRefresh chooses whether onDataLoaded replaces the rows rather than appending them. The
        // caller must set offset first.
        UserPageRequest userPageRequest = new UserPageRequest();
        userPageRequest.setUserId(UserSession.getInstance().getUserId());
        userPageRequest.setOffset(offset);
        userPageRequest.setPageSize(20);
        RequestSender.requestScheduleList(this, userPageRequest, new IwjwRespListener<ScheduleGroupPageResponse>() {

            @Override
            public void onStart() {
                // This reads the parameter, not the field of the same name.
                if(showLoading){
                    showLoadingView();
                }
            }

            @Override
            public void onJsonSuccess(ScheduleGroupPageResponse result) {
                // The state view is cleared on any JSON reply, before the error code is checked.
                clearStateView();
                // A non-zero error code takes the same path as a failed request and shows the
                // server message in the empty view.
                if (result.getErrorCode() == 0) {
                    onDataLoaded(result, isRefresh);
                } else {
                    onFailInfo(result.getMessage());
                }
            }

            @Override
            public void onFailInfo(String info) {
                super.onFailInfo(info);
                showEmptyMessage(info);
            }

            @Override
            public void onFinish() {
                // Runs when the request finishes, after the success or failure callbacks.
                handler.sendEmptyMessage(MSG_LOAD_DONE);
            }
        });
    }

    private void onDataLoaded(ScheduleGroupPageResponse result, boolean refresh) {

        activityBannerUrl = result.getActivityBannerUrl();
        activityPageUrl = result.getActivityPageUrl();
        activityName = result.getActivityName();
        seekHouseNum = result.getSeekHouseNum();
        total = result.getTotal();
        // Either flag clears the old rows. A load-more call passes refresh false with offset
        // already past 0, so its rows are appended; for example, offset 20 with refresh false
        // keeps the first 20 rows and adds the new page after them.
        if (refresh || offset == 0) {
            scheduleList.clear();
        }
        scheduleList.addAll(result.getRows());
        scheduleListAdapter.notifyDataSetChanged();

        //显示活动banner
        showActivityBanner();

        //无数据view
        updateEmptyState();
    }

    private void addListHeader() {
        // This guard stops the header from being added twice when afterViews runs again. On a
        // repeat call, orderHouseLayout and orderHouseNumberView keep their earlier objects.
        if (contentListView.getHeaderViewsCount() <= 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.agenda_list_list_header_layout, null);
            orderHouseLayout = (RelativeLayout) view.findViewById(R.id.agenda_order_house_layout);
            orderHouseLayout.setOnClickListener(this);
            orderHouseNumberView = (TextView) view.findViewById(R.id.agenda_order_house_number);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // Added with no data object and isSelectable set to false.
            contentListView.addHeaderView(view, null, false);
        }

    }

    /**
     * 无数据
     */
    private void updateEmptyState() {
        // The list counts as empty only when there are no booked houses and no rows. seekHouseNum
        // 0 with 3 rows shows the list without the header row. seekHouseNum 2 with no rows hides
        // the empty view and shows the header row.
        boolean isEmpty = seekHouseNum <= 0 && scheduleList.size() <= 0;
        if (isEmpty) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            if (seekHouseNum > 0) {
                orderHouseLayout.setVisibility(View.VISIBLE);
                orderHouseNumberView.setText(getResources().getString(R.string.agenda_order_house_num,
                        seekHouseNum));
            } else {
                orderHouseLayout.setVisibility(View.GONE);
            }
            // The margin is recalculated only in the non-empty branch.
            updateBottomMargin();
        }
    }

    /**
     * 按活动区域高度设置列表底部边距
     */
    private void updateBottomMargin() {
        // This cast requires the swipe layout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
        // Skipped while detached, because dip2px is given the Activity.
        if (getActivity() != null) {
            layoutParams.bottomMargin = ScreenUtils.dip2px(getActivity(), getActivityBottomMargin(activityBannerUrl));
            swipeRefreshLayout.setLayoutParams(layoutParams);
        }
    }

    private int getActivityBottomMargin(String url) {
        // Returns 72 dp of space for the banner only when a URL exists, the DataManager show flag
        // is still set and the user type is 1; otherwise it returns 0. Closing the banner clears
        // the flag, so later calls give 0.
        return !TextUtils.isEmpty(url) && DataManager.getInstance().isShowActivity()
                && UserSession.getInstance().getUserType() == 1
                ? 72 : 0;
    }

    private void showActivityBanner() {
        // Listeners are set on every load, whether or not an image is requested.
        activityLayout.findViewById(R.id.agenda_activity_content_view).setOnClickListener(this);
        activityLayout.findViewById(R.id.agenda_activity_close_view).setOnClickListener(this);

        ImageView activityImageView = (ImageView) activityLayout.findViewById(R.id.agenda_activity_content_view);
        // With no URL, or with the flag cleared, no image is loaded and this method leaves
        // activityLayout's visibility unchanged.
        if (!TextUtils.isEmpty(activityBannerUrl) && DataManager.getInstance().isShowActivity()) {
            // A transparent color drawable is used for the loading, empty-URL and failure states,
            // so no placeholder is visible.
            Drawable drawable = getActivity().getResources().getDrawable(R.color.transparent);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(drawable) // 显示缺省图片
                    .showImageForEmptyUri(drawable) // url为空时显示的图片
                    .showImageOnFail(drawable) // 加载出错时显示的图片
                    .cacheInMemory(true) // 是否在内存中加载缓存
                    .cacheOnDisk(true) // 是否在磁盘上加载缓存
                    .considerExifParams(true) // 是否识别rotation exif参数
                    .imageScaleType(ImageScaleType.EXACTLY) // 设置图片使用样式
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()) // 设置显示样式
                    .build();
            ImageLoader.getInstance().displayImage(activityBannerUrl, activityImageView,
                    options, imageLoadingListener);
        }
    }

    private void openOrderHouse() {
        AnalyticsHelper.getInstance().onEvent("click_agenda_list_order_house");
        startFragment(AgendaOrderHouseFragment.class, new Bundle());
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        refreshing = true;
        offset = 0;
        loadData(false, true);
    }

    @Override
    public void onReady() {
        offset = 0;
        loadData(true, true);
    }

    /**
     * 刷新数据
     */
    private void resetAndLoad() {
        offset = 0;
        loadData(true, true);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while ClickGuard.isFastClick() returns true.
        if (!ClickGuard.isFastClick()) {
            switch (v.getId()) {
                case R.id.agenda_activity_content_view://活动banner
                    //活动banner点击量统计
                    AnalyticsHelper.getInstance().onEvent("click_agenda_list_activity_item");
                    // The analytics event is sent on every click, but the detail page opens only
                    // when both the URL and the name are non-empty.
                    if (!TextUtils.isEmpty(activityPageUrl) && !TextUtils.isEmpty(activityName)) {
                        //跳转到活动详情界面
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", activityPageUrl);
                        bundle.putString("NAME", activityName);
                        startFragment(AgendaActivityDetailFragment.class, bundle);
                    }
                    break;
                case R.id.agenda_activity_close_view://关闭活动banner
                    AnalyticsHelper.getInstance().onEvent("click_agenda_list_close_activity_item");
                    // Hiding the layout and clearing the DataManager flag makes later loads skip
                    // the image, and updateBottomMargin then sets the margin to 0.
                    activityLayout.setVisibility(View.GONE);
                    DataManager.getInstance().setShowActivity(false);
                    updateBottomMargin();
                    break;
                case R.id.agenda_order_house_layout:
                    openOrderHouse();
                    break;
                case R.id.agenda_unlogin_login:
                    AnalyticsHelper.getInstance().onEvent("click_agenda_list_login");
                    LoginManager.loginWithSource(getActivity(), 5);
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressed(int keyCode) {
        return handleBack();
    }

    private boolean handleBack() {
        // Back is always consumed by returning true. CloseEvent is posted only when showLoading is
        // set.
        if (showLoading) {
            EventBus.getDefault().post(new CloseEvent());
        }
        return true;
    }

    public void onEventMainThread(ToggleState state) {
        // A ToggleState re-runs the whole setup, switching between the login prompt and the list
        // and reloading page one for a non-zero user type. Nothing happens while detached.
        if(getActivity()!=null) {
            afterViews();
        }
    }

    // 延时刷新
    public void onEventMainThread(OpenAgendaEvent event) {
        if (getActivity() != null) {
            // Schedules the refresh through the handler 1000 ms later instead of loading at once.
            handler.sendEmptyMessageDelayed(MSG_DELAYED_REFRESH, 1000);
        }
    }


    @Override
    public void onItemLayoutClick(final int biztype, final long appointmentId, final int appointNumber,
                                  final String cityName, final int auditStatues, long gotoType) {
        if (biztype == 0) {
            AnalyticsHelper.getInstance().onEvent("click_agenda_list_rent_house_item");
        } else {
            AnalyticsHelper.getInstance().onEvent("click_agenda_list_secd_house_item");
        }
        // An audit status of 1 opens AgendaDetailSeeHouseFragment and any other value opens
        // AgendaDetailFragment; both receive the same four arguments.
        if (auditStatues == 1) {
            Bundle bundle = new Bundle();
            bundle.putLong("appointment_id", appointmentId);
            bundle.putInt("appointment_biztype", biztype);
            bundle.putString("appointment_city_name", cityName);
            bundle.putInt("appointment_appoint_number", appointNumber);
            startFragment(AgendaDetailSeeHouseFragment.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("appointment_id", appointmentId);
            bundle.putInt("appointment_biztype", biztype);
            bundle.putString("appointment_city_name", cityName);
            bundle.putInt("appointment_appoint_number", appointNumber);
            startFragment(AgendaDetailFragment.class, bundle);
        }
    }

    @Override
    public void onTelClick(String phone) {
        AnalyticsHelper.getInstance().onEvent("click_agenda_list_agent_tel");
        callPhone(phone);
    }

    @Override
    public void onAppraiseClick(long id, int biztype, String date, String district, String realName,
                                String address, String imageUrl) {
        AnalyticsHelper.getInstance().onEvent("click_agenda_list_appraise_button");
        Bundle bundle = new Bundle();
        bundle.putInt("appointment_biztype", biztype);
        bundle.putLong("appointment_id", id);
        // Address and district are joined with a hyphen. For example, "12 Park Rd" and "East" give
        // "12 Park Rd-East".
        bundle.putString("appointment_address", address + "-" + district);
        bundle.putString("appointment_time", date);
        bundle.putString("appointment_agent_name", realName);
        bundle.putString("appointment_agent_img", imageUrl);
        startFragment(RatingAgentFragment.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // offset still holds the previous page's start when compared, and only then becomes the
        // adapter's count. Tracing total 45 with 20-row pages: 45>0 loads from 20, 45>20 loads
        // from 40, 45>40 loads from 45, then 45>45 fails and the footer is hidden.
        if (total > offset) {
            offset = scheduleListAdapter.getCount();
            loadData(true, false);
            // The footer text is set after the request has been sent.
            contentListView.setLoadingText(getActivity().getResources().getString
                    (R.string.load_more_tips));
        } else {
            contentListView.setLoadComplete();
            contentListView.hideFooterView();
        }
    }
}
