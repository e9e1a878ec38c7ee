/*
 * Shows the detail screen of one estate and lets the user follow or unfollow it. onAttach creates
 * the presenter, onCreate reads the estate id and rent/sell flag from the arguments, and initViews
 * builds the sections and asks the presenter for the detail. Results come back through the
 * PresenterView methods: bindDetail fills the views, showToast shows the error page, and the show*
 * methods open maps, lists, galleries and other fragments. The follow state lives in attentioned;
 * bindDetail and the collect/cancel callbacks change it, it is copied to MainPreferenceStore, and
 * refreshAttentionButton draws it. EventBus events reload the detail after login and forward
 * gallery requests.
 */
package com.garvimex.lovehouse.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.CollectionEstateRequest;
import com.garvimex.lovehouse.bean.map.DeleteCollectionEstatesRequest;
import com.garvimex.lovehouse.bean.map.ZoneDetailResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.ImageGalleryActivity;
import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.house.presenter.HouseEstateDetailPresenter;
import com.garvimex.lovehouse.ui.housingtrust.manager.EstateTradingHistoryFragment;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.widget.CustomScrollView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsTracker;
import unnamed.BundleHelper;
import unnamed.ClickGuard;
import unnamed.EstateDetailAnimationHider;
import unnamed.EstateFocusEvent;
import unnamed.FragmentFactory;
import unnamed.HouseEstateAroundListener;
import unnamed.HouseEstateAttentionExceedListener;
import unnamed.HouseEstateScrollListener;
import unnamed.MainPreferenceStore;
import unnamed.RequestSender;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.UserSession;
import unnamed.ViewHelper;

@EFragment(R.layout.sell_estate_detail_fragment)
public class HouseEstateDetailFragment extends BaseFragment implements View.OnClickListener, HouseEstateDetailPresenter.PresenterView {

    private HouseEstateDetailPresenter presenter;

    /**
     * Static accessor that gives code holding a fragment reference the private presenter.
     */
    public static HouseEstateDetailPresenter getPresenter(
            HouseEstateDetailFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Static accessor that gives code holding a fragment reference access to the private dialog
     * dismissal.
     */
    public static void dismissAttentionDialogOf(
            HouseEstateDetailFragment fragment) {
        fragment.dismissAttentionDialog();
    }

    @ViewById(R.id.house_estate_det_view_builder)
    HouseEstateDetailViewBuilder viewBuilder;

    @ViewById(R.id.house_detail_root_container)
    RelativeLayout rootContainer;

    @ViewById(R.id.house_detail_error_layout)
    FrameLayout errorLayout;

    @ViewById(R.id.house_detail_blank_layout)
    FrameLayout blankLayout;

    @ViewById(R.id.sel_hou_det_scroll_view)
    CustomScrollView scrollView;

    @ViewById(R.id.house_detail_top_title_view)
    IWTopTitleView titleView;

    @ViewById(R.id.house_detail_shadow_view)
    View shadowView;

    private AttentionExceedMaxDialog attentionDialog;
    /**
     * estateId stays -1 and rentOrSell stays 0 when no arguments are given; both are sent with the
     * collect and cancel requests.
     */
    private int estateId = -1, rentOrSell = 0;
    /**
     * Set from the detail response and changed only by a successful collect or cancel. Every
     * change is written to MainPreferenceStore under "isAttentioned".
     */
    boolean attentioned = false;
    /**
     * Built at field initialisation with this fragment and attached to the scroll view in
     * initViews.
     */
    private CustomScrollView.OnScrollListener scrollListener = new HouseEstateScrollListener(this);

    private AroundHouseItemView.ItemIdClickListener aroundHouseListener = new HouseEstateAroundListener(this);

    @Override
    public void onClick(final View v) {
        // Rapid repeat taps are dropped before any branch runs, so one burst cannot send two
        // follow requests or open two screens.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (v.getId()) {

            //重新加载错误界面按钮
            case R.id.error_btn: {
                presenter.requestDetail();
                break;
            }

            //关注小区按钮
            case R.id.attention_btn_layou: {
                toggleAttention();
                break;
            }

            //小区房源
            case R.id.hou_det_go_cell_list: {
                // Only a rent/sell value of 1 logs the sale event; every other value logs the rent
                // event.
                if (presenter.getRentOrSell() == 1) {
                    AnalyticsHelper.getInstance().onEvent("sale_community_samehouse");
                } else {
                    AnalyticsHelper.getInstance().onEvent("rent_community_samehouse");
                }

                presenter.showHouseList();
                break;
            }

            //小区交易历史
            case R.id.hou_his_go_cell_view:
            case R.id.hou_his_go_cell_view_chart: {
                if (presenter.getRentOrSell() == 1) {
                    AnalyticsHelper.getInstance().onEvent("sale_estate_detail_estate_history_click");
                }

                presenter.showTradeHistory();
                break;
            }

            //小区地图
            case R.id.hou_det_go_cell_map:
            case R.id.hou_det_hou_address_img: {
                if (presenter.getRentOrSell() == 1) {
                    AnalyticsHelper.getInstance().onEvent("sale_community_map");
                } else {
                    AnalyticsHelper.getInstance().onEvent("rent_community_map");
                }
                presenter.showLocation();
                break;
            }
        }
    }

