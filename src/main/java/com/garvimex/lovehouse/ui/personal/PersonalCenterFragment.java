/*
 * Builds the "Mine" page. It shows a logged-out or logged-in header and menu rows whose visibility
 * depends on the app's business type, the current city and the server's "my info" counts.
 * refreshPersonalInfo runs on resume and when the fragment is shown again, and starts three
 * requests. Their listener classes write back into myResponse, the cached user record and the
 * session, then call refreshMenu, refreshUserView or updateRemindDot. Entries that need a login
 * store pendingAction and start login. The ToggleState event that follows a successful login
 * replays that action. refreshUserView sets pendingAction back to normal once the view redraws. A
 * tutorial banner dialog shows once per install and again after a version change.
 */
package com.garvimex.lovehouse.ui.personal;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.message.NoticeRequest;
import com.garvimex.lovehouse.bean.user.MyInfoPageRequest;
import com.garvimex.lovehouse.bean.user.UserInfoRequest;
import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.bean.user.UserMyResponse;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.dialog.MineBannerDialog;
import com.garvimex.lovehouse.ui.message.MessageActivity;
import com.garvimex.lovehouse.ui.order.OrderListActivity;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager.LoginAction;
import com.garvimex.lovehouse.ui.personal.manager.UserInfoBase;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.MemoConfig;
import unnamed.PersonalCenterAnimationEndListener;
import unnamed.PersonalCenterAnimatorListener;
import unnamed.PersonalCenterAvatarLoadListener;
import unnamed.PersonalCenterLoginClickListener;
import unnamed.PersonalCenterMessageCallback;
import unnamed.PersonalCenterPhotoClickListener;
import unnamed.PersonalCenterScaleAnimationListener;
import unnamed.PersonalNavigator;
import unnamed.StatusHolder;
import unnamed.ToggleState;
import unnamed.UserInfoEvent;
import unnamed.UserInfoManager;
import unnamed.UserSession;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsTracker;
import unnamed.BundleHelper;
import unnamed.FeedbackHelper;
import unnamed.FragmentFactory;
import unnamed.PhoneNumberFormatter;
import unnamed.MainPreferenceStore;
import unnamed.CollectionFactory;
import unnamed.RequestSender;
import unnamed.ViewHelper;

/**
 * 我的 首页
 * 
 */
@EFragment(R.layout.personal_layout)
public class PersonalCenterFragment extends BaseFragment {


    /**
     * 我的 中 房源订单 的RelativeLayout
     */
    @ViewById(R.id.mine_my_order)
    RelativeLayout myOrderLayout;

    /**
     * 我的 中 房源消息 右侧有提示标记 的TextView
     */
    @ViewById(R.id.message_state_text)
    TextView messageStateText;

    /**
     * 我的 中 我的收藏 右侧有数字标签 的TextView
     */
    @ViewById(R.id.collect_state_text)
    TextView collectStateText;

    /**
     * 我的 中 我的投诉 右侧有数字标签 的TextView
     */
    @ViewById(R.id.complaint_state_text)
    TextView complaintStateText;

    /**
     * 我的 中 房源订单 右侧新订单数 的TextView
     */
    @ViewById(R.id.order_state_text)
    TextView orderStateText;

    /**
     * 我的 中 房源订单 右侧订单总数 的TextView
     */
    @ViewById(R.id.order_num)
    TextView orderNumText;

    /**
     * 我的 中 服务热线 右侧有电话的 的TextView
     */
    @ViewById(R.id.mine_service_tel)
    TextView serviceTelText;

    @ViewById(R.id.mine_personal_container)
    LinearLayout personalContainer;

    @ViewById(R.id.mine_consultant_container)
    LinearLayout consultantContainer;

    @ViewById(R.id.purchase_notice_container)
    LinearLayout purchaseNoticeContainer;

    @ViewById(R.id.encyclopedias_container)
    LinearLayout encyclopediasContainer;

    @ViewById(R.id.mine_mycollect_container)
    LinearLayout myCollectContainer;

    @ViewById(R.id.personal_root_view)
    LinearLayout personalRootView;

    /**
     * 正常流程下, 点击后出登录页面, 登录成功后停驻在"我的"布局上, 未登录, 未登录时, 点击需要登录的入口后, 跳到登录页面, 登回来后,
     * 有要跳入某个页面
     */
    private LoginManager.LoginAction pendingAction = LoginAction.ACTION_INDEX_NORMAL;

    /**
     * Per-user counts and flags from the my-info request. Logged out or a failed request leaves it
     * null. Every update* method then hides its badge or entry, so a null value never needs a
     * separate branch elsewhere.
     */
    UserMyResponse myResponse;

