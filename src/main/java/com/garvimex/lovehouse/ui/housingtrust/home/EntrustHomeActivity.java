/*
 * Hosts the entrust home screen: a TabHost whose three tabs (entrust, manager, mine) are mirrored
 * by a non-swipeable ViewPager through the inner TabsAdapter, plus a separate home fragment
 * attached to the main container. Lifecycle callbacks drive the rest. onCreate registers for
 * EventBus events and onDestroy unregisters. onResume restarts the MQTT service, replays any SMS
 * reminder intent, checks for updates and refreshes user data. Network replies update the shared
 * UserSession, and checkCityChange turns its read and latest notice marks into the badge on the
 * mine tab, while login, logout and commission results arrive as EventBus posts that switch tabs
 * or replay pending reminders.
 */
package com.garvimex.lovehouse.ui.housingtrust.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.message.NoticeRequest;
import com.garvimex.lovehouse.bean.message.NoticeResponse;
import com.garvimex.lovehouse.bean.user.MyRequest;
import com.garvimex.lovehouse.bean.user.RefreshDataRequest;
import com.garvimex.lovehouse.bean.user.RreshDataResponse;
import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.constants.IWBuildConfig;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.dialog.MineBannerDialog;
import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment;
import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustManagerFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.mine.SetCityFragment;
import com.garvimex.lovehouse.ui.order.OrderDetailActivity;
import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.widget.DialogExchangeModel;
import com.garvimex.lovehouse.widget.IndexViewPager;
import com.garvimex.lovehouse.widget.viewpageindicator.UnderlinePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsTracker;
import unnamed.BundleHelper;
import unnamed.BundleHolder;
import unnamed.ChoiceTabView;
import unnamed.ClickGuard;
import unnamed.CommissionResultEvent;
import unnamed.DialogFragmentHelper;
import unnamed.FragmentFactory;
import unnamed.HomePageChangeListener;
import unnamed.HomeRefreshTask;
import unnamed.HomeTabEvent;
import unnamed.LocationState;
import unnamed.MapLocationListener;
import unnamed.MqttServiceLauncher;
import unnamed.Operation;
import unnamed.PhoneNumberFormatter;
import unnamed.MainPreferenceStore;
import unnamed.RequestSender;
import unnamed.StatusHolder;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.UpdateChecker;
import unnamed.UpdateCallback;
import unnamed.UpdateView;
import unnamed.UserFavorLoader;
import unnamed.UserSession;

@EActivity(R.layout.fragment_common_bottom_tabs_viewpage)
public class EntrustHomeActivity extends BaseActivity implements UpdateCallback, UpdateView {
    @ViewById(android.R.id.tabhost)
    TabHost tabHost;

    @ViewById(R.id.pager)
    IndexViewPager pager;

    @ViewById(R.id.indicator_view)
    UnderlinePageIndicator indicator;


    /**
     * Built in initTabs; it also receives the tab host's change callbacks and supplies the pager's
     * fragments.
     */
    public TabsAdapter tabsAdapter;

    /**
     * Badge view inside the mine tab's indicator; it stays null until initTabs runs, so
     * setMineBadgeVisible must not be called before the views are bound.
     */
    TextView mineBadge;
    private MineBannerDialog bannerDialog;

    EntrustHomeFragment homeFragment;
    View managerTabView;


    /**
     * Fragment tag of the city change dialog, and also the tag that onSuccess and onFailure
     * compare against to route results to cityChangeCallback.
     */
    private final String cityChangeDialogTag = "tag_city_change_dialog";


    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always toasts.
     */
    private long lastBackTime = 0;

    /**
     * Set once onNoUpdate reports no update, after which onResume stops calling UpdateChecker for
     * this activity instance.
     */
    private boolean dataRefreshed = false;

