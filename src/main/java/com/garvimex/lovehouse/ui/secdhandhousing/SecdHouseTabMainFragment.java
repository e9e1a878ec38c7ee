/*
 * Hosts the second-hand housing screen as a bottom tab bar with four tabs: the sale map and list,
 * the cart (kanfang), the agenda (richeng) and mine (wode). The cart and agenda tabs carry number
 * badges and the mine tab carries a dot, all kept in step with UserSession. On creation it loads
 * the supported cities and registers with EventBus, and the views are then wired in afterViews,
 * which also starts loading the current city's filter parameters. When that response arrives,
 * shows sale support and the network is up, the sale tab is selected through the handler. Badges
 * are refreshed on resume, after user data arrives and on EventBus events. The static accessors
 * let the separate listener and handler classes, which each hold this fragment, reach its private
 * state.
 */
package com.garvimex.lovehouse.ui.secdhandhousing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.city.FilterParamRequest;
import com.garvimex.lovehouse.bean.city.FilterParamResponse;
import com.garvimex.lovehouse.bean.city.SupportCityServiceRequest;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.message.NoticeRequest;
import com.garvimex.lovehouse.bean.message.NoticeResponse;
import com.garvimex.lovehouse.bean.search.KeywordResponse;
import com.garvimex.lovehouse.bean.search.SearchRequest;
import com.garvimex.lovehouse.bean.user.MyRequest;
import com.garvimex.lovehouse.bean.user.RreshDataResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.MapListContainerFragment;
import com.garvimex.lovehouse.ui.agenda.AgendaListFragment;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment;
import com.garvimex.lovehouse.ui.map.bean.AreaPlateSaveModel;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.personal.FinanceBannerActivity;
import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;
import com.garvimex.lovehouse.widget.NavigationTabHost;
import com.garvimex.lovehouse.widget.popoverView.BubbleView;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.ChoiceTabView;
import unnamed.ClickGuard;
import unnamed.DraftEntrustStore;
import unnamed.EnabledFlag;
import unnamed.FlagBox;
import unnamed.FragmentFactory;
import unnamed.HomeDataLoader;
import unnamed.LoanRateConfig;
import unnamed.MemoConfig;
import unnamed.MessageHolder;
import unnamed.NetworkUtil;
import unnamed.PopoverHelper;
import unnamed.MainPreferenceStore;
import unnamed.CollectionFactory;
import unnamed.RequestSender;
import unnamed.SecdHouseBubbleListener;
import unnamed.SecdHouseFinanceListener;
import unnamed.SecdHouseSaleTabRunnable;
import unnamed.SecdHouseTabClickListener;
import unnamed.SecdHouseTabHandler;
import unnamed.SecdHouseTabSwitchListener;
import unnamed.StatusHolder;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.UpdateChecker;
import unnamed.UpdateView;
import unnamed.UserFavorLoader;
import unnamed.UserSession;
import unnamed.BundleHelper;
import unnamed.BundleHolder;

@EFragment(R.layout.rental_tab_main_fragment)
public class SecdHouseTabMainFragment extends BaseFragment implements UpdateView {