    /**
     * 添加或取消关注小区
     */
    public void toggleAttention() {
        // This reads the fragment's own rentOrSell field, while onClick asks the presenter; both
        // come from the same arguments in onCreate.
        if (rentOrSell == 1) {
            AnalyticsHelper.getInstance().onEvent("sale_estatedetail_focus");
        } else {
            AnalyticsHelper.getInstance().onEvent("zent_estatedetail_focus");
        }

        // A logged-out user is sent to login with source 1001 for sale or 1003 for rent. The
        // ToggleState handler reloads the detail on those same codes, so the follow state is read
        // again after login instead of being toggled.
        if (UserSession.getInstance().getLoginStatus() == 0) {
            if (rentOrSell == 1)
                LoginManager.loginWithSource(getActivity(), 1001);
            else
                LoginManager.loginWithSource(getActivity(), 1003);
        } else {
            hideLoadingView();
            // The current attentioned value picks the request, so a tap always asks for the
            // opposite of what is drawn.
            if (attentioned) requestCancel();
            else requestCollect();
        }
    }

    /**
     * 关注小区
     */
    public void requestCollect() {
        CollectionEstateRequest request = new CollectionEstateRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        request.setEstateId(estateId);
        request.setBiztype(rentOrSell);

        // The callback runs on this fragment. Only errorCode 0 sets attentioned to true; 200036
        // opens the limit dialog; any other code leaves attentioned unchanged but still saves and
        // redraws it.
        RequestSender.send(this, request, new IwjwRespListener<Response>() {
            @Override
            public void onStart() {
            }

            @Override
            public synchronized void onJsonSuccess(Response response) {
                clearStateView();
                String message = response.getMessage();
                int errorCode = response.getErrorCode();
                if (errorCode == 0) {
                    // An empty or null message shows no toast; the follow still succeeds.
                    if (message != null && !"".equals(message)) {
                        ToastUtils.createCenteredToast(getActivity(), response.getMessage());
                    }
                    attentioned = true;
                } else if (errorCode == 200036) {
                    showExceedMaxDialog(message);
                }

                //保存关注状态
                MainPreferenceStore.getInstance().putBoolean("isAttentioned", attentioned);
                refreshAttentionButton();
            }

            @Override
            public void onFailInfo(String message) {
                clearStateView();
                ToastUtils.createCenteredToast(getActivity(), message);
            }
        });
    }

    /**
     * 展示关注小区超过最大值的提示框
     */
    public void showExceedMaxDialog(String message) {
        // Without dialogHelper nothing is shown and the server message is lost.
        if (dialogHelper != null) {
            // The dialog instance is reused between shows, but its callback is set again each
            // time.
            if (attentionDialog == null) {
                attentionDialog = new AttentionExceedMaxDialog();
            }
            Bundle initBundle = new Bundle();
            // The bundle returned by BundleHelper replaces the empty one, so the dialog receives
            // whatever putMessage returns.
            initBundle = BundleHelper.putMessage(initBundle, message);
            attentionDialog.setCallback(new HouseEstateAttentionExceedListener(this));
            dialogHelper.show(initBundle, attentionDialog);
        }
    }

    private void dismissAttentionDialog() {
        if (attentionDialog != null) {
            attentionDialog.dismiss();
            // Clearing the reference makes the next showExceedMaxDialog build a fresh dialog.
            attentionDialog = null;
        }
    }

