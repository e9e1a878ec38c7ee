/*
 * Shows and edits one entrusted house. The house is identified by rent-or-sale type, house id and
 * a has-house-id flag, all taken from the fragment arguments. After views are ready it builds a
 * detail request, and the response is bound into an EntrustHouseProvider. That provider raises the
 * events this class handles: sharing, records, video, photos, links, dialogs and price edits. A
 * confirmed price is saved and, on success, the detail is reloaded as a refresh. When the fragment
 * detaches after data loaded, it asks a target EntrustManagerFragment to reload its list. The
 * static callbacks reach the fragment through getFragment and do nothing when it is gone.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.EntrustManagementDetailRequest;
import com.garvimex.lovehouse.bean.entrust.EntrustManagementDetailResponse;
import com.garvimex.lovehouse.bean.entrust.EntrustManagementDetailSaveRequest;
import com.garvimex.lovehouse.bean.entrust.EntrustManagementDetailSaveResponse;
import com.garvimex.lovehouse.bean.entrust.HouseImageModel;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.ImageGalleryActivity;
import com.garvimex.lovehouse.ui.complain.ComplainActivity;
import com.garvimex.lovehouse.ui.dialog.HouseDetailShareDialog;
import com.garvimex.lovehouse.ui.house.HouseVideoPlayer;
import com.garvimex.lovehouse.ui.housingtrust.manager.view.EntrustHouseProvider;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.AppContext;
import unnamed.DetailCallbackTask;
import unnamed.DetailServiceClickListener;
import unnamed.HouseStatus;
import unnamed.HouseStatusResolver;
import unnamed.RequestSender;
import unnamed.ShareController;
import unnamed.ShareResultListener;
import unnamed.ToastUtils;

/**
 * 房源委托 详情
 */