    /**
     * Inflates the shared bottom tab layout and puts the icon above the label; the returned view
     * also holds the badge that initTabs looks up for the mine tab.
     */
    public static View createTabView(final Context context, final String text, int iconId) {
        View view = View.inflate(context, R.layout.fragment_bottom_tab_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tabtitleview);

        tv.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        tv.setText(text);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useDefaultStatusBar = false;
        // Outside production builds a HomeRefreshTask runs on a new background thread each time
        // the activity is created.
        if (!IWBuildConfig.isProduction()) {
            new Thread(new HomeRefreshTask(EntrustHomeActivity.this)).start();
        }
        // Paired with unregister in onDestroy; the onEventMainThread handlers below only receive
        // posts between the two calls.
        EventBus.getDefault().register(this);
        initHomeFragment();
        LocationState.getInstance().reset();
    }

    /**
     * Creates the home fragment, tags it with its class name and attaches it to the main container
     * with no back operation of its own.
     */
    private void initHomeFragment() {
        homeFragment = FragmentFactory.newInstance(EntrustHomeFragment.class);
        homeFragment.fragmentTag = EntrustHomeFragment.class.getName();
        homeFragment.setFragmentManager(getSupportFragmentManager());
        homeFragment.attachToMainContainer();
        homeFragment.setBackOperation(null);
        homeFragment.performTransaction(new int[]{1});
    }