    /**
     * 请求取消关注小区
     */
    public void requestCancel() {
        DeleteCollectionEstatesRequest request = new DeleteCollectionEstatesRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        request.setEstateId(estateId);
        request.setBiztype(rentOrSell);
        RequestSender.send(this, request, new IwjwRespListener<Response>() {
            @Override
            public void onStart() {
            }

            @Override
            public synchronized void onJsonSuccess(Response response) {
                String message = response.getMessage();
                int errorCode = response.getErrorCode();

                // Unlike requestCollect, the toast appears for every non-empty message whatever
                // the errorCode, and before the state view is cleared.
                if (message != null && !"".equals(message)) {
                    ToastUtils.createCenteredToast(getActivity(), response.getMessage());
                }
                clearStateView();
                // Any non-zero code keeps the estate followed, and that unchanged state is still
                // written and redrawn.
                if (errorCode == 0) {
                    attentioned = false;
                }

                //保存关注状态
                MainPreferenceStore.getInstance().putBoolean("isAttentioned", attentioned);
                refreshAttentionButton();
            }

            @Override
            public void onFailInfo(String info) {
                clearStateView();
                ToastUtils.createCenteredToast(getActivity(), info);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts until onDestroy, so both onEventMainThread handlers receive
        // events even while the fragment is hidden; the gallery handler checks visibility itself.
        EventBus.getDefault().register(this);

        //读取小区 id 与租售类型
        Bundle arg = getArguments();
        if (arg != null) {
            // The key is spelled "esateId"; showHouseInfo and reloadWithArgs use the same
            // spelling, and a different one would leave estateId at -1.
            estateId = arg.getInt("esateId", -1);
            rentOrSell = arg.getInt("rent_or_sell", 0);
        }
        presenter.setListener(this);
        // The presenter reads the same arguments itself, so its rent/sell value normally equals
        // the field read above.
        presenter.readArguments(getArguments());

        trackPageView();

    }

    private void trackPageView() {
        // beginPage, setPageParam and endPage must run in this order so the estate id is attached
        // to the page being opened.
        AnalyticsTracker.getInstance().beginPage();
        AnalyticsTracker.getInstance().setPageParam(String.valueOf(estateId));
        AnalyticsTracker.getInstance().endPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // The check keeps an existing presenter and its state if the fragment is attached again.
        if (presenter == null) {
            presenter = new HouseEstateDetailPresenter();
        }

        // 读取窗口宽度
        presenter.readScreenWidth(activity);
    }

    @AfterViews
    public void initViews() {
        shadowView.setOnClickListener(this);

        // A rent/sell value of 0 leaves out the house-type and deal-record sections. bindDetail
        // skips the matching bindHouseTypes and bindPriceChart calls for 0, so the two checks must
        // stay in step.
        if (presenter.getRentOrSell() != 0) {
            viewBuilder.setClickListener(this).inflatePhotoLayout().addBaseLayout()
                    .addAroundLayout().addHouseTypesLayout().addDealRecordLayout().addMapLayout();
        } else {
            viewBuilder.setClickListener(this).inflatePhotoLayout().addBaseLayout()
                    .addAroundLayout().addMapLayout();
        }

        scrollView.setOnScrollListener(scrollListener);

        // 发起详情请求
        presenter.requestDetail();
    }

    // 重新加载
    public void reloadWithArgs(final Bundle args) {
        // The presenter's ids and the estateId field are replaced from args. rentOrSell keeps
        // the value read in onCreate, as the presenter's does.
        if (args != null) {
            estateId = args.getInt("esateId", -1);
        }
        // The scroll resets to the top before the new request, so the title bar state matches an
        // offset of zero.
        scrollView.smoothScrollTo(0, 0);
        presenter.restoreIds(args);
        presenter.requestDetail();
    }

    public void refreshAttentionButton() {
        // The button views are found inside viewBuilder on every call, so this works only after
        // initViews has added the sections.
        LinearLayout btnLayout = (LinearLayout) ViewHelper.findView(viewBuilder, R.id.attention_btn_layou);
        TextView textView = (TextView) ViewHelper.findView(viewBuilder, R.id.attention_btn);
        TextView iconTxtView = (TextView) ViewHelper.findView(viewBuilder, R.id.attention_icon);

        // Only the background drawable, both texts and the icon style change between the two
        // states; the label style is the same in both branches.
        if (!attentioned) {
            btnLayout.setBackgroundResource(R.drawable.add_attention_btn_bg_selector);

            textView.setText(getActivity().getResources().getString(R.string.estate_add_attention_text));
            textView.setTextAppearance(getActivity(), R.style.cancel_attention_btn_text_color);

            iconTxtView.setText(getActivity().getResources().getString(R.string.detail_unfollow));
            iconTxtView.setTextAppearance(getActivity(), R.style.cancel_attention_btn_icon_color);
        } else {
            btnLayout.setBackgroundResource(R.drawable.cancel_attention_btn_bg_selector);

            textView.setText(getActivity().getResources().getString(R.string.estate_cancel_attention_text));
            textView.setTextAppearance(getActivity(), R.style.cancel_attention_btn_text_color);

            iconTxtView.setText(getActivity().getResources().getString(R.string.detail_following));
            iconTxtView.setTextAppearance(getActivity(), R.style.add_attention_btn_icon_color);
        }
    }

    public void bindDetail(ZoneDetailResponse zoneDetail) {
        // Only a favorite value of exactly 1 counts as followed; every other value clears the flag
        // and overwrites the saved preference.
        attentioned = zoneDetail.getFavoriteEstate() == 1;

        //保存关注状态
        MainPreferenceStore.getInstance().putBoolean("isAttentioned", attentioned);
        refreshAttentionButton();

        // 把数据保存备用
        presenter.setZoneDetail(zoneDetail);

        View animShowView = null;
        // Whichever cover view is in front fades out: the blank placeholder when the error page is
        // GONE, otherwise the error page. For example, after a failed load and a retry,
        // errorLayout is VISIBLE, so it is the one faded.
        if (errorLayout.getVisibility() == View.GONE) {
            animShowView = blankLayout;
        } else {
            animShowView = errorLayout;
        }

        // Fades from fully opaque to transparent over 400 ms; EstateDetailAnimationHider receives
        // the faded view for the animation's end.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(400);
        animation.setAnimationListener(new EstateDetailAnimationHider(this, animShowView));
        animShowView.startAnimation(animation);

        // Resets the title bar to the transparent top state, which fits the scroll to zero at the
        // end of this method.
        showLoading(true);
        int sellOrRent = presenter.getRentOrSell();
        int widthPix = presenter.getScreenWidth();
        // The sections bound here must match those added in initViews for the same rent/sell
        // value, or a bind call would target a section that was never added.
        if (sellOrRent != 0) {
            viewBuilder.setZoneDetail(zoneDetail).bindPhotoSection().bindBaseInfo(sellOrRent).bindHouseTypes().bindMapInfo(widthPix).bindPriceChart().bindAroundHouses(sellOrRent, aroundHouseListener);
        } else {
            viewBuilder.setZoneDetail(zoneDetail).bindPhotoSection().bindBaseInfo(sellOrRent).bindMapInfo(widthPix).bindAroundHouses(sellOrRent, aroundHouseListener);
        }

        presenter.applyZoneDetail(zoneDetail);

        scrollView.smoothScrollTo(0, 0);
    }


    @Override
    public void showToast(String message) {
        // Despite the name, this replaces the blank placeholder with the error page and puts the
        // message into its text. The retry button is wired to onClick, where error_btn requests
        // the detail again.
        blankLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);

        TextView textView = (TextView) errorLayout.findViewById(R.id.error_text);
        textView.setText(message);

        errorLayout.findViewById(R.id.error_btn).setOnClickListener(this);
    }

    @Override
    public void showTitle(int scrollY, String text) {
        // Negative offsets, such as from overscroll, count as zero, so alpha never drops below 0.
        if (scrollY < 0)
            scrollY = 0;
        int baseHeight = ScreenUtils.dipToPx(getActivity(), 216), titleHeight = ScreenUtils.dipToPx(getActivity(), 48);
        // m is the scroll distance over which the bar fades in: 216 dp minus the 48 dp title
        // height, converted to pixels. For example, if m is 336 px, scrollY 168 gives alpha 0.5,
        // which is not above 0.5, so the title stays blank with a white back button; scrollY 200
        // gives about 0.6 and shows the text with a gray button; scrollY 336 or more gives alpha 1
        // and the divider.
        int m = baseHeight - titleHeight;
        titleView.setHasDivider(scrollY >= baseHeight - titleHeight);

        float alpha = (scrollY > m) ? 1.0f
                : scrollY * 1.0f / ((1.0f) * m);

        if (alpha > 0.5) {
            titleView.setTitleText(text);
        } else {
            titleView.setTitleText("");
        }

        titleView.setBackBtnBg(alpha > 0.5 ? R.drawable.nav_back_gray_selector
                : R.drawable.nav_back_white_selector);

        titleView.setBgAlpha(alpha);
    }

    @Override
    public void showLoading(boolean show) {
        // false gives an opaque bar with a divider and gray back button; true gives a transparent
        // bar with a white back button, as showTitle does at offset zero.
        if (!show) {
            titleView.setHasDivider(true);
            titleView.setBgAlpha(1);
            titleView.setBackBtnBg(R.drawable.nav_back_gray_selector);
        } else {
            titleView.setHasDivider(false);
            titleView.setBgAlpha(0);
            titleView.setBackBtnBg(R.drawable.nav_back_white_selector);
        }
    }

    @Override
    public void showZoneInfo(int rentOrSell, double lat, double lag, String address, String zoneName) {
        Intent intent = new Intent(getActivity(), AreaDetailBaiMapActivity.class);
        intent.putExtra("lat", lat);
        // The lag argument is sent under the key "lng".
        intent.putExtra("lng", lag);
        intent.putExtra("address", address);
        intent.putExtra("zoneName", zoneName);
        intent.putExtra("rentOrSell", rentOrSell);
        getActivity().startActivity(intent);
    }

    @Override
    public void showEstateTrade(int rentOrSell, long tradingHisTotalId, int tradingHisCount) {
        Bundle args = new Bundle();
        args.putLong("estate_trading_history_id", tradingHisTotalId);
        args.putInt("estate_trading_history_count", tradingHisCount);
        args.putInt("estate_trading_history_biz_type", rentOrSell);
        startFragment(EstateTradingHistoryFragment.class, args);
    }

    @Override
    public void showHouseInfo(long houseId, int estateId) {
        // The rent/sell flag comes from the presenter, not from this fragment's field; the
        // estateId parameter hides the field.
        int type = presenter.getRentOrSell();

        final Bundle args = new Bundle();
        args.putLong("houseid", houseId);
        args.putInt("esateId", estateId);
        args.putInt("rent_or_sell", type);
        String fragmentTag;
        if (type == 0) {
            fragmentTag = "RentHouseDetailFragmentForEstate" + houseId;
        } else {
            fragmentTag = "SellHouseDetailFragmentForEstate" + houseId;
        }
        HouseDetailFragment fragment = FragmentFactory
                .create(HouseDetailFragment.class);
        fragment.setDefaultAnimation();
        fragment.setArguments(args);
        fragment.setFragmentTag(HouseDetailFragment.class.getName());
        fragment.setFragmentManager(getFragmentManager());

        fragment.attachToMainContainer();
        fragment.performTransaction(
                new int[]{3}
        );
    }

    @Override
    public void showHouseDetailList(long houseId, int areaId, int bizType) {
        Bundle bundle = new Bundle();
        bundle.putInt("areaId", areaId);
        bundle.putLong("houseId", houseId);
        bundle.putInt("bizType", bizType);

        HouseAroundListFragment fragment = FragmentFactory.create(HouseAroundListFragment.class);
        fragment.setDefaultAnimation();
        fragment.setArguments(bundle);
        // The list fragment gets this fragment as its target with request code 10.
        fragment.setTargetFragment(this, 10);
        fragment.setFragmentTag(HouseAroundListFragment.class.getSimpleName());
        fragment.setFragmentManager(getFragmentManager());
        fragment.attachToMainContainer();
        fragment
                .performTransaction(
                        new int[]{3}
                );
    }

    @Override
    public void showGalleryItems(int position, ArrayList<String> urls, ArrayList<String> uuids) {
        Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
        intent.putExtra("index", position);
        //图片url
        if (urls.size() != 0) {
            intent.putStringArrayListExtra("url", urls);
            intent.putStringArrayListExtra("name", uuids);
            startActivity(intent);
        }
    }

    public void onEventMainThread(EstateFocusEvent ev) {
        // An id of -1 or less, or a hidden or detached fragment, ignores the event, so fragments
        // behind this one in the stack do not react.
        if (ev.getEstateId() > -1 && isVisible()) {
            presenter.showGallery(ev.getEstateId());
        }
    }


    @Override
    public void onReady() {
        // Reloads the detail; bindDetail then sets attentioned again from the response.
        presenter.requestDetail();
    }

    /**
     * Reacts only to enabled ToggleState events whose count is one of the login source codes used
     * in toggleAttention. It then reloads the detail, which sets attentioned again.
     */
    public void onEventMainThread(ToggleState ev) {
        if (ev.getEnabled() && (
                ev.getCount() == 1001
                        || ev.getCount() == 1003
        )) {
            onReady();
        }
    }

}
