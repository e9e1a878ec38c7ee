/*
 * Shows one rental or sale listing and handles what a user can do from it: follow the house,
 * follow its estate, book a viewing, share, and open related screens. On creation the fragment
 * reads the house id, estate id and rent/sale flag from its arguments and builds a presenter.
 * After views are injected it lays out the detail sections and the button bar, and passes a
 * HouseDetailRefreshTask to runDelayed. The presenter answers through the view interface:
 * showDetail stores the response, replaces the three ids with server values and binds every
 * section, and later callbacks update follow, booking and loading state. Login-gated actions call
 * loginWithSource with a source code, and ToggleState events carrying those codes reload the
 * detail.
 */
package com.garvimex.lovehouse.ui.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.houseinfo.HouseInfoDBItem;
import com.garvimex.lovehouse.bean.houseinfo.HouseInfoDBUtil;
import com.garvimex.lovehouse.bean.map.CollectionEstateRequest;
import com.garvimex.lovehouse.bean.map.DeleteCollectionEstatesRequest;
import com.garvimex.lovehouse.bean.map.HouseDetailResponse;
import com.garvimex.lovehouse.bean.map.HouseMiniModel;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment;
import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.dialog.HouseDetailShareDialog;
import com.garvimex.lovehouse.ui.dialog.HouseFeaturesDescDialog;
import com.garvimex.lovehouse.ui.dialog.OrderStateDialog;
import com.garvimex.lovehouse.ui.housingtrust.manager.EstateTradingHistoryFragment;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.widget.CustomScrollView;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.umeng.socialize.controller.listener.SocializeListeners;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsTracker;
import unnamed.AppHelper;
import unnamed.AppointmentSuccessEvent;
import unnamed.BundleHelper;
import unnamed.ClickGuard;
import unnamed.EnabledFlag;
import unnamed.EstateFocusEvent;
import unnamed.FragmentFactory;
import unnamed.HouseDetailAroundItemListener;
import unnamed.HouseDetailAttentionCallback;
import unnamed.HouseDetailCountAnimationListener;
import unnamed.HouseDetailExceedMaxListener;
import unnamed.HouseDetailFeaturesListener;
import unnamed.HouseDetailHandler;
import unnamed.HouseDetailOrderListener;
import unnamed.HouseDetailPresenter;
import unnamed.HouseDetailRefreshTask;
import unnamed.HouseDetailScrollListener;
import unnamed.HouseDetailShareListener;
import unnamed.HouseDetailShareResultListener;
import unnamed.MainPreferenceStore;
import unnamed.RequestSender;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.UserSession;

@EFragment(R.layout.house_detail_fragment)
public class HouseDetailFragment extends BaseFragment implements HouseDetailPresenter.HouseDetailView, View.OnClickListener {
    /**
     * Builds and binds every scrolling section: initViews decides which sections exist and
     * showDetail fills them with data.
     */
    @ViewById(R.id.detail_view_builder)
    public HouseDetailViewBuilder detailViewBuilder;
    @ViewById(R.id.detail_scroll_view)
    CustomScrollView scrollView;
    @ViewById(R.id.bottom_bar)
    RelativeLayout bottomBar;
    @ViewById(R.id.house_detail_top_title_view)
    IWTopTitleView topTitleView;
    @ViewById(R.id.house_detail_list_btn_view)
    RelativeLayout listBtnView;
    @ViewById(R.id.house_detail_list_btn)
    TextView listBtn;
    /**
     * Badge over the list button. refreshAttentionCount shows the count in it, and
     * showAttentionAnimation briefly replaces that count with "+1".
     */
    @ViewById(R.id.house_detail_list_btn_point)
    public TextView listBtnPoint;
    /* 我要看房按钮 */
    @ViewById(R.id.detail_submit)
    TextView submitButton;
    /* 分享按钮 */
    @ViewById(R.id.sel_hou_det_pho_share_btn_view)
    LinearLayout shareButtonLayout;
    /**
     * Clicks on this layout go to onFocusClicked, which follows or unfollows the house itself.
     */
    @ViewById(R.id.sel_hou_det_pho_con_btn_view)
    LinearLayout contactButtonLayout;
    /* 关注按钮 */
    @ViewById(R.id.attention_box_btn)
    TextView attentionBoxButton;
    /* 收藏文本 */
    @ViewById(R.id.attention_text)
    TextView attentionText;
    boolean isDataLoaded = false;
    boolean isVisibleOnStart = true;
    /**
     * Created in onCreate. It loads the detail, books viewings, follows the house and shares, and
     * it answers through the HouseDetailView methods below.
     */
    public HouseDetailPresenter presenter;
    /**
     * Host activity kept from onAttach; showDetail passes it to bindEstateInfo.
     */
    private Activity activity;
    /**
     * Set by showFeaturesDesc and cleared by dismissFeaturesDialog; a new dialog is built for
     * every show.
     */
    private HouseFeaturesDescDialog featuresDialog;
    /**
     * Created lazily and reused for each warning until dismissExceedMaxDialog clears it.
     */
    private AttentionExceedMaxDialog exceedMaxDialog;
    /**
     * Re-read from settings on every onStart, with a default of true. Its only effect is choosing
     * which click key onSubmitClicked records.
     */
    private boolean optimizeEnabled;
    /**
     * Shown in the title bar once the bar is more than half opaque; showDetail cuts it to 12
     * characters plus "...".
     */
    private String zoneName;
    private HouseInfoDBItem houseInfo;
    private HouseDetailShareDialog shareDialog;
    private OrderStateDialog orderStateDialog;
    /**
     * Null until the first showDetail. openEstateDetail, openMap, openAroundList,
     * openTradingHistory, toggleAttention, onFocusClicked and the submit case of trackClickEvent
     * read it without a check, so they assume a detail has loaded.
     */
    private HouseDetailResponse houseDetail;
    /* 关注状态 */
    private boolean isFollowing = false;
    /**
     * -1 means no id. The value comes from the arguments or from restored state, and after a load
     * from the server through applyHouseIds.
     */
    private long houseId = -1;
    /**
     * -1 until known; takes detail.getAreaId() on load. It is sent as the estate in the add and
     * remove favourite requests and passed on to child screens.
     */
    private int estateId = -1;
    /** 0代表租房;1代表卖房 */
    private int rentOrSell = 0;
    /**
     * Cached copy of the session's attention count. refreshAttentionCount refreshes it, and helper
     * classes read it through accessAttentionCount.
     */
    private int attentionCount = 0;
    private final int centerGravity = Gravity.CENTER;
    /**
     * Whether the user follows the estate. This is separate from isFavorite and isFollowing, which
     * concern the house itself. toggleAttention uses it to choose between add and remove.
     */
    public boolean isFavoriteEstate = false;
    /** true表示已关注，false表示未关注 */
    boolean isFavorite = false;
    /*
        自定义handler
    */
    private Handler handler = new HouseDetailHandler(this);