    /**
     * Set from ToggleState events and through the static setLoggedIn. The menu and header do not
     * read it; they ask UserSession for the login state each time.
     */
    private boolean loggedIn = false;

    /**
     * Created lazily in onCreate. It opens every secondary screen: attention, complain, agent
     * menu, notices, help centre and personal info.
     */
    private PersonalNavigator personalNavigator;

    /**
     * Built in the constructor, so it exists before any lifecycle callback. Its messages are
     * handled by PersonalCenterMessageCallback, which holds this fragment.
     */
    private Handler handler = null;

    private MineBannerDialog bannerDialog;

    private final int retryLimit = 3;

    /**
     * Created and set to true in onCreate. The static accessors below read and clear it from
     * outside this class.
     */
    private AtomicBoolean firstVisit;

    /**
     * Both avatar views stay null until refreshUserView runs with a logged-in session.
     * playAvatarAnimation and the static getters must not be used before then.
     */
    private CircleImageView defaultPhotoView;

    private CircleImageView agentPhotoView;

    public PersonalCenterFragment() {
        // The handler is created here rather than in onCreate, so listeners that reach it through
        // getHandler never see it null.
        handler = new Handler(new PersonalCenterMessageCallback(this));
    }

    // 供外部监听器访问私有状态
    public static boolean isLoggedIn(PersonalCenterFragment fragment) {
        // These static accessors let the listener classes in the other package read and change
        // private fields without a reference to private members.
        return fragment.loggedIn;
    }

    public static boolean setLoggedIn(PersonalCenterFragment fragment, boolean loggedIn) {
        fragment.loggedIn = loggedIn;
        return loggedIn;
    }

    public static Handler getHandler(PersonalCenterFragment fragment) {
        return fragment.handler;
    }

    public static CircleImageView getDefaultPhotoView(PersonalCenterFragment fragment) {
        return fragment.defaultPhotoView;
    }

    public static CircleImageView getAgentPhotoView(PersonalCenterFragment fragment) {
        return fragment.agentPhotoView;
    }

    // firstVisit: the avatar flip (message 3) plays once per fragment, after the first avatar load
    public static boolean shouldRetryAvatarLoad(PersonalCenterFragment fragment) {
        // Returns true from onCreate until setAvatarAnimating(false) is called. A new fragment
        // instance starts again at true.
        return fragment.firstVisit.get();
    }

    /**
     * Writes the same flag that shouldRetryAvatarLoad reads. Passing false makes later checks
     * return false for the rest of this fragment's life.
     */
    public static void setAvatarAnimating(PersonalCenterFragment fragment, boolean animating) {
        fragment.firstVisit.set(animating);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps the existing navigator if onCreate runs again on a retained
        // instance.
        if (personalNavigator == null) {
            personalNavigator = new PersonalNavigator();
        }
        // Registration here is paired with unregister in onDestroy. The three onEventMainThread
        // overloads receive events only in that window.
        EventBus.getDefault().register(this);

        // Starts as true so the first avatar load counts as the first visit.
        firstVisit = new AtomicBoolean();
        firstVisit.set(true);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        View topBarView = rootView.findViewById(R.id.mine_top_bar);

        // Pads the top bar under the system status bar. It is applied once per created view.
        FeedbackHelper.applyStatusBarPadding(getActivity(), topBarView);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-fetches data, so counts changed on other screens show up when the user
        // returns.
        refreshPersonalInfo();
        Log.d("onResume===", "onResume = showGuide");
        checkGuide();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the fragment while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged===", "onHiddenChanged = showGuide");
        checkGuide();
        // When hidden, the guide check still runs but does nothing, because checkGuide requires
        // isVisible. A refresh happens only when the page is shown again.
        if (!hidden) {
            refreshPersonalInfo();
        }
    }

    /**
     * 登录状态变化时 处理相应的事件
     */
    public void onEventMainThread(ToggleState state) {
        // An enabled state marks the user as logged in. A disabled state clears everything tied to
        // the old user.
        if (state.getEnabled()) {
            loggedIn = true;
            // Only a count of 1 triggers the refresh and replays the stored action. For example, a
            // logged-out tap on orders stores ACTION_INDEX_ORDER. The login then posts an enabled
            // state with count 1, which reloads the data and opens OrderListActivity.
            if (state.getCount() == 1) {
                refreshPersonalInfo();
                handleLoginAction(pendingAction);
            }

        } else {
            // On logout, the pending action and the counts are dropped, and the view is redrawn in
            // its logged-out form.
            pendingAction = LoginAction.ACTION_INDEX_NORMAL;
            loggedIn = false;
            myResponse = null;
            refreshUserView();
        }
    }