    public final static String TAG = SecdHouseTabMainFragment.class.getSimpleName();
    public static final int TAB_INDEX_SALE = 0;
    public static final int TAB_INDEX_KANFANG = 1;
    public static final int TAB_INDEX_WODE = 2;
    /**
     * Message codes for SecdHouseTabHandler; onFilterParamsLoaded sends MSG_SELECT_SALE_TAB when
     * no tab has been chosen yet.
     */
    public static final int MSG_REFRESH_BADGES = 0x21;
    public static final int MSG_SELECT_SALE_TAB = 0x22;
    public static final int MSG_SELECT_WODE_TAB = 0x23;
    @ViewById(R.id.loading_layout)
    public LinearLayout loadingLayout;
    @ViewById(R.id.exception_layout)
    public RelativeLayout exceptionLayout;
    @ViewById(R.id.tab_host_exception_layout)
    public FrameLayout tabHostExceptionLayout;
    @ViewById(R.id.tab_zufang_exception)
    public LinearLayout zufangExceptionLayout;
    @ViewById(R.id.tab_sale_exception)
    public LinearLayout saleExceptionLayout;
    @ViewById(R.id.tab_kanfang_exception)
    public LinearLayout kanfangExceptionLayout;
    @ViewById(R.id.tab_richeng_exception)
    public LinearLayout richengExceptionLayout;
    @ViewById(R.id.tab_wode_exception)
    public LinearLayout wodeExceptionLayout;
    @ViewById(R.id.error_btn)
    public Button errorButton;
    @ViewById(R.id.tab_sale)
    public LinearLayout saleTab;
    @ViewById(R.id.tab_wode)
    public LinearLayout wodeTab;
    @ViewById(R.id.tabhost)
    public NavigationTabHost tabHost;
    /**
     * Bound to the same view id as tabHost, so both fields refer to one view.
     */
    @ViewById(R.id.tabhost)
    public RelativeLayout tabHostContainer;
    @ViewById(R.id.tab_wode_point)
    TextView wodePoint;
    @ViewById(R.id.tab_host_index)
    LinearLayout tabHostIndex;
    @ViewById(R.id.tab_kanfang_num)
    TextView kanfangNum;
    @ViewById(R.id.tab_richeng_num)
    TextView richengNum;
    /**
     * Business type read once in onCreate from MyApplication.
     */
    int userType;
    private PopoverHelper popoverHelper;
    private PopupWindow popupWindow;
    private SecdHouseTabMainActivity activity;
    private final String UPDATE_APP_DIALOG_TAG = "tag_update_app_dialog";
    /**
     * Local copies of the cart and agenda badge numbers; the decrease methods never let them go
     * below zero, and refreshBadges overwrites them from UserSession.
     */
    private int kanfangCount = 0;
    private int richengCount = 0;
    private String lastCityName = "";
    /**
     * Stays false until the update checker calls onNoUpdate; until then every onResume runs
     * another check.
     */
    private boolean hasLoaded = false;
    /**
     * True only after a filter response arrived while the network was up; the FlagBox event uses
     * it to retry a failed load.
     */
    private boolean filterLoaded;
    /**
     * Empty until switchTab first runs; onFilterParamsLoaded treats empty as "no tab chosen yet".
     */
    private String currentTag = "";
    /**
     * These listeners and the handler are built at construction with a reference to this fragment,
     * before any view is bound, so they must not touch views until afterViews has run.
     */
    private NavigationTabHost.TabChangeListener tabHostListener = new SecdHouseTabSwitchListener(this);
    private Handler handler = new SecdHouseTabHandler(this);
    private FinanceFragmentDialog financeDialog;
    private View.OnClickListener clickListener = new SecdHouseTabClickListener(this);
    private BubbleView.BubbleListener bubbleListener = new SecdHouseBubbleListener(this);
    private FinanceFragmentDialog.FinanceDialogListener financeDialogListener = new SecdHouseFinanceListener(this);

    /**
     * The static accessors pass private members to the listener and handler classes that receive
     * this fragment in their constructors.
     */
    public static String getCurrentTag(SecdHouseTabMainFragment fragment) { return fragment.currentTag; }

    public static void selectTabFor(SecdHouseTabMainFragment fragment, String tag) { fragment.selectTab(tag); }

    public static Handler getHandler(SecdHouseTabMainFragment fragment) { return fragment.handler; }

    public static FinanceFragmentDialog getFinanceDialog(SecdHouseTabMainFragment fragment) { return fragment.financeDialog; }