    /*
        特色描述
    */
    private HouseFeaturesDescDialog.FeaturesListener featuresListener = new HouseDetailFeaturesListener(this);

    /*
        预约状态
    */
    private OrderStateDialog.OrderStateListener orderStateListener = new HouseDetailOrderListener(this);

    /*
        分享状态
    */
    private HouseDetailShareDialog.ShareListener shareListener = new HouseDetailShareListener(this);
    /**
     * Receives the result of both share paths, shareHouse and cancelShare.
     */
    private SocializeListeners.SnsPostListener snsPostListener = new HouseDetailShareResultListener(this);
    /**
     * Registered on the scroll view in initViews; it feeds the scroll position to
     * updateTitleAlpha.
     */
    private CustomScrollView.OnScrollListener scrollListener = new HouseDetailScrollListener(this);

    /*
        周边信息
    */
    private AroundHouseItemView.ItemIdClickListener aroundListener = new HouseDetailAroundItemListener(this);
    /**
     * Attached to the "+1" badge animation in showAttentionAnimation.
     */
    private Animation.AnimationListener animationListener = new HouseDetailCountAnimationListener(this);

    /** 供回调类访问本页面的入口 */
    public static void accessDismissFeaturesDialog(HouseDetailFragment fragment) {
        fragment.dismissFeaturesDialog();
    }

    /**
     * Each access method reads the field at call time, so helpers see the ids and the flag as
     * showDetail has overwritten them, not only the argument values.
     */
    public static int accessRentOrSell(HouseDetailFragment fragment) {
        return fragment.rentOrSell;
    }

    public static void accessDismissOrderStateDialog(HouseDetailFragment fragment) {
        fragment.dismissOrderStateDialog();
    }

    public static long accessHouseId(HouseDetailFragment fragment) {
        return fragment.houseId;
    }

    public static void accessShareHouse(HouseDetailFragment fragment) {
        fragment.shareHouse();
    }

    public static void accessCancelShare(HouseDetailFragment fragment) {
        fragment.cancelShare();
    }

    public static int accessAttentionCount(HouseDetailFragment fragment) {
        return fragment.attentionCount;
    }

    public static void accessDismissExceedMaxDialog(HouseDetailFragment fragment) {
        fragment.dismissExceedMaxDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. The fragment therefore gets ToggleState
        // and EstateFocusEvent for its whole life, even while another screen covers it.
        EventBus.getDefault().register(this);
        presenter = new HouseDetailPresenter(this);
        presenter.setView(this);
        // The presenter reads the same arguments bundle; readHouseArguments then copies the three
        // ids into this fragment's own fields.
        presenter.readArguments(getArguments());
        readHouseArguments();
    }