    /**
     * 登录成功过后 刷新个人详情后 进入之前点击的页面
     * 
     * @param pendingAction
     */
    public void handleLoginAction(LoginAction pendingAction) {
        // The parameter shadows the field. Only the action passed in is tested, by its index. An
        // action that matches none of the four branches opens nothing, and pendingAction itself is
        // not reset here.
        if (pendingAction.isActionIndex(LoginAction.ACTION_INDEX_MESSAGE.getActionIndex())) {
            BundleHelper.startActivity(getActivity(), FragmentFactory.resolve(MessageActivity.class).getClass(),
                    new HashMap<String, Object>());
        } else if (pendingAction.isActionIndex(LoginAction.ACTION_INDEX_ORDER.getActionIndex())) {
            BundleHelper.startActivity(getActivity(), FragmentFactory.resolve(OrderListActivity.class).getClass(),
                    new HashMap<String, Object>());
        } else if (pendingAction.isActionIndex(LoginAction.ACTION_INDEX_ATTENTION.getActionIndex())) {
            personalNavigator.openAttention(getActivity());
        } else if (pendingAction.isActionIndex(LoginAction.ACTION_INDEX_COMPLAIN.getActionIndex())) {
            personalNavigator.openComplain(getActivity());
        }
    }

    public void onEventMainThread(UserInfoEvent event) {
        // Copies the event into a UserInfoBase and stores it in the local cache. refreshUserView
        // then reads the name, gender and mobile back from that cache.
        UserInfoBase userInfo = new UserInfoBase();
        userInfo.setUserId(event.getUserId());
        userInfo.setRealName(event.getRealName());
        userInfo.setGender(event.getGender());
        userInfo.setMobile(event.getMobile());
        UserInfoManager.getInstance(MyApplication.getInstance()).saveUserInfo(userInfo);
        refreshUserView();
    }

    @AfterViews
    void initViews() {
        String serviceTelTxt = UserSession.getInstance().getServicePhone();
        // The service phone from the session is formatted into a string resource and rendered as
        // HTML, so markup in the resource is displayed styled.
        serviceTelText.setText(Html.fromHtml(getActivity().getResources().getString(R.string.mine_service_tell_txt,
                serviceTelTxt)));
        FeedbackHelper.applyRootPadding(personalRootView);
        // The header block stays hidden until refreshUserView has filled it. That only happens
        // while the fragment is visible and added.
        personalContainer.setVisibility(View.GONE);
        updateRemindDot();
    }