    public static void openFinanceBannerOf(SecdHouseTabMainFragment fragment) { fragment.openFinanceBanner(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The business type is read before views exist; onEventMainThread(BundleHolder) reads it
        // again live rather than using this field.
        userType = MyApplication.getInstance().getBusinessType();
        // Registration makes every onEventMainThread overload receive posts; onDestroy
        // unregisters, so events stop after destruction.
        EventBus.getDefault().register(this);
        // Starts before views exist; a successful reply can open the finance dialog through
        // showFinanceDialog.
        loadSupportCities();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // popoverHelper stays null until this point, which is why showLoading2 and dismissPopover
        // check it for null.
        popoverHelper = new PopoverHelper(bubbleListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The update check repeats on every resume until onNoUpdate sets hasLoaded.
        if (!hasLoaded) {
            UpdateChecker.check(this);
        }
        // Refreshes user data and badges, and reloads the search areas, on every return to this
        // screen.
        refreshUserInfo();
        loadSearchArea();
    }

    @AfterViews
    void afterViews() {
        // The host activity must be a SecdHouseTabMainActivity, or this cast throws
        // ClassCastException.
        activity = (SecdHouseTabMainActivity) getActivity();
        // No tab is highlighted until onFilterParamsLoaded confirms sale support and moves the
        // index to the sale tab.
        tabHost.setTabIndex(NavigationTabHost.TabIndex.TAB_NONE_INDEX);
        Bundle bundle = new Bundle();
        // Only the sale tab receives arguments: the business code that tells
        // MapListContainerFragment to show second-hand sale listings.
        bundle.putInt("type", BusinessEnum.SALE_SECONDHAND.getCode());
        // FragmentFactory builds an instance only so its class can be handed to the tab host,
        // which registers each tab by tag, class, arguments and tab view id.
        tabHost.addTab("tab_sale_tag", FragmentFactory.create(MapListContainerFragment.class).getClass(), bundle,
                R.id.tab_sale);
        tabHost.addTab("tab_cart_list_tag", FragmentFactory.create(CartListFragment.class).getClass(),
                null, R.id.tab_kanfang);
        tabHost.addTab("tab_agenda_tag", FragmentFactory.create(AgendaListFragment.class).getClass(), null,
                R.id.tab_richeng);
        tabHost.addTab("tab_mine_tag", FragmentFactory.create(PersonalCenterFragment.class).getClass(), null,
                R.id.tab_wode);
        tabHost.setup(getActivity(), getChildFragmentManager());
        // The rental tab and its exception placeholder are hidden, which leaves four visible tabs.
        View zufang = tabHost.findViewById(R.id.tab_zufang);
        zufang.setVisibility(View.GONE);
        // The four tab views, the error button and the four exception placeholders all share one
        // click listener, which tells them apart by view.
        tabHost.findViewById(R.id.tab_sale).setOnClickListener(clickListener);
        tabHost.findViewById(R.id.tab_kanfang).setOnClickListener(clickListener);
        tabHost.findViewById(R.id.tab_richeng).setOnClickListener(clickListener);
        tabHost.findViewById(R.id.tab_wode).setOnClickListener(clickListener);
        tabHost.setTabHostListener(tabHostListener);
        activity.setCurrentTabTag("tab_sale_tag");
        errorButton.setOnClickListener(clickListener);
        zufangExceptionLayout.setVisibility(View.GONE);
        saleExceptionLayout.setOnClickListener(clickListener);
        kanfangExceptionLayout.setOnClickListener(clickListener);
        richengExceptionLayout.setOnClickListener(clickListener);
        wodeExceptionLayout.setOnClickListener(clickListener);
        // Starts the asynchronous filter load before selectTab runs, so by the time a reply
        // arrives currentTag already holds the sale tag.
        CityDBItem currentCity = CityManager.getInstance(getActivity()).getCurrentCity();
        loadFilterParams(currentCity.getCityName());
        selectTab("tab_sale_tag");
        setWodePointVisible(false);
    }

    /**
     * Reached through openFinanceBannerOf. The page title is the city name followed by the finance
     * title string, and needRefresh travels as a string, for example "true".
     */
    private void openFinanceBanner() {
        CityDBItem currentCity = CityManager.getInstance(getActivity()).getCurrentCity();
        Map<String, Object> params = CollectionFactory.newMap();
        params.put("title", currentCity.getCityName() + getString(R.string.finance_title));
        params.put("url", currentCity.getFinanceUrl());
        params.put("needRefresh", "" + currentCity.getNeedRefresh());
        BundleHelper.startActivity(getActivity(), FinanceBannerActivity.class, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared HomeDataLoader together with this fragment.
        HomeDataLoader.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    public void navigateTo(String tag) {
        selectTab(tag);
    }

    public void switchTab(String tag) {
        // currentTag is set before the tab host switches, so a tab-change listener that reads
        // getCurrentTag already sees the new tag.
        currentTag = tag;
        tabHost.setCurrentTabByTag(tag);
    }

    public void increaseKanfangCount() {
        kanfangCount++;
        kanfangNum.setVisibility(kanfangCount > 0 ? View.VISIBLE : View.GONE);
        kanfangNum.setText(String.valueOf(kanfangCount));
    }

    @UiThread
    public void decreaseKanfangCount(int count) {
        // Example: a badge of 2 reduced by 5 gives -3, which is clamped to 0 and hides the badge.
        // Only the local count changes here, not UserSession.
        kanfangCount -= count;
        if (kanfangCount < 0) {
            kanfangCount = 0;
        }
        kanfangNum.setVisibility(kanfangCount > 0 ? View.VISIBLE : View.GONE);
        kanfangNum.setText(String.valueOf(kanfangCount));
        // For a logged-in user this fetches user data again, and refreshBadges then replaces
        // kanfangCount with the server value.
        refreshUserInfo();
    }

    @UiThread
    public void decreaseRichengCount(int count) {
        richengCount -= count;
        if (richengCount < 0) {
            richengCount = 0;
        }
        richengNum.setText(String.valueOf(richengCount));
        richengNum.setVisibility(richengCount > 0 ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void setRichengCount(int count) {
        // Updates the session and the badge but leaves richengCount unchanged until the next
        // refreshBadges.
        UserSession.getInstance().setRichengCount(count);
        richengNum.setText(String.valueOf(count));
        richengNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 不使用count， 直接goneView
     */
    @UiThread
    public void clearTabBadge(String tabTag) {
        // For the cart and agenda tabs, the session count is zeroed and the badge hidden only when
        // the count is positive; an unknown tag does nothing.
        if (tabTag.equals("tab_cart_list_tag")) {
            if (UserSession.getInstance().getKanfangCount() > 0) {
                UserSession.getInstance().setKanfangCount(0);
                kanfangNum.setVisibility(View.GONE);
            }
        } else if (tabTag.equals("tab_agenda_tag")) {
            if (UserSession.getInstance().getRichengCount() > 0) {
                UserSession.getInstance().setRichengCount(0);
                richengNum.setVisibility(View.GONE);
            }
        } else if (tabTag.equals("tab_mine_tag")) {
            // Both branches hide the dot; only the first also clears the notice flag in the
            // session.
            if (UserSession.getInstance().hasMineNotice()) {
                UserSession.getInstance().setMineNotice(false);
                setWodePointVisible(false);
            } else {
                setWodePointVisible(false);
            }
        }
    }

    public void postLoginEvent(Intent intent, boolean enabled) {
        // Badges are refreshed from the session before the login result is posted.
        refreshBadges();
        Map<String, Object> params = (Map<String, Object>) BundleHelper.getParams(intent);
        // Defaults to 1 when the intent carries no params; when params exist they must hold an
        // Integer under login_from, because the cast unboxes it.
        int loginFrom = (params != null) ? (Integer) params.get("login_from") : 1;
        // Posts a ToggleState whose count field carries the login origin, for other subscribers to
        // read.
        ToggleState toggleState = new ToggleState();
        toggleState.setEnabled(enabled);
        toggleState.setCount(loginFrom);
        EventBus.getDefault().post(toggleState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Android does not pass onHiddenChanged on to child fragments, so the mine, agenda and
        // cart tabs get it forwarded here; the sale tab's fragment does not.
        FragmentManager manager = getChildFragmentManager();
        Fragment mineFragment = manager.findFragmentByTag("tab_mine_tag");
        if ((mineFragment != null) && (mineFragment instanceof PersonalCenterFragment)) {
            mineFragment.onHiddenChanged(hidden);
        }
        Fragment agendafragment = manager.findFragmentByTag("tab_agenda_tag");
        if ((agendafragment != null) && (agendafragment instanceof AgendaListFragment)) {
            agendafragment.onHiddenChanged(hidden);
        }
        Fragment cartListFragment = manager.findFragmentByTag("tab_cart_list_tag");
        if ((cartListFragment != null) && (cartListFragment instanceof CartListFragment)) {
            cartListFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * EventBus delivers onEventMainThread on the main thread. When enabled, badges are redrawn
     * from the cached session; otherwise user data is fetched again first.
     */
    public void onEventMainThread(EnabledFlag toggle) {
        if (toggle.getEnabled()) {
            refreshBadges();
        } else {
            refreshUserInfo();
        }
    }

    public void onEventMainThread(StatusHolder status) {
        // refreshUserInfo posts an inactive StatusHolder, so its own post does not start a notice
        // load.
        if (status.isActive()) {
            loadNotice();
        }
    }

    public void loadNotice() {
        NoticeRequest params = new NoticeRequest();
        RequestSender.send(getActivity(), params, new IwjwRespListener<NoticeResponse>() {

            @Override
            public void onJsonSuccess(NoticeResponse response) {
                // The notice is stored before the dot is recomputed, because refreshWodePoint
                // reads its version and visibility from the session.
                UserSession.getInstance().setNotice(response);
                refreshWodePoint();
            }
        });
    }

    public void refreshWodePoint() {
        // The dot shows only when the notice version differs from the read version, the notice is
        // visible, and mine is not the current tab. Example: version "3", read "2", visible, sale
        // tab open gives a dot. getNoticeVersion must not be null.
        if (!(UserSession.getInstance().getNoticeVersion().equals(UserSession.getInstance().getReadNoticeVersion()))
                && UserSession.getInstance().isNoticeVisible() && !isMineTabSelected()) {
            setWodePointVisible(true);
        } else {
            setWodePointVisible(false);
        }
    }

    public boolean isMineTabSelected() {
        return "tab_mine_tag".equals(tabHost.getCurrentTabTag());
    }

    public void onEventMainThread(MessageHolder messageHodler) {
        // The message carries the new city name: filter parameters are reloaded for it, draft
        // entrusts are cleared and favourites are loaded again.
        String city = messageHodler.message;
        loadFilterParams(city);
        DraftEntrustStore helper = new DraftEntrustStore();
        helper.clearAll(true);
        UserFavorLoader.load(getActivity());
    }

    public void onEventMainThread(FlagBox flag) {
        // Retries the filter load for the current city only if the last attempt did not succeed.
        if (flag.getFlag() && !filterLoaded) {
            loadFilterParams(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
        }
    }

    public void loadFilterParams(String cityName) {
        // The loading view is shown first; every path then ends in onFilterParamsLoaded, which
        // hides it again.
        showLoading2();
        if (NetworkUtil.isNetworkAvailable() && !TextUtils.isEmpty(cityName)) {
            FilterParamRequest params = new FilterParamRequest();
            params.setCity(cityName);
            RequestSender.sendForFragment(this, params, new IwjwRespListener<FilterParamResponse>() {

                @Override
                public void onJsonSuccess(FilterParamResponse response) {
                    onFilterParamsLoaded(response);
                    // The price and area sections are saved in CityManager after
                    // onFilterParamsLoaded has already updated the tabs.
                    CityManager.getInstance(SecdHouseTabMainFragment.this.getActivity()).setPriceSections(response.getPriceRegion());
                    CityManager.getInstance(SecdHouseTabMainFragment.this.getActivity()).setAreanSections(response.getSpaceRegion());
                    LoanRateConfig.applyFilterParams(response);
                }

                @Override
                public void onFailInfo(String error) {
                    super.onFailInfo(error);
                    onFilterParamsLoaded(null);
                }
            });
        } else {
            // No network or an empty city name skips the request and goes straight to the
            // not-loaded state.
            onFilterParamsLoaded(null);
        }
    }

    public void showLoading2() {
        setViewVisibility(tabHostIndex, View.VISIBLE);
        setViewVisibility(this.exceptionLayout, View.GONE);
        setViewVisibility(this.loadingLayout, View.VISIBLE);
        setViewVisibility(this.tabHostExceptionLayout, View.GONE);
        // An open popover would cover the loading view, so it is closed.
        if (popoverHelper != null && popoverHelper.isShowing()) {
            popoverHelper.dismiss();
        }
    }

    public void onFilterParamsLoaded(FilterParamResponse response) {
        boolean supportSale = false;
        // The network is checked again when the reply arrives, so a reply that lands after the
        // connection drops counts as not loaded.
        if (NetworkUtil.isNetworkAvailable() && response != null) {
            filterLoaded = true;
            setViewVisibility(tabHostIndex, View.VISIBLE);
            setViewVisibility(this.exceptionLayout, View.GONE);
            setViewVisibility(this.loadingLayout, View.GONE);
            setViewVisibility(this.tabHostExceptionLayout, View.GONE);
            supportSale = response.supportSale();
        } else {
            filterLoaded = false;
            // Both branches hide the loading and exception views in the same way; they differ only
            // in filterLoaded and supportSale.
            setViewVisibility(tabHostIndex, View.VISIBLE);
            setViewVisibility(this.exceptionLayout, View.GONE);
            setViewVisibility(this.loadingLayout, View.GONE);
            setViewVisibility(this.tabHostExceptionLayout, View.GONE);
        }
        // A tab is selected only when loading succeeded and the city supports sale. With no tab
        // chosen yet, the sale tab is set at once and MSG_SELECT_SALE_TAB is sent; otherwise a
        // SecdHouseSaleTabRunnable is posted.
        if (filterLoaded && supportSale) {
            if ("".equals(currentTag)) {
                currentTag = "tab_sale_tag";
                tabHost.setTabIndex(NavigationTabHost.TabIndex.TAB_SALE_INDEX);
                handler.sendEmptyMessage(MSG_SELECT_SALE_TAB);
            } else {
                scheduleTabSelect();
            }
        }
    }

    public void scheduleTabSelect() {
        // Posting defers the selection until the handler reaches the runnable, after the current
        // work has finished.
        handler.post(new SecdHouseSaleTabRunnable(this));
    }

    public void setSaleTabVisibility(int cityCode) {
        // The argument is passed straight to View.setVisibility, so it must be VISIBLE, INVISIBLE
        // or GONE.
        setViewVisibility(this.saleTab, cityCode);
    }

    @UiThread
    public void setViewVisibility(View view, int visibility) {
        // A null view is ignored, so this can be called before the views are bound.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void onEventMainThread(BundleHolder cityEvent) {
        // Acts only for business type 0, read live from MyApplication: the base activity rebuilds
        // its tabs and the tab named in the event is then selected.
        if (MyApplication.getInstance().getBusinessType() == 0) {
            getBaseActivity().refreshTabs();
            navigateTo(cityEvent.getName());
        }
    }

    @Background
    public void loadSearchArea() {
        SearchRequest params = new SearchRequest();
        // Runs on a worker thread and uses the activity field, which afterViews sets before the
        // first onResume.
        params.setCity(CityManager.getInstance(activity).getCurrentCity().getCityName());
        RequestSender.send(activity, params, new IwjwRespListener<MapResponse>() {

            @Override
            public void onJsonSuccess(MapResponse response) {
                // The reply is handed to saveSearchAreas, which @UiThread runs on the main thread.
                saveSearchAreas(response);
            }
        });
    }

    private void selectTab(String tag) {
        switchTab(tag);
    }

    void loadSupportCities() {
        RequestSender.sendForFragment(this, new SupportCityServiceRequest(), new IwjwRespListener<KeywordResponse>(this) {

            @Override
            public void onJsonSuccess(KeywordResponse response) {
                // The city list, memo texts, loan help URL and finance dialog are all handled only
                // when errorCode is 0.
                if (response.getErrorCode() == 0) {
                    CityManager.getInstance(SecdHouseTabMainFragment.this.getActivity()).handleCityList(response.getSupportCityList());
                    MemoConfig.getInstance().save(response.getAboveTwoMemo(), response.getAboveFiveMemo(), response.getSchoolMemo(),
                            response.getSubwayMemo(), response.getHelpCenterUrl());
                    LoanRateConfig.setLoanHelpUrl(response.getLoanHelpUrl());
                    showFinanceDialog();
                }
            }
        });
    }

    final void showFinanceDialog() {
        // The preference defaults to true and is set to false at the end of every call, so the
        // dialog can appear at most on the first call. A city with an empty finance URL uses up
        // that chance without showing it.
        boolean showDialog = MainPreferenceStore.getInstance().getBoolean("show_iwjw_finance_key", true);
        boolean visible = !TextUtils.isEmpty(CityManager.getInstance(getActivity()).getCurrentCity().getFinanceUrl());
        if (showDialog && visible) {
            // The dialog and its listener are created once and reused for later calls.
            if (financeDialog == null) {
                financeDialog = new FinanceFragmentDialog();
                financeDialog.setListener(financeDialogListener);
            }
            dialogHelper.show(null, financeDialog);
        }
        MainPreferenceStore.getInstance().putBoolean("show_iwjw_finance_key", false);
    }

    public void refreshUserInfo() {
        // Login status 0 draws badges from the cached session only; any other status fetches user
        // data for the stored user id.
        if (UserSession.getInstance().getLoginStatus() == 0) {
            refreshBadges();
        } else {
            long userId = UserSession.getInstance().getUserId();
            MyRequest params = new MyRequest();
            params.setUserId(userId);
            RequestSender.send(activity, params, new IwjwRespListener<RreshDataResponse>() {

                @Override
                public void onJsonSuccess(RreshDataResponse response) {
                    String message = response.getMessage();
                    int errorCode = response.getErrorCode();
                    if (!"".equals(message)) {
                    }
                    // On errorCode 0 the session is updated, badges are redrawn from it, and an
                    // inactive StatusHolder is posted.
                    if (errorCode == 0) {
                        UserSession.getInstance().setUserData(response);
                        refreshBadges();

                        StatusHolder status = new StatusHolder();
                        status.setActive(false);
                        EventBus.getDefault().post(status);
                    }
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // The update checker's loading callback shows the mine-tab dot.
        setWodePointVisible(true);
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onNoUpdate() {
        // Marks the update check as finished so onResume stops repeating it.
        hasLoaded = true;
    }

    @Override
    public void showVersionTip(String newVersion) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public boolean isManualCheck() {
        // Always false, so the update checker shows its result only when the server asks for it.
        return false;
    }
	
	@UiThread
	public void saveSearchAreas(MapResponse model) {
		// The saved areas are keyed by the current city's name and filled from the map reply.
		final AreaPlateSaveModel saveModel = new AreaPlateSaveModel(CityManager.getInstance(getActivity()).getCurrentCity()
				.getCityName());
		saveModel.parseFromMapModel(model);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream outputStream1;
		try {
			outputStream1 = new ObjectOutputStream(baos);
			outputStream1.writeObject(saveModel);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// When the stream could not be created the buffer stays empty and the stored value is left
		// as it was; otherwise the bytes are Base64-encoded and saved under search_areas_save_key.
		if (baos.size() != 0) {
			String dataStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			MainPreferenceStore.getInstance().putString("search_areas_save_key", dataStr);
		}
	}

    @UiThread
    public void refreshBadges() {
        int riChengCount = UserSession.getInstance().getRichengCount();
        int kanFangCount = UserSession.getInstance().getKanfangCount();
        // The local counts are replaced by the session values, so earlier increases or decreases
        // are discarded.
        kanfangCount = kanFangCount;
        richengCount = riChengCount;
        // Example: agenda count 0 and cart count 4 hide the agenda badge and show "4" on the cart
        // tab; the mine dot is then recomputed.
        if (riChengCount > 0) {
            richengNum.setVisibility(View.VISIBLE);
            richengNum.setText(String.valueOf(riChengCount));
        } else {
            richengNum.setVisibility(View.GONE);
        }

        if (kanFangCount > 0) {
            kanfangNum.setVisibility(View.VISIBLE);
            kanfangNum.setText(String.valueOf(kanFangCount));
        } else {
            kanfangNum.setVisibility(View.GONE);
        }
        refreshWodePoint();
    }

    @UiThread
    void showMessage2(String message) {
        // No toast is shown once the fragment has left its activity.
        if (getActivity() != null) {
            ToastUtils.showBottomToast(getActivity(), message);
        }
    }

    @UiThread
    public void setWodePointVisible(boolean visible) {
        wodePoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Background
    void saveUserNumber(String number) {
        // Empty or null numbers are not stored, so an earlier value is kept.
        if (!TextUtils.isEmpty(number)) {
            MainPreferenceStore.getInstance().putString("userinfo_key_server_number", number);
        }
    }

    @AfterViews
    void logViewsReady() {
        Log.i("AfterViews", "AfterViews......");
    }

    public View createPopoverView() {
        // Inflated with no parent, so the caller decides where the popover view is attached.
        return View.inflate(getActivity(), R.layout.popover_showed_view, null);
    }

    public boolean dismissPopover() {
        // The return value tells the caller whether a popover was actually closed.
        if (popoverHelper != null && popoverHelper.isShowing()) {
            popoverHelper.dismiss();
            return true;
        }
        return false;
    }

    @Click(R.id.btn_service_phone)
    public void onLoginButtonClick() {
        // Returns early when ClickGuard.isFastClick(300L) reports a fast click, so repeated taps
        // do not open the popup more than once.
        if (ClickGuard.isFastClick(300L)) {
            return;
        }
        // The host activity must be a BaseActivity for this cast.
        ChoiceTabView.showChoicePopup((BaseActivity) getActivity());
    }
}