    /**
     * Runs once the views are bound. The order of the addTab calls fixes the tab indices as 0
     * entrust, 1 manager and 2 mine, and isMineTabSelected, the commission event handler and the
     * analytics checks all depend on that order.
     */
    @AfterViews
    void initTabs() {
        tabHost.setup();
        tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Swiping is disabled, so pages change only through tab selection.
        pager.setCanScroll(false);
        // A limit of 3 covers all three pages, so no tab fragment is destroyed when switching
        // tabs.
        pager.setOffscreenPageLimit(3);
        tabsAdapter = new TabsAdapter(this, tabHost, pager,
                getSupportFragmentManager());
        Bundle args0 = new Bundle();


        View tv0 = createTabView(this, EntrustHomeActivity.this.getResources().getString(R.string.entrust_tab_entrust), R.drawable.home_entrust_btn_bg);
        // Only the runtime class of the instance FragmentFactory returns is registered. The
        // instance itself is dropped, and TabsAdapter.getItem later creates the real fragment from
        // that class and args0.
        tabsAdapter.addTab(tabHost.newTabSpec("entrust").setIndicator(tv0),
                FragmentFactory.newInstance(LandlordCommissionFragment.class).getClass(), args0);
        Bundle args1 = new Bundle();

        managerTabView = createTabView(this, EntrustHomeActivity.this.getResources().getString(R.string.entrust_tab_manager), R.drawable.home_manager_btn_bg);
        tabsAdapter.addTab(tabHost.newTabSpec("manager").setIndicator(managerTabView),
                FragmentFactory.newInstance(EntrustManagerFragment.class).getClass(), args1);

        Bundle args2 = new Bundle();

        View tv2 = createTabView(this, EntrustHomeActivity.this.getResources().getString(R.string.entrust_tab_mine), R.drawable.home_mine_btn_bg);
        // Kept as a field so setMineBadgeVisible can toggle it; it starts hidden.
        mineBadge = (TextView) tv2.findViewById(R.id.tab_badger);
        mineBadge.setVisibility(View.GONE);
        tabsAdapter.addTab(tabHost.newTabSpec("mine").setIndicator(tv2),
                FragmentFactory.newInstance(PersonalCenterFragment.class).getClass(), args2);

        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new HomePageChangeListener(EntrustHomeActivity.this));
    }


    /**
     * Reads versionName from the package manager; any failure is printed and yields an empty
     * string.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            versionName = MyApplication.getInstance().getPackageManager()
                    .getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Closes any banner already shown so at most one exists, then shows the two tutorial images;
     * nothing is shown while dialogHelper is null.
     */
    private void showBannerDialog() {
        dismissBannerDialog();
        if (dialogHelper != null) {
            bannerDialog = new MineBannerDialog();
            bannerDialog.images = new Drawable[]{getResources().getDrawable(R.drawable.tutorials_new_01),
                    getResources().getDrawable(R.drawable.tutorials_new_02)};
            dialogHelper.showDialog(null, bannerDialog);
        }
    }

    private void dismissBannerDialog() {
        if (bannerDialog != null) {
            bannerDialog.dismiss();
            bannerDialog = null;
        }
    }

    /**
     * When the stored "cur_app_version" differs from the current version, as judged by
     * PhoneNumberFormatter.isVersionChanged, this stores the new version, clears "is_first_show"
     * and shows the banner. Otherwise it shows the banner only if "is_first_show" is still true,
     * which is its default, and then clears it. A missing stored version is read as the current
     * one, so both compared strings are equal on a first run, and "cur_app_version" is only
     * written on the changed-version path.
     */
    public void showGuideIfNeeded() {
        Log.d("showGuideControl====", "showGuide");
        String hasShown = MainPreferenceStore.getInstance().getString("cur_app_version", getVersionName());

        if (PhoneNumberFormatter.isVersionChanged(getVersionName(), hasShown)) {
            MainPreferenceStore.getInstance().putString("cur_app_version", getVersionName());
            MainPreferenceStore.getInstance().putBoolean("is_first_show", false);
            Log.d("showGuideControl====", "showGuide====1");
            showBannerDialog();
        } else {
            if (MainPreferenceStore.getInstance().getBoolean("is_first_show", true)) {
                Log.d("showGuideControl====", "showGuide====2");
                MainPreferenceStore.getInstance().putBoolean("is_first_show", false);
                showBannerDialog();
            }
        }

    }

    /**
     * A request to show the badge is ignored while the mine tab is current, since onTabChanged
     * treats opening that tab as reading the notices; a request to hide it always applies.
     */
    public void setMineBadgeVisible(boolean isVisible) {
        if (isVisible) {
            if (!isMineTabSelected()) {
                mineBadge.setVisibility(View.VISIBLE);
            }
        } else {
            mineBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Index 2 is the mine tab because it is the third tab added in initTabs.
     */
    public boolean isMineTabSelected() {
        return tabHost.getCurrentTab() == 2;
    }

    public void selectTabByTag(String tag) {
        tabHost.setCurrentTabByTag(tag);
    }

    public void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }

    /**
     * Runs on every return to the screen: the MQTT service is started, a pending reminder in the
     * current intent is handled, the update check runs until onNoUpdate has set dataRefreshed, and
     * user data is reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        MqttServiceLauncher.startService(this);
        handleRemindIntent(getIntent());
        if (!dataRefreshed) {
            UpdateChecker.check(this);
        }
        loadUserData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // A showing choice popup consumes the press before any back operation or exit logic runs.
        if (ChoiceTabView.dismissPopup()) {
            return;
        }
        // A back operation set on the activity takes precedence. Otherwise the double-press rule
        // applies: a press at time t records t and toasts, a press at t+1000 ms exits because 1000
        // ≤ 2500, and one at t+3000 ms toasts again.
        Operation operation = getBackOperation();
        if (operation != null) {
            operation.doOperation(EntrustHomeActivity.this);
        } else if (System.currentTimeMillis() - lastBackTime > 2500) {
            // a second press within 2.5 seconds exits the app
            lastBackTime = System.currentTimeMillis();
            ToastUtils.showBottomToast(this, "再按一次返回退出安居宝");
        } else {
            SystemUtils.exitApp(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful login, login is handled, the MQTT session restarts and favors reload.
        // Otherwise (also when cancelled) the intent is replaced by an empty one, so onResume
        // finds no "fromSms" reminder to replay.
        if (requestCode == LoginManager.REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("success", false)) {
                handleLoginResult(data);
                initSession(this);
                UserFavorLoader.load(this);
            } else {
                setIntent(new Intent());
            }
        }

    }

    /**
     * The count comes from "login_from" in the result's extra map, or stays 1 when no map is
     * present. The map must hold an Integer under that key, since the value is cast and unboxed.
     */
    public void handleLoginResult(Intent data) {
        int count = 1;

        Map<String, Object> map = BundleHelper.getExtraMap(data);
        if (map != null) {
            count = (Integer) map.get("login_from");
        }

        ToggleState toggleState = new ToggleState();
        toggleState.setEnabled(true);
        toggleState.setCount(count);
        EventBus.getDefault().post(toggleState);
    }

    /**
     * The disabled toggle with count 1 is ignored by this class's ToggleState handler; the MQTT
     * session is then restarted.
     */
    public void postLogoutState() {
        ToggleState toggleState = new ToggleState();
        toggleState.setEnabled(false);
        toggleState.setCount(1);
        EventBus.getDefault().post(toggleState);
        initSession(this);
    }


    /**
     * Stops and then starts the MQTT service, so a running service is restarted after a login or
     * logout rather than left as it was.
     */
    private void initSession(Context context) {
        MqttServiceLauncher.stopService(context);
        MqttServiceLauncher.startService(context);
    }

    @Click(R.id.choice_busi_btn)
    public void onChoiceBusiClicked() {
        // A click that ClickGuard.isFastClick counts as within 300 ms of the previous one is
        // dropped.
        if (ClickGuard.isFastClick(300L)) {
            return;
        }

        ChoiceTabView.showChoicePopup(this);
    }


    /**
     * A commission result moves to the manager tab (index 1) and posts a HomeTabEvent with tab 1
     * and sub-tab 1 for other subscribers.
     */
    public void onEventMainThread(CommissionResultEvent commissionResultEvent) {
        tabHost.setCurrentTab(1);
        HomeTabEvent homeEvent = new HomeTabEvent();
        homeEvent.setTabIndex(1);
        homeEvent.setSubTabIndex(1);
        EventBus.getDefault().post(homeEvent);
    }

    /**
     * Selects the tab whose tag equals the holder's name, but only when the application's business
     * type is 2; a name matching no tag leaves the current tab unchanged.
     */
    public void onEventMainThread(BundleHolder holder) {
        if (MyApplication.getInstance().getBusinessType() == 2) {
            tabHost.setCurrentTabByTag(holder.getName());
        }
    }

    /**
     * Handles an SMS-launched reminder once. A remindType containing "entrust" opens the manager
     * tab, and one containing "order" opens the order detail. If
     * OrderDetailActivity.startIfLoggedIn returns false, the intent is kept so the ToggleState
     * handler can replay it after login. In every other case a non-null intent is replaced by an
     * empty one, so the next onResume does nothing.
     */
    private void handleRemindIntent(Intent intent) {
        if (intent != null) {
            if (getIntent().getBooleanExtra("fromSms", false)) {
                String remindType = intent.getStringExtra("remindType");
                if (remindType.contains("entrust")) {
                    selectTabByTag("manager");
                } else if (remindType.contains("order")) {
                    if (!OrderDetailActivity.startIfLoggedIn(this, intent.getExtras())){
                        setIntent(intent);
                        return;
                    }
                }
            }
            setIntent(new Intent());
        }
    }

    /**
     * Replays the pending reminder only for an enabled toggle with count 16, which
     * handleLoginResult posts when "login_from" is 16, and then clears the intent.
     */
    public void onEventMainThread(ToggleState toggleState) {
        if (toggleState.getEnabled() && toggleState.getCount() == 16) {
            handleRemindIntent(getIntent());
            setIntent(new Intent());
        }
    }


    /**
     * With login status 0, only the badge is recomputed from the stored marks. Otherwise the
     * user's data is fetched first and the badge is recomputed from the refreshed session. The
     * StatusHolder posted afterwards is inactive, so the handler below does not start a notice
     * request from it.
     */
    public void loadUserData() {
        if (UserSession.getInstance().getLoginStatus() == 0) {
            checkCityChange();
        } else {
            long userId = UserSession.getInstance().getUserId();
            MyRequest req = new RefreshDataRequest();
            req.setUserId(userId);
            RequestSender.send(this, req, new IwjwRespListener<RreshDataResponse>() {
                @Override
                public void onJsonSuccess(RreshDataResponse result) {
                    UserSession.getInstance().updateUserData(result);
                    checkCityChange();
                    StatusHolder holder = new StatusHolder();
                    holder.setActive(false);
                    EventBus.getDefault().post(holder);
                }
            });
        }
    }

    /**
     * Only an active StatusHolder triggers loadNotices.
     */
    public void onEventMainThread(StatusHolder holder) {
        if (holder.isActive()) {
            loadNotices();
        }
    }

    /**
     * Fetches notices, stores them in UserSession and recomputes the badge from the new latest
     * mark.
     */
    public void loadNotices() {
        RequestSender.send(this, new NoticeRequest(), new IwjwRespListener<NoticeResponse>() {
            @Override
            public void onJsonSuccess(NoticeResponse result) {
                UserSession.getInstance().updateNotice(result);
                checkCityChange();

            }
        });
    }

    /**
     * Shows the mine badge when the read notice mark differs from the latest mark and the notice
     * badge is enabled, and hides it otherwise. Network callbacks call this method, and the
     * annotation routes the call to the main thread before any view changes.
     */
    @UiThread
    public void checkCityChange() {
        // getReadNoticeMark must not return null, since equals is called on it.
        if (!UserSession.getInstance().getReadNoticeMark().equals(UserSession.getInstance().getLatestNoticeMark())
                && UserSession.getInstance().isNoticeBadgeEnabled()) {
            setMineBadgeVisible(true);
        } else {
            setMineBadgeVisible(false);
        }
    }

    /**
     * Opens the city picker for the second-hand sale business, passing homeFragment along.
     */
    public void showCitySelector() {
        SetCityFragment.show(getSupportFragmentManager(), homeFragment, BusinessEnum.SALE_SECONDHAND);
    }

    /**
     * Callback of the last city change dialog shown; onSuccess or onFailure reports to it.
     */
    private MapLocationListener.LocationCallback cityChangeCallback = null;

    /**
     * Does nothing if a dialog with cityChangeDialogTag is already in the fragment manager, so
     * repeated calls show a single dialog. Otherwise it stores the callback and shows a
     * cancel/confirm dialog whose message fills both placeholders with locationCityName.
     */
    public void showCityChangeDialog(final String locationCityName, MapLocationListener.LocationCallback locationCallback) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(cityChangeDialogTag);
        if (fragment != null) {
            return;
        }

        this.cityChangeCallback = locationCallback;

        String message = String.format("定位显示您在%s,需要切换至%s吗？", locationCityName, locationCityName);


        DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, cityChangeDialogTag);
        builder.setDialogContext(message)
                .setNegativeText("取消")
                .setPostiveText("确认")
                .setSpaceable(false)
                .setBackable(true)
                .setBussinessCancleable(true);

        DialogFragmentHelper.showDialog(getSupportFragmentManager(), builder.creat(), null);
    }


    /**
     * Results for other tags, or with no stored callback, are ignored. A result for the city
     * dialog calls onSwitchFinished here and onSwitchSkipped in onFailure.
     */
    @Override
    public void onSuccess(String tag) {
        if (tag.equals(cityChangeDialogTag) && this.cityChangeCallback != null) {
            this.cityChangeCallback.onSwitchFinished();
        }
    }

    @Override
    public void onFailure(String tag) {
        if (tag.equals(cityChangeDialogTag) && this.cityChangeCallback != null) {
            this.cityChangeCallback.onSwitchSkipped();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showVersionTip(String tip) {
    }

    @Override
    public void showLoading() {
        setMineBadgeVisible(true);
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onNoUpdate() {
        dataRefreshed = true;
    }

    /**
     * Keeps the TabHost and ViewPager on the same index: a tab change moves the pager without
     * animation, and onPageSelected moves the tab host. Each tab is stored as a tag, a fragment
     * class and arguments, and the pager builds its fragments from that list by position, so the
     * list order must match the tab order.
     */
    public class TabsAdapter extends FragmentPagerAdapter implements
            ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
        private final Context context;
        private final TabHost tabHost;
        private final ViewPager viewPager;
        private final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();

        /**
         * Holds the class and arguments from which getItem builds a tab's fragment.
         */
        final class TabInfo {
            private final String tag;
            private final Class<?> fragmentClass;
            private final Bundle args;

            TabInfo(String tag, Class<?> claz, Bundle args) {
                this.tag = tag;
                this.fragmentClass = claz;
                this.args = args;
            }
        }

        /**
         * Gives each tab an empty view with no minimum size, since the visible content comes from
         * the pager rather than the tab host.
         */
        class EmptyTabContentFactory implements TabHost.TabContentFactory {
            private final Context context;

            public EmptyTabContentFactory(Context context) {
                this.context = context;
            }

            @Override
            public View createTabContent(String tag) {
                View v = new View(context);

                v.setMinimumHeight(0);
                v.setMinimumWidth(0);

                return v;
            }
        }

        /**
         * Registers itself as the tab host's change listener and as the pager's adapter, so tabs
         * must then be added through addTab.
         */
        public TabsAdapter(FragmentActivity activity, TabHost tabHost,
                           ViewPager pager, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.context = activity;
            this.tabHost = tabHost;
            this.viewPager = pager;
            this.tabHost.setOnTabChangedListener(this);
            this.viewPager.setAdapter(this);
        }

        /**
         * TabHost.addTab throws if a spec has no content, so each spec gets the empty factory
         * first. The TabInfo is appended at the same index as the new tab, and
         * notifyDataSetChanged lets the pager see the new count.
         */
        public void addTab(TabHost.TabSpec tabSpec, Class<?> claz, Bundle args) {
            tabSpec.setContent(new EmptyTabContentFactory(context));
            String tag = tabSpec.getTag();
            TabInfo info = new TabInfo(tag, claz, args);
            tabInfos.add(info);
            tabHost.addTab(tabSpec);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        /**
         * Every registered class must extend BaseFragment because of the cast. The fragment is
         * built from the stored class name and arguments through Fragment.instantiate, which needs
         * a public no-argument constructor.
         */
        @Override
        public Fragment getItem(int position) {
            TabInfo tabInfo = tabInfos.get(position);
            BaseFragment fragment = (BaseFragment) Fragment.instantiate(
                    context, tabInfo.fragmentClass.getName(), tabInfo.args);
            fragment.setBackOperation(null);
            return fragment;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Index 1 is the manager tab, and its selection is logged to analytics.
            if (position == 1) {
                AnalyticsHelper.getInstance().onEvent("tab_entrust_management");
            }
            TabWidget widget = tabHost.getTabWidget();
            widget.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
            // keep the tab widget from taking focus while the tab is switched
            int oldFocusability = widget.getDescendantFocusability();
            widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // TabHost.setCurrentTab returns early for the index already current, so this does not
            // loop back through onTabChanged into another page change.
            tabHost.setCurrentTab(position);
            widget.setDescendantFocusability(oldFocusability);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        /**
         * Moves the pager to the new tab without smooth scrolling. On the mine tab the latest
         * notice mark is copied into the read mark and the badge is hidden, so the notices count
         * as read. On the manager tab a page event is tracked.
         */
        @Override
        public void onTabChanged(String tag) {
            int position = tabHost.getCurrentTab();
            viewPager.setCurrentItem(position, false);

            if (isMineTabSelected()) {
                if (!UserSession.getInstance().getReadNoticeMark().equals(UserSession.getInstance().getLatestNoticeMark())) {
                    UserSession.getInstance().setReadNoticeMark(UserSession.getInstance().getLatestNoticeMark());
                }
                setMineBadgeVisible(false);
            }

            if (position == 1) {
                AnalyticsTracker.trackPageEvent("210", "manage");
            }
        }
    }

    @Override
    public boolean isManualCheck() {
        return false;
    }


}