    private void showBannerDialog() {
        // Closing any earlier dialog first keeps at most one banner dialog referenced and on
        // screen.
        dismissBannerDialog();
        // dialogHelper comes from the base class. When it is null, no dialog is shown, but the
        // guide preferences have already been updated by showGuide.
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
     * 
     * 我的收藏
     * 
     * @param loggedIn
     */
    private void updateCollectionCount(boolean loggedIn) {
        // The flag argument is not consulted. Visibility depends only on the session's login state
        // (0 or 1) and on myResponse. Any other login state leaves the badge unchanged.
        if (UserSession.getInstance().getLoginState() == 0) {
            collectStateText.setVisibility(View.GONE);
        } else if (UserSession.getInstance().getLoginState() == 1) {
            if (myResponse != null) {
                collectStateText.setVisibility(View.VISIBLE);
                int collectionNum = myResponse.getCollectionNum();
                // A count of 0 or less hides the badge. For example, collectionNum 3 displays
                // "(3)".
                if (collectionNum > 0)
                    collectStateText.setText("(" + collectionNum + ")");
                else
                    collectStateText.setVisibility(View.GONE);
            } else {
                collectStateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 
     * 我的投诉
     * 
     * @param loggedIn
     */
    private void updateComplaintCount(boolean loggedIn) {
        if (UserSession.getInstance().getLoginState() == 0) {
            complaintStateText.setVisibility(View.GONE);
        } else if (UserSession.getInstance().getLoginState() == 1) {
            if (myResponse != null) {
                complaintStateText.setVisibility(View.VISIBLE);
                int complaintNum = myResponse.getComplaintNum();
                if (complaintNum > 0)
                    complaintStateText.setText("(" + complaintNum + ")");
                else
                    complaintStateText.setVisibility(View.GONE);
            } else {
                complaintStateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 租房才显示购租指南
     */
    private void updateBuyNotice(boolean loggedIn) {

        // The flag is true only for business type 0 (see refreshMenu). With the flag, hasBuyNotice
        // 0 hides both rows, 1 shows the purchase notice and 2 shows the encyclopedia row. Without
        // the flag, only 2 shows the encyclopedia row. Other values with the flag set leave both
        // rows as they were.
        CityManager cityManager = CityManager.getInstance(getActivity());
        CityDBItem city = cityManager.getCurrentCity();
        if (city != null) {
            int hasBuyNotice = city.getHasBuyNotice();
            if (loggedIn) {
                if (hasBuyNotice == 0) {
                    purchaseNoticeContainer.setVisibility(View.GONE);
                    encyclopediasContainer.setVisibility(View.GONE);
                } else if (hasBuyNotice == 1) {
                    purchaseNoticeContainer.setVisibility(View.VISIBLE);
                    encyclopediasContainer.setVisibility(View.GONE);
                } else if (hasBuyNotice == 2) {
                    purchaseNoticeContainer.setVisibility(View.GONE);
                    encyclopediasContainer.setVisibility(View.VISIBLE);
                }
            } else {
                purchaseNoticeContainer.setVisibility(View.GONE);
                if (hasBuyNotice == 2) {
                    encyclopediasContainer.setVisibility(View.VISIBLE);
                } else {
                    encyclopediasContainer.setVisibility(View.GONE);
                }
            }
        } else {
            purchaseNoticeContainer.setVisibility(View.GONE);
            encyclopediasContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 我的经纪人
     */
    private void updateAgentEntry(boolean loggedIn) {

        // Shown only when the flag is set (business types 0 and 1), the user is logged in and
        // myResponse reports hasAgent 1. A hasAgent value other than 0 or 1 keeps the previous
        // visibility.
        if (loggedIn) {
            if (UserSession.getInstance().getLoginState() == 0) {
                consultantContainer.setVisibility(View.GONE);
            } else if (UserSession.getInstance().getLoginState() == 1) {
                if (myResponse != null) {
                    int hasAgent = myResponse.getHasAgent();
                    if (hasAgent == 0) {
                        consultantContainer.setVisibility(View.GONE);
                    } else if (hasAgent == 1) {
                        consultantContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    consultantContainer.setVisibility(View.GONE);
                }
            }
        } else {
            consultantContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 房源订单
     * 
     * @param loggedIn
     */
    public void updateOrderEntry(boolean loggedIn) {
        // Both labels are made visible first, then each is hidden again when its count is zero.
        // For example, orderCnt 5 with newOrderCnt 0 hides the new-order badge and shows "(5)".
        if (myResponse != null) {
            orderStateText.setVisibility(View.VISIBLE);
            orderNumText.setVisibility(View.VISIBLE);

            int orderNum = myResponse.getOrderCnt();
            int newOrderNum = myResponse.getNewOrderCnt();
            // A positive new-order count turns the label into a pill: white 12-size text, the
            // order background drawable, and 8dp horizontal by 2dp vertical padding converted to
            // pixels.
            if (newOrderNum > 0) {
                orderStateText.setText(getActivity().getResources().getString(R.string.my_order_num_text,
                        newOrderNum));
                orderStateText.setTextAppearance(getActivity(), R.style.text_12_ffffff);
                orderStateText.setBackgroundResource(R.drawable.mine_order_text_bg);
                orderStateText.setPadding(ViewHelper.dpToPx(getActivity(), 8.0F),
                        ViewHelper.dpToPx(getActivity(), 2.0F), ViewHelper.dpToPx(getActivity(), 8.0F),
                        ViewHelper.dpToPx(getActivity(), 2.0F));
            } else {
                orderStateText.setVisibility(View.GONE);
            }
            if (orderNum > 0) {
                orderNumText.setText("(" + orderNum + ")");
            } else {
                orderNumText.setVisibility(View.GONE);
            }
        } else {
            orderStateText.setVisibility(View.GONE);
            orderNumText.setVisibility(View.GONE);
        }
    }

    public void refreshMenu() {
        // Business type 0 enables every flag-dependent row. Type 1 drops only the buy-notice flag.
        // Type 2 also hides the agent row and clears the collection flag. Any other type leaves
        // the menu untouched.
        switch (MyApplication.getInstance().getBusinessType()) {
            case 0:
                updateAgentEntry(true);
                updateCollectionCount(true);
                updateBuyNotice(true);
                updateOrderEntry(true);
                updateComplaintCount(true);
                break;
            case 1:
                updateAgentEntry(true);
                updateCollectionCount(true);
                updateBuyNotice(false);
                updateOrderEntry(true);
                updateComplaintCount(true);
                break;
            case 2:
                updateAgentEntry(false);
                updateCollectionCount(false);
                updateBuyNotice(false);
                updateOrderEntry(true);
                updateComplaintCount(true);
                break;
        }
    }

    /**
     * 设置drawable在某个位置
     * 
     * @param textView
     * @param drawable
     * @param w
     * @param h
     */
    @SuppressWarnings("deprecation")
    public void setCompoundDrawable(TextView textView, Drawable drawable, int w, int h) {
        if (drawable != null) {
            // A width or height of 0 falls back to the drawable's intrinsic size. For example, w=0
            // with h=16 keeps the natural width and a height of 16.
            drawable.setBounds(0, 0, w == 0 ? drawable.getIntrinsicWidth() : w, h == 0 ? drawable.getIntrinsicHeight()
                    : h);
        }
        // The drawable goes in the right slot and the other three slots are cleared. Passing null
        // removes the right drawable.
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 检测是否需要显示引导页
     */
    public void checkGuide() {
        // The guide is skipped for business type 2 and whenever the fragment is hidden or
        // detached, so calls from onResume and onHiddenChanged before layout do nothing.
        if (!isBusinessTypeTwo() && this.isVisible() && this.isAdded())
            showGuide();
    }

    /**
     * 显示引导页
     */
    public void showGuide() {
        Log.d("showGuideControl====", "showGuide");
        boolean isFirstShow;
        // On a fresh install nothing is stored, so the running version becomes the default. The
        // comparison then reports no change, and the is_first_show flag decides whether to show.
        String curAppVersion = MainPreferenceStore.getInstance().getString("cur_app_version",
                getAppVersionName());
        // When isNewVersion returns true, the stored version is replaced and the first-show flag
        // is cleared before showing. The next check therefore finds neither condition, and the
        // banner shows only once per version.
        boolean isNew = PhoneNumberFormatter.isNewVersion(getAppVersionName(), curAppVersion);
        if (isNew) { // 更新版本
            MainPreferenceStore.getInstance().setString("cur_app_version", getAppVersionName());
            MainPreferenceStore.getInstance().setBoolean("is_first_show", false);
            Log.d("showGuideControl====", "showGuide====1");
            showBannerDialog();

        } else {
            // Defaults to true, so the first check after install shows the banner and stores
            // false. Later checks do nothing until the version changes.
            isFirstShow = MainPreferenceStore.getInstance().getBoolean("is_first_show", true);
            if (isFirstShow) { // 首次显示
                Log.d("showGuideControl====", "showGuide====2");
                MainPreferenceStore.getInstance().setBoolean("is_first_show", false);
                showBannerDialog();
            }
        }
    }

    public boolean isBusinessTypeTwo() {
        boolean flag = false;
        // Only business type 2 returns true. Every other value, including unknown ones, returns
        // false.
        switch (MyApplication.getInstance().getBusinessType()) {
            case 2:
                flag = true;
                break;
        }
        return flag;
    }

    public String getAppVersionName() {
        String versionName = "";
        // Any exception during the package lookup is logged, and the method returns the initial
        // value instead of throwing.
        try {
            versionName = MyApplication.getInstance().getPackageManager()
                    .getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;

    }

    public void refreshUserView() {
        // Nothing is drawn while the fragment is hidden or detached. The header then stays at its
        // earlier state until a later call that passes this check.
        if (this.isVisible() && this.isAdded()) {
            refreshMenu();

            // A pending action that is not normal means a post-login navigation has just been
            // handled. That redraw resets the action instead of showing the guide, so the guide
            // does not open on top of the new screen.
            if (pendingAction.isActionIndex(LoginAction.ACTION_INDEX_NORMAL.getActionIndex())) {
                Log.d("setUIData===", "setUIData = showGuide");
                checkGuide();
            } else {
                pendingAction = LoginManager.LoginAction.ACTION_INDEX_NORMAL;
            }

            LinearLayout nologinLayout = (LinearLayout) ViewHelper.find(personalContainer, R.id.personal_layout_nologin);
            LinearLayout loginLayout = (LinearLayout) ViewHelper.find(personalContainer, R.id.personal_layout_login);
            FrameLayout photoLayout = (FrameLayout) ViewHelper.find(personalContainer, R.id.personal_photo_layout);

            // Only states 0 and 1 are handled. Any other value still makes the container visible,
            // with whichever sub-layout was shown before.
            int loginState = UserSession.getInstance().getLoginState();

            if (loginState == 0) {
                nologinLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);

                Button loginBtn = (Button) ViewHelper.find(nologinLayout, R.id.login_btn);
                // The login and avatar listeners are set on each redraw because the views are
                // looked up again each time.
                loginBtn.setOnClickListener(loginClickListener);
            } else if (loginState == 1) {
                nologinLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                photoLayout.setOnClickListener(photoClickListener);

                TextView userNameTv = (TextView) ViewHelper.find(loginLayout, R.id.user_name);
                TextView userPhoneTv = (TextView) ViewHelper.find(loginLayout, R.id.user_phone);

                with1: {
                    long defaultId = 0;
                    // The cached user record is looked up by the id stored in preferences, with 0
                    // as the default. When no record exists, the name and phone views keep their
                    // previous text.
                    long removeId = MainPreferenceStore.getInstance().getLong("userinfo_key_user_id",
                            Long.valueOf(defaultId));
                    UserInfoBase removeBase = UserInfoManager.getInstance(MyApplication.getInstance()).getUserInfo(
                            Long.valueOf(removeId));
                    int removeGen = 0;
                    if (removeBase != null) {
                        removeGen = removeBase.getGender();

                        String gen = "";
                        // Gender 1 and 2 add a form of address after the name. For example, a real
                        // name of "Li" with gender 1 becomes "Li" plus a space plus the male
                        // title. Other genders show the name alone.
                        if (removeGen == 1) {
                            gen = MyApplication.getInstance().getString(R.string.personal_gender_boy_call);
                        } else if (removeGen == 2) {
                            gen = MyApplication.getInstance().getString(R.string.personal_gender_girl_call);
                        }

                        // A null real name is treated as empty, so the text never includes "null".
                        String realName = removeBase.getRealName() == null ? "" : removeBase.getRealName();
                        if (!"".equals(gen)) {
                            userNameTv.setText(realName + " " + gen);
                        } else {
                            userNameTv.setText(realName);
                        }

                        String phone = removeBase.getMobile();
                        // The mobile number is passed through the formatter before display.
                        String phoneNum = PhoneNumberFormatter.format(phone);
                        userPhoneTv.setText(phoneNum);
                    }
                }

                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                // The avatar is cached in memory and on disk and decoded as RGB_565. The default
                // avatar is shown while loading, on failure, and for an empty URI.
                builder.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                        .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageForEmptyUri(R.drawable.avatar_default).showImageOnFail(R.drawable.avatar_default)
                        .showImageOnLoading(R.drawable.avatar_default).displayer(new SimpleBitmapDisplayer());

                // The avatar views are looked up here on each logged-in redraw, and this is where
                // their fields are first set.
                defaultPhotoView = (CircleImageView) personalContainer.findViewById(R.id.mine_agent_photo_default);
                agentPhotoView = (CircleImageView) personalContainer.findViewById(R.id.mine_agent_photo);

                // Loading results go to avatarLoadListener, which works with the avatar views
                // stored just above.
                ImageLoader.getInstance().displayImage("", agentPhotoView, builder.build(), avatarLoadListener);
            }
            // The header is revealed only after one of the login branches has configured it.
            personalContainer.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 
     * 执行属性动画
     * 
     * @param target
     * @param animationId
     */
    public void playAnimation(View target, int animationId) {
        // The animator is loaded from the application context and started at once. The listener
        // receives both this fragment and the set.
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(MyApplication.getInstance(), animationId);
        set.setTarget(target);
        set.addListener(new PersonalCenterAnimatorListener(this, set));
        set.start();
    }

    /**
     * 
     * 构造上传参数
     * 
     * @return
     */
    public Map<String, Object> buildParams() {
        Map<String, Object> params = null;
        // When logged in, the four user fields come from the cached record for the id stored in
        // preferences.
        if (UserSession.getInstance().getLoginState() == 1) {
            long defaultId = 0;
            long removeId = MainPreferenceStore.getInstance().getLong("userinfo_key_user_id", Long.valueOf(defaultId));
            UserInfoBase removeBase = UserInfoManager.getInstance(MyApplication.getInstance()).getUserInfo(Long.valueOf(removeId));

            params = CollectionFactory.create();
            params.put("userId", removeBase.getUserId());
            params.put("userName", removeBase.getRealName());
            params.put("userSex", removeBase.getGender());
            params.put("userPhone", removeBase.getMobile());
        } else {
            // Logged out, only CollectionFactory.create() is returned, without user fields.
            params = CollectionFactory.create();
        }
        return params;
    }

    /**
     * 头像执行缩放动画
     */
    public void playAvatarAnimation() {
        // The second half scales the X axis from 0 to 1 around the view's centre over 200 ms.
        // fillAfter keeps it at full width when it ends.
        ScaleAnimation in = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        in.setDuration(200);
        in.setFillAfter(true);
        in.setInterpolator(new LinearInterpolator());
        in.setAnimationListener(new PersonalCenterAnimationEndListener(this));

        // The first half collapses the X axis from 1 to 0 around the centre while Y stays at 1.
        // Together with the second half it reads as a horizontal flip.
        ScaleAnimation out = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        out.setDuration(200);
        out.setInterpolator(new LinearInterpolator());
        // The listener is given the second half. Only the collapse is started here, on
        // defaultPhotoView, which must already have been set by refreshUserView.
        out.setAnimationListener(new PersonalCenterScaleAnimationListener(this, in));
        defaultPhotoView.startAnimation(out);
    }

    /**
     * These listeners are field initialisers, so each fragment instance has its own, bound to this
     * fragment.
     */
    private View.OnClickListener loginClickListener = new PersonalCenterLoginClickListener(this);

    /**
     * 头像加载监听器
     */
    private ImageLoadingListener avatarLoadListener = new PersonalCenterAvatarLoadListener(this);

    public View.OnClickListener photoClickListener = new PersonalCenterPhotoClickListener(
            this);

    public void onEventMainThread(StatusHolder holder) {
        // An active status fetches a fresh notice count from the server. An inactive one only
        // redraws the dot from the flag already in the session.
        if (holder.isActive()) {
            requestNoticeCount();
        } else {
            updateRemindDot();
        }
    }

    @Click(R.id.mine_consultant_container)
    public void onAttentionClick() {
        // This handler, the message handler, the order handler and the collect handler share one
        // pattern. When logged out, the action is stored and login starts with source 1, so the
        // ToggleState event can replay it. When logged in, it runs at once.
        if (UserSession.getInstance().getLoginState() == 0) {
            pendingAction = LoginManager.LoginAction.ACTION_INDEX_ATTENTION;
            // 调起登录 携带源位置
            LoginManager.loginWithSource(getActivity(), 1);
        } else {
            handleLoginAction(LoginAction.ACTION_INDEX_ATTENTION);
        }
    }

    @Click(R.id.mine_message_container)
    public void onMessageClick() {
        AnalyticsTracker.trackClick("220", "message");
        AnalyticsHelper.getInstance().onEvent("mine_message_tips_button_click");
        if (UserSession.getInstance().getLoginState() == 0) {
            pendingAction = LoginManager.LoginAction.ACTION_INDEX_MESSAGE;
            // 调起登录 携带源位置
            LoginManager.loginWithSource(getActivity(), 1);
        } else {
            handleLoginAction(LoginAction.ACTION_INDEX_MESSAGE);
        }
    }

    @Click(R.id.mine_my_order)
    public void onOrderClick() {
        AnalyticsTracker.trackClick("220", "myorder");
        AnalyticsHelper.getInstance().onEvent("mine_mine_order");
        if (UserSession.getInstance().getLoginState() == 0) {
            pendingAction = LoginManager.LoginAction.ACTION_INDEX_ORDER;
            // 调起登录 携带源位置
            LoginManager.loginWithSource(getActivity(), 1);
        } else {
            handleLoginAction(LoginAction.ACTION_INDEX_ORDER);
        }
    }

    @Click(R.id.mine_agent_menu_container)
    public void onAgentMenuClick() {
        // This entry opens without any login check.
        AnalyticsHelper.getInstance().onEvent("mine_agent_menu_item_click");
        personalNavigator.openAgentMenu(getActivity());
    }

    @Click(R.id.mine_mycollect_container)
    public void onComplainClick() {

        // Although it is bound to the collect row, this handler stores and runs the complain
        // action, which opens personalNavigator.openComplain.
        if (UserSession.getInstance().getLoginState() == 0) {
            pendingAction = LoginManager.LoginAction.ACTION_INDEX_COMPLAIN;
            // 调起登录 携带源位置
            LoginManager.loginWithSource(getActivity(), 1);
        } else {
            handleLoginAction(LoginAction.ACTION_INDEX_COMPLAIN);
        }
    }

    @Click(R.id.purchase_notice_container)
    public void onBuyNoticeClick() {

        // Both notice rows pass the current city's buy-notice URL and its refresh flag. They
        // differ only in the navigator method they call.
        CityManager cityManager = CityManager.getInstance(getActivity());
        CityDBItem city = cityManager.getCurrentCity();
        Log.d("BuyNoticeUrl::", city.getBuyNoticeUrl());
        AnalyticsHelper.getInstance().onEvent("mine_notice_menu_item_click");
        personalNavigator.openBuyNotice(getActivity(), city.getBuyNoticeUrl(),city.getNeedRefresh());
    }

    @Click(R.id.encyclopedias_container)
    public void onCityNoticeClick() {

        CityManager cityManager = CityManager.getInstance(getActivity());
        CityDBItem city = cityManager.getCurrentCity();
        Log.d("BuyNoticeUrl::", city.getBuyNoticeUrl());
        AnalyticsHelper.getInstance().onEvent("mine_notice_menu_item_click");
        personalNavigator.openCityNotice(getActivity(), city.getBuyNoticeUrl(),city.getNeedRefresh());
    }

    @Click(R.id.mine_help_center_container)
    public void onHelpCenterClick() {
        CityManager cityManager = CityManager.getInstance(getActivity());
        CityDBItem city = cityManager.getCurrentCity();
        // The help URL comes from MemoConfig. Only the refresh flag is taken from the current
        // city.
        String helpUrl = MemoConfig.getInstance().getHelpCenterUrl();
        personalNavigator.openHelpCenter(getActivity(), helpUrl,city.getNeedRefresh());
    }

    @Click(R.id.mine_userinfo)
    public void onPersonalInfoClick() {
        personalNavigator.openPersonalInfo(getActivity());
    }

    @Click(R.id.mine_service_container)
    public void onServicePhoneClick() {
        String servicePhone = UserSession.getInstance().getServicePhone();
        callPhone(servicePhone);
    }


    public void requestUserInfo() {
        UserInfoRequest request = new UserInfoRequest();
        // The session's long user id is narrowed to int for this request.
        request.setUserId((int) UserSession.getInstance().getUserId());
        RequestSender.send(this, request, new PersonalCenterUserInfoListener(this, this));
    }

    /**
     * 业务类型
     * 
     * @return
     */
    public int getBizType() {
        // Maps business type 1 to bizType 1 and type 0 to 2. Type 2 and any other value stay at
        // -1.
        int bisType = -1;
        switch (MyApplication.getInstance().getBusinessType()) {
            case 1:
                bisType = 1;

                break;
            case 0:
                bisType = 2;
                break;
            case 2:
                break;
        }
        return bisType;
    }

    /**
     * 刷新个人中心信息
     */
    void refreshPersonalInfo() {
        // When logged out, no request is sent. Clearing myResponse makes the redraw hide every
        // count.
        if (UserSession.getInstance().getLoginState() == 0) {
            myResponse = null;
            refreshUserView();
        } else {
            MyInfoPageRequest req = new MyInfoPageRequest();
            req.setUserId(UserSession.getInstance().getUserId());
            // The request's city id is the current city's province id.
            req.setCityId(CityManager.getInstance(getActivity()).getCurrentCity().getProvinceId());
            req.setBizType(getBizType());
            // The three requests are sent one after another without waiting. Each response reaches
            // the fragment through its own listener: the my-info listener sets myResponse and the
            // menu, the user-info listener refreshes the header, and the notice listener updates
            // the red dot.
            RequestSender.send(this, req, new PersonalCenterMyInfoListener(this, this));
            requestUserInfo();
            requestNoticeCount();
        }

    }

    public void requestNoticeCount() {
        NoticeRequest request = new NoticeRequest();
        // This request is sent with the activity as its owner, and the listener is built without a
        // fragment.
        RequestSender.send(getActivity(), request, new PersonalCenterNoticeListener(this));
    }

    public void updateRemindDot() {
        // When the session reports a new notice, an 8dp dot is drawn to the right of the message
        // label with 5dp spacing. Otherwise all compound drawables on that label are removed.
        if (UserSession.getInstance().hasNewNotice()) {
            Drawable drawable = getResources().getDrawable(R.drawable.point);
            setCompoundDrawable(messageStateText, drawable, ViewHelper.dpToPx(getActivity(), 8.0F),
                    ViewHelper.dpToPx(getActivity(), 8.0F));
            messageStateText.setCompoundDrawablePadding(ViewHelper.dpToPx(getActivity(), 5.0F));
        } else {
            messageStateText.setCompoundDrawables(null, null, null, null);
        }
    }

    void applyUserInfo(UserInfoResponse resq) {
        // The response is saved to the local user cache, where refreshUserView reads it, and also
        // to the session, so both stay in step.
        UserInfoBase userInfo = new UserInfoBase();
        userInfo.setUserId(resq.getUserId());
        userInfo.setGender(resq.getGender());
        userInfo.setRealName(resq.getRealName());
        userInfo.setMobile(resq.getMobile());

        UserInfoManager.getInstance(MyApplication.getInstance()).saveUserInfo(userInfo);
        // Caller PersonalCenterUserInfoListener calls refreshUserView right after this, so the
        // saved name and phone appear at once.
        UserSession.getInstance().updateUserInfo(resq);
    }
}
