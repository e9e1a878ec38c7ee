/*
 * Runs the rental home screen's bottom tab bar: it puts four tab fragments into a
 * NavigationTabHost, keeps the count badges on the cart-list and agenda tabs and the dot on the
 * mine tab, and decides when the rent tab is first shown. On creation it registers with EventBus
 * and asks for the supported cities. Once views are bound it adds the tabs, wires the click
 * listeners and loads the filter parameters for the current city. loadFilterParams shows the
 * loading state through resetFilterViews, and applyFilterParams then hides it and selects the rent
 * tab if the response allows renting. Badge counts are cached in fields and re-read from
 * UserSession by refreshBadges, while EventBus events start most reloads.
 */
package com.garvimex.lovehouse.ui.rental;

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

import unnamed.BubblePopover;
import unnamed.ChoiceTabView;
import unnamed.DraftEntrustStore;
import unnamed.FlagBox;
import unnamed.FragmentFactory;
import unnamed.HomeDataLoader;
import unnamed.LoanRateConfig;
import unnamed.MemoConfig;
import unnamed.MessageHolder;
import unnamed.BundleHolder;
import unnamed.BundleHelper;
import unnamed.ClickGuard;
import unnamed.EnabledFlag;
import unnamed.MineBubbleListener;
import unnamed.NetworkUtil;
import unnamed.MainPreferenceStore;
import unnamed.RentalTabClickListener;
import unnamed.RentalTabHandler;
import unnamed.RentalTabHostListener;
import unnamed.RentalTabSelectionRunnable;
import unnamed.RequestSender;
import unnamed.StatusHolder;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.UpdateView;
import unnamed.UpdateChecker;
import unnamed.UserFavorLoader;
import unnamed.UserSession;

@EFragment(R.layout.rental_tab_main_fragment)
public class RentalTabMainFragment extends BaseFragment implements UpdateView {

    public static final String TAG = RentalTabMainFragment.class.getSimpleName();
    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    /**
     * What codes the handler receives; applyFilterParams sends MSG_SELECT_RENT when no tab tag has
     * been set yet.
     */
    public static final int MSG_SELECT_RENT = 33;
    public static final int MSG_SELECT_SALE = 34;
    public static final int MSG_SELECT_KANFANG = 35;
    public static final int MSG_SELECT_RICHENG = 36;

    /**
     * Bound to the same view id as navigationTabHost, so both fields refer to one view under two
     * types.
     */
    @ViewById(R.id.tabhost)
    public RelativeLayout tabHostLayout;
    @ViewById(R.id.tab_host_index)
    LinearLayout tabHostIndex;
    @ViewById(R.id.exception_layout)
    public RelativeLayout exceptionLayout;
    @ViewById(R.id.loading_layout)
    public LinearLayout loadingLayout;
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
    @ViewById(R.id.tab_zufang)
    public LinearLayout zufangTab;
    @ViewById(R.id.error_btn)
    public Button errorButton;
    @ViewById(R.id.tab_wode)
    public LinearLayout wodeTab;
    @ViewById(R.id.tabhost)
    public NavigationTabHost navigationTabHost;
    /**
     * Count and dot views on the tab bar; each is set to GONE rather than showing zero.
     */
    @ViewById(R.id.tab_kanfang_num)
    TextView kanfangNum;
    @ViewById(R.id.tab_richeng_num)
    TextView richengNum;
    @ViewById(R.id.tab_wode_point)
    TextView wodePoint;
    private final String updateAppDialogTag = "tag_update_app_dialog";
    private RentalTabMainActivity rentalActivity;
    private PopupWindow popupWindow;
    private BubblePopover bubbleView;
    /**
     * Local copies of the cart and agenda counts; refreshBadges overwrites both from UserSession,
     * so local changes last only until the next sync.
     */
    private int cartCount = 0;
    private int agendaCount = 0;
    /**
     * True only after a filter response arrived while connected; a FlagBox event with a true flag
     * retries the load while this is false.
     */
    private boolean filterReady;
    /**
     * Set only by onNoUpdate, so onResume keeps calling UpdateChecker until the checker reports
     * that there is no update.
     */
    private boolean hasCheckedUpdate = false;
    /**
     * The empty value marks that no tab has been chosen yet, and applyFilterParams tests for it;
     * setCurrentTab and applyFilterParams are the only writers.
     */
    private String currentTabTag = "";