    public void readHouseArguments() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Absent keys fall back to -1, -1 and 0 (rent). A null bundle leaves the field
            // defaults, which are the same values. The key "esateId" must match what
            // openEstateDetail and openHouseDetail write.
            houseId = bundle.getLong("houseid", -1);
            estateId = bundle.getInt("esateId", -1);
            rentOrSell = bundle.getInt("rent_or_sell", 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        optimizeEnabled = AppHelper.getSettings((Context) getActivity()).getBoolean("showHouseDetailOptimize", true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds only the base info, and only after a detail has loaded. Returning from another
        // screen therefore refreshes that section without a new request.
        if (houseDetail != null && detailViewBuilder != null) {
            detailViewBuilder.setDetailResponse(houseDetail).bindBaseInfo();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Saved state is adopted only if it carries a real house id; otherwise the argument values
        // stay. rentOrSell is not restored here and keeps its argument value.
        if (savedInstanceState != null && savedInstanceState.getLong("houseid", -1) != -1) {
            houseId = savedInstanceState.getLong("houseid", -1);
            estateId = savedInstanceState.getInt("esateId", -1);
        }
    }

    @AfterViews
    public void initViews() {
        showLoadingView();
        listBtnView.setOnClickListener(this);

        // Sections are appended in call order. The builder receives this fragment as its click
        // listener, which is how the section ids handled in onClick reach it.
        detailViewBuilder.setClickListener(this).inflatePhotoLayout().addBaseLayout().addCellIncludeLayout();

        // rentOrSell still holds the argument value here, because applyHouseIds runs only after a
        // load. The plate section is added only when that value is 1 (sale).
        if (rentOrSell == 1) {
            detailViewBuilder.addPlateLayout();
        }

        detailViewBuilder.addMapLayout().addListLayout().addRecommendLayout();

        /** 设置详情滑动的监听 */
        scrollView.setOnScrollListener(scrollListener);
        submitButton.setOnClickListener(this);
        shareButtonLayout.setOnClickListener(this);
        contactButtonLayout.setOnClickListener(this);

        /** 设置我要看房的长度 */
        int submitButtonWidth = ScreenUtils.getScreenSize()[0] / 10 * 4;
        int contactButtonWidth = (ScreenUtils.getScreenSize()[0] - submitButtonWidth) / 2;
        int shareButtonWidth = (ScreenUtils.getScreenSize()[0] - submitButtonWidth) / 2;
        // Share and contact widths are computed separately but are always equal, so swapping them
        // between the two params changes nothing. All three buttons are 50 dp tall.
        LinearLayout.LayoutParams shareParms = new LinearLayout.LayoutParams(contactButtonWidth, ScreenUtils.dpToPx(getActivity(), 50));
        LinearLayout.LayoutParams contactParms = new LinearLayout.LayoutParams(shareButtonWidth, ScreenUtils.dpToPx(getActivity(), 50));
        LinearLayout.LayoutParams submitParms = new LinearLayout.LayoutParams(submitButtonWidth, ScreenUtils.dpToPx(getActivity(), 50));
        submitButton.setLayoutParams(submitParms);
        shareButtonLayout.setLayoutParams(shareParms);
        contactButtonLayout.setLayoutParams(contactParms);
        // The badge is set from the session before any detail request, so it shows at once.
        refreshAttentionCount();
        runDelayed(new HouseDetailRefreshTask(this));
    }

    public void reloadData() {
        // Called from onReady. The presenter answers through the view methods, with showDetail on
        // a successful load.
        presenter.loadDetail();
    }

    @Override
    public void onClick(View v) {

        // A fast repeat click is dropped entirely, including its analytics in trackClickEvent.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch(v.getId()) {

            case R.id.hou_det_go_cell_view:
                openEstateDetail();
                break;

            case R.id.attention_btn_layou:
                toggleAttention();
                break;

            case R.id.fdjs_btn_layout: openLoanCalculator();
                break;

            case R.id.sel_hou_det_pho_con_btn_view:

                /** 关注 */
                onFocusClicked();
                break;

            case R.id.sel_hou_det_pho_share_btn_view:

                /** 设置分享提示框 */
                showShareDialog();
                break;

            case R.id.help_icon:

                /** 显示房源特色 */
                showFeaturesDesc();
                break;

            case R.id.detail_submit:

                /** 我要看房 */
                onSubmitClicked();
                break;

            case R.id.house_detail_list_btn_view:

                /** 打开行程列表界面 */
                openCartList();
                HouseDetailPresenter.updateLocationState(false, houseId);
                break;

            case R.id.hou_det_go_cell_list:

                /** 打开周边房源列表 */
                openAroundList();
                break;

            case R.id.hou_his_go_cell_view_chart:
            case R.id.hou_his_go_cell_view: openTradingHistory();
                break;

            case R.id.hou_det_go_cell_map:
            case R.id.hou_det_hou_address_img: {
                openMap();
                break;
            }
        }

        // Runs after every id, handled or not. trackClickEvent's own switch ignores ids it has no
        // event for.
        trackClickEvent(v);
    }

    public void openLoanCalculator() {

        if (houseDetail != null) {
            Double sellPrice = parseWanPrice(houseDetail.getSellPrice());
            LoanCaculatorActivity.launch(getActivity(), sellPrice);
        }
    }

    /**
     * Treats the price string as a number of 10,000 units: "150" becomes 1,500,000.0 and "1.5"
     * becomes 15,000.0. Text that is not a number becomes 0.0.
     */
    public Double parseWanPrice(String sellPrice) {
        Double sp;

        try {
            sp = Double.valueOf(sellPrice);
        } catch(NumberFormatException e) {
            sp = 0d;
        }

        sp = sp * 10000;
        return sp;
    }

    /**
     * 显示特色房描述信息
     */
    private void showFeaturesDesc() {
        // Nothing is shown while dialogHelper, inherited from BaseFragment, is null. Each show
        // builds a fresh dialog with the current detail, which is still null before the first
        // load.
        if (dialogHelper != null) {
            if (featuresDialog != null) {
                featuresDialog = null;
            }

            featuresDialog = new HouseFeaturesDescDialog();
            featuresDialog.setDetail(houseDetail);
            featuresDialog.setListener(featuresListener);
            dialogHelper.showDialog(null, featuresDialog);
        }
    }

    /**
     * 关闭特色房描述信息
     */
    private void dismissFeaturesDialog() {
        // Clearing the reference makes a repeat call do nothing.
        if (featuresDialog != null) {
            featuresDialog.dismiss();
            featuresDialog = null;
        }
    }

    /**
     * Follows or unfollows the estate, not the house.
     */
    public void toggleAttention() {

        if (rentOrSell == 1) {
            AnalyticsHelper.getInstance().onEvent("sale_detail_focusestate");
        } else {
            AnalyticsHelper.getInstance().onEvent("zent_detail_focusestate");
        }

        // User type 0 is treated as logged out. Login starts with source 1001 for sale or 1003 for
        // rent, and a later ToggleState with either count reloads the detail.
        if (UserSession.getInstance().getUserType() == 0) {

            if (rentOrSell == 1) {
                LoginManager.loginWithSource(getActivity(), 1001);
            } else {
                LoginManager.loginWithSource(getActivity(), 1003);
            }

        } else {
           // Otherwise the request goes out at once. Add or remove depends only on the local
           // isFavoriteEstate flag, which showDetail and earlier responses set.
           hideLoadingView();

           if (isFavoriteEstate) {
               AnalyticsTracker.trackEvent("174", houseDetail.getAreaId() + "");
               requestRemoveFavorite();
           } else {
               AnalyticsTracker.trackEvent("173", houseDetail.getAreaId() + "");
               requestAddFavorite();
           }
        }
    }

    /**
     * 关注房
     */
    public void requestAddFavorite() {
        CollectionEstateRequest req = new CollectionEstateRequest();
        req.setUserId(UserSession.getInstance().getUserId());
        // Once a detail has loaded, estateId here is the server's area id.
        req.setEstateId(estateId);
        req.setBiztype(rentOrSell);
        RequestSender.send(this, req, new IwjwRespListener< Response >() {

            @Override
            public void onStart() {
            }

            @Override
            public synchronized void onJsonSuccess(Response responseObject) {
                // The state view is cleared before the result is read, so it goes away whatever
                // the code.
                clearStateView();
                String message = responseObject.getMessage();
                int errCode = responseObject.getErrorCode();

                // Code 0: the server message, if any, shows as a toast, then the flag, its
                // "isAttentioned" preference and the builder's attention view are all set
                // together. Code 200036 opens the over-limit dialog. Any other code changes
                // nothing beyond clearing the state view.
                if (errCode == 0) {
                    if (message != null && !"".equals(message)) {
                        showDialog(responseObject.getMessage());
                    }

                    isFavoriteEstate = true;
                    MainPreferenceStore.getInstance().putBoolean("isAttentioned", isFavoriteEstate);
                    detailViewBuilder.setAttentionStatus(true);

                } else if (errCode == 200036) {

                    /** 超过最大关注数 */
                    showWarning(message);
                }
            }

            @Override
            public void onFailInfo(String err) {
                // A failure only shows the error text; the follow flag stays as it was.
                clearStateView();
                showDialog(err);
            }

        });
    }

    /**
     * 取消关注房
     */
    public void requestRemoveFavorite() {
        DeleteCollectionEstatesRequest req = new DeleteCollectionEstatesRequest();
        req.setUserId(UserSession.getInstance().getUserId() );
        req.setEstateId(estateId);
        req.setBiztype(rentOrSell);
        RequestSender.send(this, req, new IwjwRespListener< Response >() {

            @Override
            public void onStart() {
            }

            @Override
            public synchronized void onJsonSuccess(Response responseObject) {
                String message = responseObject.getMessage();
                int errCode = responseObject.getErrorCode();

                // Unlike the add path, the message is shown for any code, and before the state
                // view is cleared. Only code 0 flips the flag, the preference and the builder's
                // view.
                if (message != null && !"".equals(message)) {
                    showDialog(responseObject.getMessage());
                }

                clearStateView();

                if (errCode == 0) {
                    isFavoriteEstate = false;
                    MainPreferenceStore.getInstance().putBoolean("isAttentioned", isFavoriteEstate);
                    detailViewBuilder.setAttentionStatus(false);
                }
            }

            @Override
            public void onFailInfo(String err) {
                clearStateView();
                showDialog(err);
            }

        });
    }

    /**
     * 统计点击事件 0租；1买
     */
    public void trackClickEvent(View view) {

        // Sale and rent use parallel event names. In the rent branch, the list button and the
        // trading-history ids log nothing.
        if (rentOrSell == 1) {
            switch(view.getId()) {
                case R.id.hou_det_go_cell_view:
                    AnalyticsHelper.getInstance().onEvent("sale_housedetail_estatedetail");
                    break;

                case R.id.sel_hou_det_pho_con_btn_view:
                    AnalyticsHelper.getInstance().onEvent("sale_housedetail_collect");
                    break;

                case R.id.detail_submit:
                    AnalyticsTracker.trackEvent("140", houseDetail.getHouseId() + "");
                    AnalyticsHelper.getInstance().onEvent("sale_housedetail_seehouse");
                    break;

                case R.id.house_detail_list_btn_view:
                    AnalyticsTracker.trackEvent(String.valueOf(151), "hdetian_atmlist");
                    AnalyticsHelper.getInstance().onEvent("sale_Schedule_buttonClick");
                    break;

                case R.id.hou_det_go_cell_list:
                    AnalyticsHelper.getInstance().onEvent("sale_housedetail_estatelist");
                    break;

                case R.id.hou_his_go_cell_view_chart:
                case R.id.hou_his_go_cell_view: AnalyticsHelper.getInstance().onEvent("sale_house_detail_estate_history_click");
                    break;

                case R.id.hou_det_go_cell_map:
                case R.id.hou_det_hou_address_img:
                    AnalyticsHelper.getInstance().onEvent("sale_housedetail_mapsnap");
                    break;

                default:
                    break;
            }
        } else {

            switch(view.getId()) {
                case R.id.hou_det_go_cell_view:
                    AnalyticsHelper.getInstance().onEvent("rent_housedetail_estatedetail");
                    break;

                case R.id.sel_hou_det_pho_con_btn_view:
                    AnalyticsHelper.getInstance().onEvent("rent_housedetail_collect");
                    break;

                case R.id.detail_submit:
                    AnalyticsTracker.trackEvent("140", houseDetail.getHouseId() + "");
                    AnalyticsHelper.getInstance().onEvent("rent_housedetail_seehouse");
                    break;

                case R.id.hou_det_go_cell_list:
                    AnalyticsHelper.getInstance().onEvent("rent_housedetail_estatelist");
                    break;

                case R.id.hou_det_go_cell_map:
                case R.id.hou_det_hou_address_img:
                    AnalyticsHelper.getInstance().onEvent("rent_housedetail_mapsnap");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 参数 Bundle() 行程清单类型（租房/卖房）
     */
    public void openCartList() {
        // The cart list gets the current rent/sale flag and the host activity's from_msg extra,
        // which defaults to false.
        CartListFragment fragment = FragmentFactory.createFragment(CartListFragment.class);
        Bundle args = new Bundle();
        args.putInt("rent_or_sell", rentOrSell);
        args.putBoolean("from_msg", getActivity().getIntent().getBooleanExtra("from_msg", false));
        fragment.setArguments(args);
        fragment.setShowLeftButton(true);
        fragment.setDefaultAnimation();
        fragment.setFragmentTag(CartListFragment.class.getName());
        fragment.setFragmentManager(getFragmentManager());
        fragment.attachToMainContainer();
        fragment.performTransaction(new int[]{3});
    }

    /**
     * 返回行程清单界面
     */
    void returnToCartTab() {
        // Acts only when the host activity was started with from_msg set. It returns RESULT_OK
        // with a tab switch and a BusinessType that inverts rentOrSell (0 gives 1, any other value
        // gives 0), then finishes the activity.
        if (getActivity() != null && getActivity().getIntent().getBooleanExtra("from_msg", false)) {
            Intent inte = new Intent();
            inte.putExtra("switchTab", "tab_cart_list_tag");
            inte.putExtra("BusinessType", rentOrSell == 0 ? 1 : 0);
            getActivity().setResult(Activity.RESULT_OK, inte);
            getActivity().finish();
        }
    }


    /**
     * 我要看房成功时的状态提示框
     */
    private void showOrderState() {
        if (dialogHelper != null) {
            // The dialog is reused until dismissOrderStateDialog nulls it; the listener is
            // reattached on every show.
            if (orderStateDialog == null) {
                orderStateDialog = new OrderStateDialog();
            }

            orderStateDialog.setListener(orderStateListener);
            dialogHelper.showDialog(null, orderStateDialog);
        }
    }

    /**
     * 取消我要看房成功时的状态提示框
     */
    private void dismissOrderStateDialog() {
        if (orderStateDialog != null) {
            orderStateDialog.dismiss();
            orderStateDialog = null;
        }
    }

    /**
     * 设置分享提示框,加入分享的回调
     */
    private void showShareDialog() {
        if (dialogHelper != null) {

            // Reused across shows the same way as the booking dialog, with shareListener set again
            // each time.
            if (shareDialog == null) {
                shareDialog = new HouseDetailShareDialog();
            }

            shareDialog.setListener(shareListener);
            dialogHelper.showDialog(null, shareDialog);
        }
    }

    private void shareHouse() {
        // Hands the current detail and snsPostListener to presenter.shareToWeixin.
        presenter.shareToWeixin(getActivity(), houseDetail, snsPostListener);
    }

    private void cancelShare() {
        // Sends the detail through presenter.shareToCircle, with the same result listener as
        // shareHouse.
        presenter.shareToCircle(getActivity(), houseDetail, snsPostListener);
    }

    /*
        根据滑动更新标题栏透明度
    */
    public void updateTitleAlpha(int scrollY) {
        // Negative overscroll counts as 0. The fade distance is 216 dp minus 48 dp, which at
        // density 3 is 648 - 144 = 504 px. At scrollY 252 alpha is 0.5, which is not above 0.5, so
        // the title stays empty with white icons. At 300 alpha is about 0.6, and the zone name and
        // gray icons appear. The divider shows from 504 px, and alpha is capped at 1.0 beyond
        // that.
        scrollY = scrollY < 0 ? 0 : scrollY;
        int maxDistance = ScreenUtils.dpToPx(getActivity(), 216) - ScreenUtils.dpToPx(getActivity(), 48);
        topTitleView.setHasDivider(scrollY >= maxDistance ? true : false);
        float alpha = scrollY > maxDistance ? 1.0f : scrollY * 1.0f / (1.0f * maxDistance);
        topTitleView.setBgAlpha(alpha);
        /* 是否显示小区名称 */
        topTitleView.setTitle(alpha > 0.5 ? zoneName : "", centerGravity);
        int res = alpha > 0.5 ? R.drawable.nav_back_gray_selector : R.drawable.nav_back_white_selector;
        topTitleView.setBackBtnBg(res);
        res = alpha > 0.5 ? R.drawable.tab_ic_order_selector : R.drawable.detail_nav_order_selector;
        listBtn.setBackgroundResource(res);
    }

    /*
        切换状态
    */
    public void onEventMainThread(ToggleState event) {
        // EventBus delivers this on the main thread because of the method name. Only enabled
        // events count. Counts 2, 3 and 1000 to 1003 are exactly the sources this fragment passes
        // to loginWithSource, and each one reloads the detail; any other count is ignored.
        if (event.getEnabled()) {
            if (event.getCount() == 3 || event.getCount() == 2) {
                onReady();
            }

            if (event.getCount() == 1001 || event.getCount() == 1003) {
                onReady();
            }

            if (event.getCount() == 1000 || event.getCount() == 1002) {
                onReady();
            }
        }
    }

    public void onEventMainThread(EstateFocusEvent event) {
        // Every detail fragment on the back stack stays registered, so isVisible limits the
        // reaction to the one on screen. Ids of -1 or below are ignored.
        if (event.getEstateId() > -1 && isVisible()) {
            presenter.openMedia(getActivity(), event.getEstateId());
        }
    }

    public void openEstateDetail() {
        // Needs a loaded detail for the coordinates and the tag. HouseDetailAttentionCallback
        // receives the estate screen's result.
        Bundle bundle = new Bundle();
        bundle.putLong("houseid", houseId);
        bundle.putInt("esateId", estateId);
        bundle.putDouble("lon", houseDetail.getLon());
        bundle.putDouble("lat", houseDetail.getLat());

        /** 小区对应的卖房或者租房 */
        bundle.putInt("rent_or_sell", rentOrSell);

        HouseEstateDetailFragment fragment = FragmentFactory.createFragment(HouseEstateDetailFragment.class);
        fragment.setDefaultAnimation();

        fragment.setArguments(bundle);
        fragment.setFragmentTag("SellHouseDetail" + houseDetail.getHouseId());
        fragment.setFragmentManager(getFragmentManager());
        fragment.attachToMainContainer();
        fragment.setResultListener(new HouseDetailAttentionCallback(this));
        fragment.performTransaction(new int[]{3});
    }

    /**
     * 进入小区房源交易历史
     */
    public void openTradingHistory() {
        Bundle bundle = new Bundle();
        // Uses the detail's own area id and biz type rather than the fragment fields; after
        // showDetail the two agree.
        bundle.putLong("estate_trading_history_id", houseDetail.getAreaId());
        bundle.putInt("estate_trading_history_count", houseDetail.getEstateTradeHistoryCnt());
        bundle.putInt("estate_trading_history_biz_type", houseDetail.getRentOrSale());
        startFragment(EstateTradingHistoryFragment.class, bundle);
    }

    public void openMap() {
        Intent intent = new Intent(getActivity(), AreaDetailBaiMapActivity.class);
        // Longitude goes under the key "lng".
        intent.putExtra("lat", houseDetail.getLat());
        intent.putExtra("lng", houseDetail.getLon());
        intent.putExtra("address", houseDetail.getZoneAddress());
        intent.putExtra("zoneName", houseDetail.getZoneName());
        intent.putExtra("rentOrSell", rentOrSell);
        getActivity().startActivity(intent);
    }

    /**
     * Opens another instance of this screen with the given house id, but with the current estate
     * id and rent/sale flag. The tag includes the house id, so each house gets its own tag, and
     * this fragment is the target with request code 10.
     */
    public void openHouseDetail(long houseId) {
        Bundle bundle = new Bundle();
        bundle.putLong("houseid", houseId);
        bundle.putInt("esateId", estateId);
        bundle.putInt("rent_or_sell", rentOrSell);
        HouseDetailFragment fragment = FragmentFactory.createFragment(HouseDetailFragment.class);
        fragment.setArguments(bundle);
        fragment.setDefaultAnimation();
        fragment.setTargetFragment(this, 10);
        fragment.setFragmentTag(HouseDetailFragment.class.getCanonicalName() + houseId);
        fragment.setFragmentManager(getFragmentManager());
        fragment.attachToMainContainer();
        fragment.performTransaction(new int[]{3});
        // The analytics context is reset and committed for the new page after its transaction has
        // been started.
        AnalyticsTracker.getInstance().reset();
        AnalyticsTracker.getInstance().setBizType(String.valueOf(rentOrSell));
        AnalyticsTracker.getInstance().setPageType(String.valueOf(22));
        AnalyticsTracker.getInstance().setSourceId(String.valueOf(houseId));
        AnalyticsTracker.getInstance().commit();
    }

    /**
     * 开启周边房源list
     */
    public void openAroundList() {
        Bundle bundle = new Bundle();
        // These keys ("areaId", "houseId", "bizType") are their own names, not the
        // "houseid"/"esateId" keys this screen reads.
        bundle.putInt("areaId", estateId);
        bundle.putLong("houseId", houseId);
        bundle.putDouble("lon", houseDetail.getLon());
        bundle.putDouble("lat", houseDetail.getLat());
        bundle.putInt("bizType", rentOrSell);
        HouseAroundListFragment fragment = FragmentFactory.createFragment(HouseAroundListFragment.class);
        fragment.setDefaultAnimation();

        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, 10);
        fragment.setFragmentTag(HouseAroundListFragment.class.getSimpleName());
        fragment.setFragmentManager(getFragmentManager());
        fragment.attachToMainContainer();
        fragment.performTransaction(new int[]{3});
    }

    /*
        预约播放动画
    */
    private void showAttentionAnimation() {
        // Overwrites the badge count with "+1". The scale grows to 3x around the center over 500
        // ms, while the fade runs from 50 ms to 550 ms. AnimationSet(false) lets each child keep
        // its own interpolator.
        listBtnPoint.setVisibility(View.VISIBLE);
        listBtnPoint.setText("+1");
        // 缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
        1, 3.0f, 1, 3.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        // 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(50);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(animationListener);
        listBtnPoint.startAnimation(animationSet);
        // Two events are posted just after the animation starts, then the booking-state dialog
        // opens.
        EventBus.getDefault().post(new AppointmentSuccessEvent());
        EventBus.getDefault().post(new EnabledFlag(false));
        showOrderState();
    }

    /**
     * 刷新收藏状态
     */
    public void updateFollowState(boolean isFavorite) {
        // isFollowing drives the choice in onFocusClicked. The parameter hides the isFavorite
        // field, so callers set that field themselves.
        isFollowing = isFavorite;

        if (isFavorite) {
            attentionBoxButton.setText(getString(R.string.detail_following));
            attentionBoxButton.setTextAppearance(getActivity(), R.style.add_attention_love_color);
        } else {
            attentionBoxButton.setText(getString(R.string.detail_unfollow));
            attentionBoxButton.setTextAppearance(getActivity(), R.style.cancel_attention_love_color);
        }

        String text = isFavorite ? "已关注" : "关注";
        attentionText.setText(text);
    }

    public void refreshAttentionCount() {
        attentionCount = UserSession.getInstance().getAttentionCount();

        // Counts above 99 show "...", and zero or less hides the badge. For example, 5 shows "5"
        // and 120 shows "...".
        if (attentionCount > 0) {
            listBtnPoint.setVisibility(View.VISIBLE);
            String text = attentionCount > 99 ? "..." : String.valueOf(attentionCount);
            listBtnPoint.setText(text);
        } else {
            listBtnPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Follows or unfollows the house itself, based on isFollowing as set by updateFollowState.
     */
    private void onFocusClicked() {
        if (rentOrSell == 1) {
            AnalyticsHelper.getInstance().onEvent("sale_detail_focus");
        } else {
            AnalyticsHelper.getInstance().onEvent("zent_detail_focus");
        }

        // Both branches send a logged-out user (type 0) to login, with 1000 for sale or 1002 for
        // rent. A logged-in user gets a presenter remove when already following and an add
        // otherwise.
        if (isFollowing) {

            if (UserSession.getInstance().getUserType() == 0) {

                if (rentOrSell == 1) {
                    LoginManager.loginWithSource(getActivity(), 1000);
                } else {
                    LoginManager.loginWithSource(getActivity(), 1002);
                }

            } else {
                AnalyticsTracker.trackEvent("172", houseDetail.getHouseId() + "");
                presenter.requestDeleteCollection();
            }

        } else {

            if (UserSession.getInstance().getUserType() == 0) {

                if (rentOrSell == 1) {
                    LoginManager.loginWithSource(getActivity(), 1000);
                } else {
                    LoginManager.loginWithSource(getActivity(), 1002);
                }

            } else {
                AnalyticsTracker.trackEvent("171", houseDetail.getHouseId() + "");
                presenter.requestCollection();
            }
        }
    }

    /**
     * 设置详情透明度
     */
    private void setTitleStyle(boolean isTransparent) {
        // true gives the look updateTitleAlpha produces at scroll 0, except that the title text is
        // left untouched here.
        if (isTransparent == true) {
            topTitleView.setHasDivider(false);
            topTitleView.setBgAlpha(0);
            topTitleView.setBackBtnBg(R.drawable.nav_back_white_selector);
            listBtn.setBackgroundResource(R.drawable.detail_nav_order_selector);
        } else {
            topTitleView.setHasDivider(true);
            topTitleView.setBgAlpha(1);
            topTitleView.setBackBtnBg(R.drawable.nav_back_gray_selector);
            listBtn.setBackgroundResource(R.drawable.tab_ic_order_selector);
        }
    }

    private void onSubmitClicked() {
        // Only user type 1 goes ahead. Every other type, not just 0, goes to login with source 3
        // for sale or 2 for rent.
        if (UserSession.getInstance().getUserType() == 1) {

            if (optimizeEnabled) {
                AppHelper.recordClick(getActivity(), "clickAddOrderList", 1);
            } else {
                AppHelper.recordClick(getActivity(), "clickOldSeeHouse", 1);
            }

            /** 我要看房 */
            presenter.requestLookHouse();
        } else {

            if (rentOrSell == 1) {
                LoginManager.loginWithSource(getActivity(), 3);
            } else {
                LoginManager.loginWithSource(getActivity(), 2);
            }
        }
    }

    private void updateSubmitButton(String existLookHouse) {
        submitButton.setVisibility(View.VISIBLE);
        // Null or empty text means no booking yet, which gives an active button labelled "我要看房".
        // Otherwise the given text shows on a disabled button with no listener, so taps do
        // nothing.
        if (TextUtils.isEmpty(existLookHouse)) {
            submitButton.setTextAppearance(getActivity(), R.style.text_18_ffffff);
            submitButton.setOnClickListener(this);
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
            submitButton.setText("我要看房");
        } else {
            submitButton.setTextAppearance(getActivity(), R.style.text_14_ffffff);
            submitButton.setClickable(true);
            submitButton.setOnClickListener(null);
            submitButton.setEnabled(false);
            submitButton.setText(existLookHouse);
        }
    }

    /**
     * 显示toast
     */
    @Override
    public void showDialog(String msg) {
        ToastUtils.createCenteredToast(getActivity(), msg);
    }

    /**
     * 显示超过最大收藏小区提示框
     */
    @Override
    public void showWarning(String message) {
        // Warnings from the presenter end up in the same over-limit dialog as code 200036 from
        // requestAddFavorite.
        showAttentionExceedMax2(message);
    }

    /**
     * 超过最大关注小区提示框
     */
    public void showAttentionExceedMax2(String message) {
        // The dialog is reused, but a new message bundle and a new callback are supplied on every
        // show. Nothing appears while dialogHelper is null.
        if (dialogHelper != null) {

            if (exceedMaxDialog == null) {
                exceedMaxDialog = new AttentionExceedMaxDialog();
            }

            Bundle bundle = BundleHelper.putMessage(new Bundle(), message);
            exceedMaxDialog.setCallback(new HouseDetailExceedMaxListener(this));
            dialogHelper.showDialog(bundle, exceedMaxDialog);
        }
    }

    /**
     * 关闭超过最大收藏小区提示框
     */
    private void dismissExceedMaxDialog() {
        if (exceedMaxDialog != null) {
            exceedMaxDialog.dismiss();
            exceedMaxDialog = null;
        }
    }

    @Override
    public void showMessage(String message) {
        showEmptyMessage(message);
    }

    @Override
    public void showCollectState(boolean isCollected) {
        if (isCollected == true) {
            hideLoadingView();
        } else {
            showLoadingView();
        }
    }

    @Override
    public void hideStateView() {
        clearStateView();
    }

    @Override
    public void onReady() {
        reloadData();
    }

    public void applyHouseIds(HouseDetailResponse detail) {
        // Server values replace the argument ids, so later requests and child screens use them;
        // from here on rentOrSell follows the server's value.
        houseId = detail.getHouseId();
        estateId = detail.getAreaId();
        rentOrSell = detail.getRentOrSale();
    }

    /**
     * Success path of a load. Ids and flags are updated before binding, so the sections and later
     * clicks see the server's values.
     */
    @Override
    public void showDetail(HouseDetailResponse detail) {
        this.houseDetail = detail;
        applyHouseIds(detail);
        // The estate favourite arrives as an int, with 1 meaning followed; the house favourite
        // arrives as a boolean. Each is mirrored into preferences under its own key.
        isFavoriteEstate = houseDetail.getFavoriteEstate() == 1;
        MainPreferenceStore.getInstance().putBoolean("isAttentioned", isFavoriteEstate);

        isFavorite = detail.isFavorite();
        MainPreferenceStore.getInstance().putBoolean("isHouseAttentioned", isFavorite);

        // Reset to the transparent title because the view is scrolled back to the top at the end.
        setTitleStyle(true);
        // Binding uses rentOrSell as just updated from the response; the price chart is bound only
        // for sales.
        detailViewBuilder.setDetailResponse(detail).bindPhotos().bindBaseInfo()
        .bindEstateInfo(activity).bindAround(rentOrSell, aroundListener)
        .bindRecommend(rentOrSell, aroundListener);

        if (rentOrSell == 1) {
            detailViewBuilder.bindPriceChart();
        }

        // Names longer than 12 characters are cut: a 15-character name becomes its first 12 plus
        // "...", and names of 12 or fewer stay as they are.
        zoneName = detail.getZoneName().length() > 12 ? detail.getZoneName().substring(0, 12) + "..." : detail.getZoneName();
        houseInfo = HouseInfoDBUtil.transHouseInfoItemFromDetail(detail);
        updateSubmitButton(detail.getExistLookHouse());
        /** 刷新是否收藏状态 */
        updateFollowState(detail.isFavorite());

        // 埋点
        AnalyticsTracker.getInstance().reset();
        AnalyticsTracker.getInstance().setBizType(String.valueOf(rentOrSell));
        AnalyticsTracker.getInstance().setHouseId(String.valueOf(houseId));
        // Builds a comma list of the estate's house ids. Ids 101 and 102 give "101,102,", and the
        // trailing comma is stripped to leave "101,102". A null or empty list gives "", and then
        // no list is set.
        String houseIds = "";

        if (houseDetail.getEstateHouseList() != null) {

            for (HouseMiniModel house : houseDetail.getEstateHouseList()) {
                houseIds += (house.getHouseId() + ",");
            }
        }

        houseIds = houseIds.endsWith(",") ? houseIds.substring(0, houseIds.length() - 1) : houseIds;

        if (!TextUtils.isEmpty(houseIds)) {
            AnalyticsTracker.getInstance().setHouseIdList(houseIds);
        }

        AnalyticsTracker.getInstance().commit();
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void showLookHouseAdded() {
        /** 刷新我要看房的状态 */
        updateSubmitButton(getActivity().getResources().getString(R.string.house_detail_have_checked));
        showAttentionAnimation();
    }

    @Override
    public void onCollectCanceled() {
        // The flag, the preference and the button are kept in step. updateFollowState also sets
        // isFollowing for the next click.
        isFavorite = false;
        MainPreferenceStore.getInstance().putBoolean("isHouseAttentioned", isFavorite);
        updateFollowState(false);
    }

    @Override
    public void onCollected() {
        isFavorite = true;
        MainPreferenceStore.getInstance().putBoolean("isHouseAttentioned", isFavorite);
        updateFollowState(true);
    }
}