@EFragment(R.layout.fragment_entrust_detail)
public class EntrustDetailFragment
        extends BaseFragment
        implements HouseDetailShareDialog.ShareListener, EntrustHouseProvider.EntrustHouseEvents {

    /**
     * Argument keys. EntrustManagerFragment writes all four. loadDetail, savePrice and bindDetail
     * read the biz, house id and has-house-id keys here.
     */
    public final static String ARG_BIZ = "entrust_biz";
    public final static String ARG_STATUS = "entrust_status";
    public final static String ARG_HOUSE_ID = "entrust_houseid";
    public final static String ARG_HAS_HOUSE_ID = "entrust_hashouseid";

    /**
     * Static, so one listener instance serves every share from every instance of this fragment.
     */
    private static SocializeListeners.SnsPostListener SNS_POST_LISTENER = new ShareResultListener();

    @ViewById(R.id.entrust_detail_top_title)
    IWTopTitleView titleView;

    @ViewById(R.id.entrust_house_provider)
    EntrustHouseProvider houseProvider;

    /**
     * Also used as the title's right-text click handler in afterViews.
     */
    private View.OnClickListener clickListener = new DetailServiceClickListener(this);

    /**
     * Request code for the complaint screen. It is matched by onComplaintResult and by the 10001
     * case in the generated subclass.
     */
    public final static int REQUEST_COMPLAIN = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        // Runs once the views are bound. The provider must receive its event target before the
        // first load, so that its callbacks reach this fragment.
        titleView.setRightText(R.string.mine_wt_cstomer, clickListener);
        houseProvider.setProviderEvent(this);
        loadDetail(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShareWechatCircle() {
        AnalyticsHelper.getInstance().onEvent("entrust_detail_house_share_click");

        ShareController.with(AppContext.getContext())
                .share(houseProvider.getWeiXinShareContent(), SNS_POST_LISTENER);
    }

    @Override
    public void onShareWechat() {

        AnalyticsHelper.getInstance().onEvent("entrust_detail_house_share_click");

        ShareController.with(AppContext.getContext())
                .share(houseProvider.getCircleShareContent(), SNS_POST_LISTENER);
    }

    @Override
    public void onShare(String url) {
        // The dialog reports its choice back through onShareWechat or onShareWechatCircle, because
        // this fragment is set as its listener. The url argument is not forwarded.
        HouseDetailShareDialog shareDialog = new HouseDetailShareDialog();
        shareDialog.setListener(this);
        dialogHelper.show(null, shareDialog);
    }

    @Override
    public void onDealRecordsClick(int biz, long houseId, int count) {

        AnalyticsHelper.getInstance().onEvent("entrust_detail_all_estate_history_click");

        Bundle b = new Bundle();
        b.putLong("estate_trading_history_id", houseId);
        b.putInt("estate_trading_history_count", count);
        b.putInt("estate_trading_history_biz_type", biz);
        startFragment(EstateTradingHistoryFragment.class, b);
    }

    @Override
    public void onSeekRecordsClick(int biz, long houseId, int count) {

        AnalyticsHelper.getInstance().onEvent("entrust_detail_all_house_record_click");

        Bundle b = new Bundle();
        b.putLong("seek_house_id", houseId);
        b.putInt("seek_house_count", count);
        b.putInt("seek_house_biz_type", biz);
        startFragment(SeekHouseRecordFragment.class, b);
    }

    @Override
    public void onVideoClick(String url) {
        Intent intent = new Intent(getHostActivity(), HouseVideoPlayer.class);
        intent.putExtra("URL", url);
        getHostActivity().startActivity(intent);
    }

    @Override
    public void onPhotoClick(int index, List<HouseImageModel> photos) {

        // The two lists are built in step, so index i of the names matches index i of the urls. A
        // photo without a description adds "" to keep them aligned. For example, photos with
        // descriptions "a", none and "c" give names ["a", "", "c"].
        ArrayList<String> imageUrls = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        for (HouseImageModel photo : photos) {
            imageUrls.add(photo.getImgUrl());
            String desc = photo.getDescription();
            if (!TextUtils.isEmpty(desc)) {
                description.add(desc);
            } else {
                description.add("");
            }
        }

        Intent intent = new Intent(getHostActivity(), ImageGalleryActivity.class);
        intent.putExtra("index", index);
        intent.putStringArrayListExtra("url", imageUrls);
        intent.putStringArrayListExtra("name", description);
        getHostActivity().startActivity(intent);
    }

    @Override
    public void showDialog(DialogFragment df) {
        dialogHelper.show(null, df);
    }

    @Override
    public void onPriceConfirmed(int biz, long price) {
        //分析统计
        if (biz == 0) {
            AnalyticsHelper.getInstance().onEvent("entrust_detail_rent_price_edit_click");
        } else {
            AnalyticsHelper.getInstance().onEvent("entrust_detail_sell_price_edit_click");
        }

        savePrice(price);
    }

    @Override
    public void onLinkClick(String phone) {
        callPhone(phone);
    }

    private void toast(String msg) {
        ToastUtils.showBottomToast(AppContext.getContext(), msg);
    }

    /**
     * Only fires when the target was set with request code 0 and is an EntrustManagerFragment,
     * which is exactly how EntrustManagerFragment.onHouseClick opens this screen.
     */
    private void refreshTarget() {
        if (getTargetRequestCode() == 0
                && getTargetFragment() != null
                && getTargetFragment() instanceof EntrustManagerFragment) {
            ((EntrustManagerFragment) getTargetFragment()).onRefresh();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The list is refreshed only if detail data was actually loaded. A detail that never
        // loaded leaves the list as it was.
        if (houseProvider != null && houseProvider.isDataLoaded()) {
            refreshTarget();
        }
    }

    @Override
    public void onReady() {
        loadDetail(false);
    }

    /**
     * Every field of the request comes from the arguments. A missing key reads as 0. refresh is
     * passed through to the delayed task so that a reload after a save can be told apart from the
     * first load.
     */
    private void loadDetail(boolean refresh) {
        EntrustManagementDetailRequest req = new EntrustManagementDetailRequest();
        int biz = getArguments().getInt(ARG_BIZ);
        long houseId = getArguments().getLong(ARG_HOUSE_ID);
        int hasHouseId = getArguments().getInt(ARG_HAS_HOUSE_ID);
        req.setRentOrSale(biz);
        req.setHouseId(houseId);
        req.setHasHouseId(hasHouseId);

        showLoadingView();
        runDelayed(new DetailCallbackTask(this, req, refresh));
    }

    private void bindDetail(EntrustManagementDetailResponse rsp, boolean isRefreshing) {
        // The displayed status is derived from the biz argument together with the house state the
        // server returned, not from ARG_STATUS.
        HouseStatus status = HouseStatusResolver.findStatus(getArguments().getInt(ARG_BIZ), rsp.getHouseState());
        houseProvider.bindData(this, rsp, status);
        houseProvider.refreshViews(isRefreshing);
    }

    @OnActivityResult(REQUEST_COMPLAIN)
    public void onComplaintResult(int resultCode, Intent data) {
        // Only a successful result with data updates the loaded detail in place, and only when
        // detail data exists. complaintOverLimit defaults to 0 if the extra is absent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (houseProvider.getData() != null) {
                houseProvider.getData().setComplaintOverLimit(data.getIntExtra("complaintOverLimit", 0));
            }
        }
    }

    public void openComplain(EntrustManagementDetailResponse data) {

        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ComplainActivity.class);
            intent.putExtra("agentId", data.getAgentId());
            intent.putExtra("agentName", data.getAgentName());
            intent.putExtra("agentMobile", data.getAgentTel());
            intent.putExtra("mendianName", data.getMendianName());
            // The response's rentOrSale is shifted by one for the complaint screen. For example, 0
            // becomes bizType 1 and 1 becomes 2.
            intent.putExtra("bizType", data.getRentOrSale() + 1);
            intent.putExtra("busType", 2);
            startActivityForResult(intent, REQUEST_COMPLAIN);
        }
    }

    private void savePrice(long newPrice) {
        EntrustManagementDetailSaveRequest req = new EntrustManagementDetailSaveRequest();
        int biz = getArguments().getInt(ARG_BIZ);
        long houseId = getArguments().getLong(ARG_HOUSE_ID);
        // Maps biz to the save request's house type: 0 gives 1, and any other value gives 2.
        req.setHouseType(biz == 0 ? 1 : 2);
        req.setHouseId(houseId);
        req.setPrice(newPrice);
        RequestSender.send(this, req, new EntrustSaveCallback());
    }

    private void onSaveResult(EntrustManagementDetailSaveResponse rsp) {
        // Error code 0 triggers a reload with refresh=true, which hides the loading view rather
        // than showing it. Any other code only shows the server message as a toast.
        if (rsp.getErrorCode() == 0) {
            loadDetail(true);
        } else {
            toast(rsp.getMessage());
        }
    }

    /**
     * Handles the detail response. When the fragment is gone, getFragment returns null and every
     * callback returns without doing anything.
     */
    public static class EntrustDetailCallback extends IwjwRespListener<EntrustManagementDetailResponse> {
        boolean _refresh;

        public EntrustDetailCallback(boolean refresh) {
            _refresh = refresh;
        }

        @Override
        public void onStart() {
            EntrustDetailFragment frag = (EntrustDetailFragment) getFragment();
            if (frag != null) {
                // A refresh after a save keeps the current content visible with no loading view. A
                // first load shows the loading view.
                if (_refresh)
                    frag.hideLoadingView();
                else
                    frag.showLoadingView();
            }
        }

        @Override
        public void onJsonSuccess(EntrustManagementDetailResponse rsp) {

            EntrustDetailFragment frag = (EntrustDetailFragment) getFragment();
            if (frag != null) {
                frag.clearStateView();
                // The state view is cleared before binding, so the bound detail is not hidden
                // behind the loading overlay.
                frag.bindDetail(rsp, _refresh);
            }

        }

        @Override
        public void onFailInfo(String codeAndMsg) {

            EntrustDetailFragment frag = (EntrustDetailFragment) getFragment();
            if (frag != null) {
                frag.showEmptyMessage(codeAndMsg);
            }

        }
    }

    /**
     * The constructor is private, so only this file can create the callback. In practice savePrice
     * does.
     */
    static class EntrustSaveCallback extends IwjwRespListener<EntrustManagementDetailSaveResponse> {

        private EntrustSaveCallback() {
        }

        @Override
        public void onStart() {
            EntrustDetailFragment frag = (EntrustDetailFragment) getFragment();
            if (frag != null) {
                // Saving shows no loading view. onJsonSuccess then leaves result handling to
                // onSaveResult.
                frag.hideLoadingView();
            }
        }

        @Override
        public void onJsonSuccess(EntrustManagementDetailSaveResponse rsp) {
            EntrustDetailFragment frag = (EntrustDetailFragment) getFragment();
            if (frag != null) {
                frag.clearStateView();
                frag.onSaveResult(rsp);
            }

        }

        @Override
        public void onFailInfo(String codeAndMsg) {
            EntrustDetailFragment frag = (EntrustDetailFragment) getFragment();
            if (frag != null) {
                // A failed save replaces the screen with the failure message, in the same way a
                // failed detail load does.
                frag.showEmptyMessage(codeAndMsg);
            }
        }
    }
}