    /**
     * The helper listeners and the handler are built with this fragment when the fragment itself
     * is constructed.
     */
    private NavigationTabHost.TabChangeListener tabHostListener = new RentalTabHostListener(this);
    private Handler handler = new RentalTabHandler(this);

    private View.OnClickListener clickListener = new RentalTabClickListener(this);

    private BubbleView.BubbleListener bubbleListener = new MineBubbleListener(this);

    /**
     * Static accessors that take the fragment as an argument, giving code outside the class access
     * to private state.
     */
    public static String getCurrentTabTag(RentalTabMainFragment fragment) { return fragment.currentTabTag; }

    public static void selectTabFromTag(RentalTabMainFragment fragment, String tabTag) { fragment.selectTabInternal(tabTag); }

    public static Handler getHandler(RentalTabMainFragment fragment) { return fragment.handler; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the onEventMainThread methods receive
        // events between creation and destruction.
        EventBus.getDefault().register(this);
        // Sent once per fragment creation; a successful reply fills CityManager, MemoConfig and
        // the loan help URL.
        requestSupportCities();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bubble exists only from here on; afterViews already calls resetFilterViews before
        // this point, which is why every use checks bubbleView for null.
        bubbleView = new BubblePopover(bubbleListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for an update on every resume until onNoUpdate sets hasCheckedUpdate.
        if (!hasCheckedUpdate) {
            UpdateChecker.check(this);
        }
        refreshUserInfo();
        requestSearchAreas();
    }

    @AfterViews
    void afterViews() {
        // The host activity must be a RentalTabMainActivity; any other host makes this cast throw
        // ClassCastException.
        rentalActivity = (RentalTabMainActivity) getActivity();
        navigationTabHost.setTabIndex(NavigationTabHost.TabIndex.TAB_NONE_INDEX);
        Bundle tabRent = new Bundle();
        // Only the rent tab gets arguments: the RENT business code under the key "type".
        tabRent.putInt("type", BusinessEnum.RENT.getCode());
        // The tab host gets the fragment class rather than the instance; the last argument is the
        // view id of the tab's button.
        navigationTabHost.addTab("tab_rent_tag", FragmentFactory.newInstance(MapListContainerFragment.class).getClass(), tabRent, R.id.tab_zufang);
        navigationTabHost.addTab("tab_cart_list_tag", FragmentFactory.newInstance(CartListFragment.class).getClass(), null, R.id.tab_kanfang);
        navigationTabHost.addTab("tab_agenda_tag", FragmentFactory.newInstance(AgendaListFragment.class).getClass(), null, R.id.tab_richeng);
        navigationTabHost.addTab("tab_mine_tag", FragmentFactory.newInstance(PersonalCenterFragment.class).getClass(), null, R.id.tab_wode);

        // Called after every addTab and given the child fragment manager, so the tab fragments are
        // nested here and onHiddenChanged finds them by tag.
        navigationTabHost.setup(getActivity(), getChildFragmentManager());
        navigationTabHost.findViewById(R.id.tab_zufang).setOnClickListener(clickListener);
        // The sale tab and its exception layout are hidden because no sale tab is added.
        navigationTabHost.findViewById(R.id.tab_sale).setVisibility(View.GONE);
        navigationTabHost.findViewById(R.id.tab_kanfang).setOnClickListener(clickListener);
        navigationTabHost.findViewById(R.id.tab_richeng).setOnClickListener(clickListener);
        navigationTabHost.findViewById(R.id.tab_wode).setOnClickListener(clickListener);
        navigationTabHost.setTabHostListener(tabHostListener);
        rentalActivity.setCurrentTabTag("tab_rent_tag");
        errorButton.setOnClickListener(clickListener);
        zufangExceptionLayout.setOnClickListener(clickListener);
        saleExceptionLayout.setVisibility(View.GONE);
        kanfangExceptionLayout.setOnClickListener(clickListener);
        richengExceptionLayout.setOnClickListener(clickListener);
        wodeExceptionLayout.setOnClickListener(clickListener);
        // Starts the filter load before the rent tab is selected on the next line; until a reply
        // arrives the loading layout stays visible.
        loadFilterParams(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
        // Sets currentTabTag to the rent tag, so a filter reply arriving later takes the
        // postDelayedLoad branch in applyFilterParams.
        selectTabInternal("tab_rent_tag");
        // The mine dot starts hidden; updateMineBadge decides later whether to show it.
        setMineBadgeVisible(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the HomeDataLoader singleton's data when this fragment is destroyed.
        HomeDataLoader.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    public void selectTab(String tabTag){
        selectTabInternal(tabTag);
    }

    /**
     * Keeps the field and the tab host on the same tag; isMineTabSelected reads the tab host, not
     * this field.
     */
    public void setCurrentTab(String tabTag) {
        currentTabTag = tabTag;
        navigationTabHost.setCurrentTabByTag(tabTag);
    }

    /**
     * Changes only the local count and not UserSession, so the next refreshBadges replaces it with
     * the session value.
     */
    public void incrementCartCount() {
        cartCount++;
        kanfangNum.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        kanfangNum.setText(String.valueOf(cartCount));
    }

    @UiThread
    public void reduceCartCount(int delta) {
        // Clamped at zero: with cartCount 2 and delta 5 the result is -3, which becomes 0, and the
        // badge hides.
        cartCount -= delta;
        if (cartCount < 0) {
            cartCount = 0;
        }
        kanfangNum.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        kanfangNum.setText(String.valueOf(cartCount));
        // Re-syncs afterwards: a logged-out user gets the session counts at once, a logged-in user
        // after the server replies.
        refreshUserInfo();
    }

    @UiThread
    public void reduceAgendaCount(int delta) {
        // Clamped the same way as the cart count, but nothing re-syncs here.
        agendaCount -= delta;
        if (agendaCount < 0) {
            agendaCount = 0;
        }
        richengNum.setText(String.valueOf(agendaCount));
        richengNum.setVisibility(agendaCount > 0 ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void setAgendaCount(int count) {
        // Writes the session count and the view but leaves the agendaCount field to be updated by
        // the next refreshBadges.
        UserSession.getInstance().setAgendaCount(count);
        richengNum.setText(String.valueOf(count));
        richengNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void clearTabBadge(String currentTab) {
        // Clears the session badge for the tab that is opened; cart and agenda are reset only when
        // their session count is positive, and the local count fields stay as they were.
        if (currentTab.equals("tab_cart_list_tag")) {
            // 看房清单
            if (UserSession.getInstance().getCartCount() > 0) {
                UserSession.getInstance().setCartCount(0);
                kanfangNum.setVisibility(View.GONE);
            }
        } else if (currentTab.equals("tab_agenda_tag")) {
            // 日程
            if (UserSession.getInstance().getAgendaCount() > 0) {
                UserSession.getInstance().setAgendaCount(0);
                richengNum.setVisibility(View.GONE);
            }
        } else if (currentTab.equals("tab_mine_tag")) {
            // The mine dot is hidden in either case; the session flag is cleared only when it was
            // set.
            if (UserSession.getInstance().hasMineUpdate()) {
                UserSession.getInstance().setMineUpdate(false);
                setMineBadgeVisible(false);
            } else {
                setMineBadgeVisible(false);
            }
        }
    }

    public void postLoginEvent(Intent intent, boolean isFave) {
        refreshBadges();
        // When params are present they must hold an Integer under "login_from", or unboxing
        // throws; without params loginFrom defaults to 1.
        Map params = (Map) BundleHelper.getParams(intent);
        int loginFrom = params != null ? (Integer) params.get("login_from") : 1;
        ToggleState toggleState = new ToggleState();
        toggleState.setEnabled(isFave);
        toggleState.setCount(loginFrom);
        // Subscribers receive isFave as the enabled flag and the login source as the count.
        EventBus.getDefault().post(toggleState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the hidden state on to the nested cart, agenda and mine fragments found by tag;
        // the rent tab's fragment is not looked up.
        FragmentManager fm = getChildFragmentManager();
        Fragment fragment = fm.findFragmentByTag("tab_mine_tag");
        if (fragment != null && fragment instanceof PersonalCenterFragment) {
            fragment.onHiddenChanged(hidden);
        }
        fragment = fm.findFragmentByTag("tab_agenda_tag");
        if (fragment != null && fragment instanceof AgendaListFragment) {
            fragment.onHiddenChanged(hidden);
        }
        fragment = fm.findFragmentByTag("tab_cart_list_tag");
        if (fragment != null && fragment instanceof CartListFragment) {
            fragment.onHiddenChanged(hidden);
        }
    }

    /**
     * A true flag redraws the badges from the cached session; a false flag first refreshes user
     * info, which ends in the same redraw.
     */
    public void onEventMainThread(EnabledFlag showFlag) {
        if (showFlag.getEnabled()) {
            refreshBadges();
        } else {
            refreshUserInfo();
        }
    }

    public void onEventMainThread(MessageHolder holder) {
        // The event's message is used as the city name: filters reload for it, saved drafts are
        // cleared and user favourites reload.
        loadFilterParams(holder.message);
        DraftEntrustStore store = new DraftEntrustStore();
        store.clearAll(true);
        UserFavorLoader.load(getActivity());
    }

    public void onEventMainThread(StatusHolder op) {
        // refreshUserInfo posts a StatusHolder with active false, so its own event does not set
        // off a notice request.
        if (op.isActive()) {
            requestNotice();
        }
    }

    public void requestNotice() {
        NoticeRequest noticeMsgRequest = new NoticeRequest();
        RequestSender.send(getActivity(), noticeMsgRequest, new IwjwRespListener<NoticeResponse>() {
            @Override
            public void onJsonSuccess(NoticeResponse jo) {
                // The notice is stored before updateMineBadge, which compares the new notice id
                // with the read id.
                UserSession.getInstance().saveNotice(jo);
                updateMineBadge();
            }
        });
    }

    public void updateMineBadge() {
        // The dot shows only when the newest notice id differs from the read one, notices are
        // enabled and the mine tab is not selected; getNewNoticeId must not return null.
        if (UserSession.getInstance().getNewNoticeId().equals(UserSession.getInstance().getReadNoticeId())
                || !UserSession.getInstance().isNoticeEnabled() || isMineTabSelected()) {
            setMineBadgeVisible(false);
        } else {
            setMineBadgeVisible(true);
        }
    }

    public boolean isMineTabSelected() {
        String currentTabTag = navigationTabHost.getCurrentTabTag();
        return "tab_mine_tag".equals(currentTabTag);
    }

    public void onEventMainThread(FlagBox op) {
        if (op.getFlag()) {
            // Reloads only while the previous filter load failed or has not yet succeeded.
            if (!filterReady) {
                loadFilterParams(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
            }
        }
    }

    public void loadFilterParams(String selectedCity) {
        resetFilterViews();
        // With no connection or an empty city no request is sent, and applyFilterParams(null) runs
        // at once to leave the loading state.
        if (NetworkUtil.isConnected() && !TextUtils.isEmpty(selectedCity)) {
            FilterParamRequest filterParamRequest = new FilterParamRequest();
            filterParamRequest.setCity(selectedCity);
            RequestSender.send(this, filterParamRequest, new IwjwRespListener<FilterParamResponse>() {
                @Override
                public void onJsonSuccess(FilterParamResponse body) {
                    applyFilterParams(body);
                    // 缓存价格区间区间
                    CityManager.getInstance(getActivity()).setPriceSections(body.getPriceRegion());
                    // The reply is applied to the views first, then its price and area ranges are
                    // cached and LoanRateConfig gets the same reply.
                    CityManager.getInstance(getActivity()).setAreanSections(body.getSpaceRegion());
                    LoanRateConfig.applyFilterParams(body);
                }

                @Override
                public void onFailInfo(String msg) {
                    super.onFailInfo(msg);
                    // A failed request leaves the same state as having no connection: filterReady
                    // false and no tab selected.
                    applyFilterParams(null);
                }
            });
        } else {
            applyFilterParams(null);
        }
    }

    public void resetFilterViews() {
        setViewVisibility(tabHostIndex, View.VISIBLE);
        setViewVisibility(exceptionLayout, View.GONE);
        setViewVisibility(loadingLayout, View.VISIBLE);
        setViewVisibility(tabHostExceptionLayout, View.GONE);
        // Any open bubble is closed, as the tab bar is being shown again.
        if (bubbleView != null && bubbleView.isShowing()) {
            bubbleView.dismiss();
        }
    }

    public void applyFilterParams(FilterParamResponse response) {
        boolean supportRent = false;
        // Both branches end with the tab bar visible and the loading and exception layouts hidden;
        // they differ only in filterReady and supportRent.
        if (NetworkUtil.isConnected() && response != null) {
            filterReady = true;
            setViewVisibility(tabHostIndex, View.VISIBLE);
            setViewVisibility(exceptionLayout, View.GONE);
            setViewVisibility(loadingLayout, View.GONE);
            setViewVisibility(tabHostExceptionLayout, View.GONE);
            supportRent = response.supportRent();
        } else {
            filterReady = false;
            setViewVisibility(tabHostIndex, View.VISIBLE);
            setViewVisibility(exceptionLayout, View.GONE);
            setViewVisibility(loadingLayout, View.GONE);
            setViewVisibility(tabHostExceptionLayout, View.GONE);
        }
        // A tab is chosen only when the reply arrived and allows renting.
        if (filterReady && supportRent) {
            // If no tab tag has been set, the field and the rent index are set here and
            // MSG_SELECT_RENT goes to the handler; otherwise a RentalTabSelectionRunnable is
            // posted.
            if ("".equals(currentTabTag)) {
                currentTabTag = "tab_rent_tag";
                navigationTabHost.setTabIndex(NavigationTabHost.TabIndex.TAB_RENT_INDEX);
                handler.sendEmptyMessage(MSG_SELECT_RENT);
            } else {
                postDelayedLoad();
            }
        }
    }

    public void postDelayedLoad() {
        // Posting puts the runnable on the handler's queue, so it runs after the current
        // main-thread work ends.
        handler.post(new RentalTabSelectionRunnable(this));
    }


    @UiThread
    public void setViewVisibility(View view, int op) {
        // Null views are skipped, so this can be called whether or not the views have been bound.
        if (view != null) {
            view.setVisibility(op);
        }
    }

    public void onEventMainThread(BundleHolder holder) {
        // Acts only for business type 1: it empties the fragment stack, then switches to the tab
        // named in the event.
        if (MyApplication.getInstance().getBusinessType() == 1) {
            getFragmentStack().popAll();
            selectTab(holder.getName());
        }
    }

    private void selectTabInternal(String tabTag) {
        setCurrentTab(tabTag);
    }


    /**
     * Sent on every resume for the current city; a reply is stored through saveSearchAreas.
     */
    public void requestSearchAreas() {
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setCity(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
        RequestSender.send(rentalActivity, searchRequest, new IwjwRespListener<MapResponse>() {
            @Override
            public void onJsonSuccess(MapResponse response) {
                saveSearchAreas(response);
            }
        });
    }

    void requestSupportCities() {
        RequestSender.send(this, new SupportCityServiceRequest(), new IwjwRespListener<KeywordResponse>(this) {
            @Override
            public void onJsonSuccess(KeywordResponse keyword) {
                // Only a reply with error code 0 is applied; on any other code CityManager,
                // MemoConfig and LoanRateConfig are left as they were.
                if (keyword.getErrorCode() == 0) {
                    CityManager.getInstance(getActivity()).handleCityList(keyword.getSupportCityList());
                    MemoConfig.getInstance().save(keyword.getAboveTwoMemo(), keyword.getAboveFiveMemo(), keyword.getSchoolMemo(), keyword.getSubwayMemo(), keyword.getHelpCenterUrl());
                    LoanRateConfig.setLoanHelpUrl(keyword.getLoanHelpUrl());
                }
            }
        });
    }

    public void refreshUserInfo() {
        // A login id of 0 means no user: the badges come from the cached session without a
        // request.
        int userId = UserSession.getInstance().getLoginUserId();
        if (userId == 0) {
            refreshBadges();
        } else {
            // 刷新个人信息
            long refreshUserIId = UserSession.getInstance().getUserId();
            MyRequest mr = new MyRequest();
            // The request uses getUserId, which is a different getter from the login id tested
            // above.
            mr.setUserId(refreshUserIId);
            RequestSender.send(rentalActivity, mr, new IwjwRespListener<RreshDataResponse>() {
                @Override
                public void onJsonSuccess(RreshDataResponse jo) {
                    String msg = jo.getMessage();
                    int errorCode = jo.getErrorCode();
                    if (!"".equals(msg)) {
                    }
                    // On success the user info is saved before the badges are redrawn, then an
                    // inactive StatusHolder is posted.
                    if (errorCode == 0) {
                        UserSession.getInstance().saveUserInfo(jo);
                        refreshBadges();
                        StatusHolder op = new StatusHolder();
                        op.setActive(false);
                        EventBus.getDefault().post(op);
                    }
                }
            });
        }
    }

    @UiThread
    public void saveSearchAreas(MapResponse response) {
        AreaPlateSaveModel model = new AreaPlateSaveModel(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
        // The area model is filled from the map reply and tagged with the current city name.
        model.parseFromMapModel(response);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            // Java serialization writes into memory; an IOException is only printed, and what was
            // written so far is kept.
            oos = new ObjectOutputStream(baos);
            oos.writeObject(model);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int size = baos.size();
        // Stores nothing when no bytes were written; otherwise the bytes are Base64 encoded with
        // flag 0, which is DEFAULT and breaks lines, and saved under one key.
        if (size != 0) {
            byte[] buffer = baos.toByteArray();
            String result = new String(Base64.encode(buffer, 0));
            MainPreferenceStore.getInstance().putString("search_areas_save_key", result);
        }
    }

    @UiThread
    public void refreshBadges() {
        int richengCount = UserSession.getInstance().getAgendaCount();
        int cartCountNum = UserSession.getInstance().getCartCount();
        // The session is the source of truth: both local counts are replaced before the views are
        // updated.
        cartCount = cartCountNum;
        agendaCount = richengCount;
        if (richengCount > 0) {
            richengNum.setVisibility(View.VISIBLE);
            richengNum.setText(String.valueOf(richengCount));
        } else {
            richengNum.setVisibility(View.GONE);
        }

        if (cartCountNum > 0) {
            kanfangNum.setVisibility(View.VISIBLE);
            kanfangNum.setText(String.valueOf(cartCountNum));
        } else {
            kanfangNum.setVisibility(View.GONE);
        }

        // The mine dot is decided last, from notice state rather than from a count.
        updateMineBadge();
    }

    @UiThread
    void callPhone2(String number) {
        // Does nothing once the fragment is detached; the number is only shown as a toast.
        if (getActivity() != null) {
            ToastUtils.show(getActivity(), number);
        }
    }

    @UiThread
    public void setMineBadgeVisible(boolean visible) {
        wodePoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Background
    void saveServerNumber(String number) {
        // Runs on a background thread; a null or empty number leaves the stored value unchanged.
        if (!TextUtils.isEmpty(number)) {
            MainPreferenceStore.getInstance().putString("userinfo_key_server_number", number);
        }
    }

    @AfterViews
    void logAfterViews() {
        // A second @AfterViews method, so it also runs once the views are bound.
        Log.i("AfterViews", "AfterViews......");
    }

    public View createPopoverView() {
        // Inflated with no parent, so the caller must attach it.
        View popView = View.inflate(getActivity(), R.layout.popover_showed_view, null);
        return popView;
    }

    public boolean dismissBubble() {
        // Returns true only when a showing bubble was closed, and false when none existed or it
        // was hidden.
        boolean handled = false;
        if (bubbleView != null && bubbleView.isShowing()) {
            bubbleView.dismiss();
            handled = true;
        }
        return handled;
    }

    @Click(R.id.error_btn)
    public void onErrorButtonClick() {
        // The popup opens only when ClickGuard.isFastClick(300L) returns false.
        if (!ClickGuard.isFastClick(300L)) {
            ChoiceTabView.showChoicePopup((BaseActivity) getActivity());
        }
    }

    @Override
    public void showLoading() {
        // UpdateView callback: it shows the mine dot unless the mine tab is the selected one.
        if (!isMineTabSelected())
            setMineBadgeVisible(true);
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onNoUpdate() {
        // Stops the update check that onResume would otherwise repeat.
        hasCheckedUpdate = true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showVersionTip(String newVersionName) {

    }

    @Override
    public boolean isManualCheck() {
        // Always false, so the update checker shows its result only when the server asks for it.
        return false;
    }
}
