/*
 * Shows a promotion image whose address comes from the fragment's "URL" argument, fills a progress
 * bar while it loads, and lets the user share a fixed promotional text to WeChat or Moments.
 * onCreate reads the arguments, initViews starts the image load and builds the share content, and
 * the helper listener objects call back into the private actions through the public static access
 * methods. The share content, dialog and progress counter are fields shared by these callbacks.
 * Every share action reads shareContent, so it depends on initViews having taken its non-empty-URL
 * branch first.
 */
package com.garvimex.lovehouse.ui.agenda.Promotion;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.agenda.ActivityRequest;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.agenda.view.AgendaActivityDetailDialog;
import com.garvimex.lovehouse.widget.numberprogressbar.NumberProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.ClickGuard;
import unnamed.ImageLoadListener;
import unnamed.ImageProgressListener;
import unnamed.RequestSender;
import unnamed.ShareContentBean;
import unnamed.ShareController;
import unnamed.PromotionShareDialogListener;
import unnamed.PromotionShareResultListener;
import unnamed.UserSession;

@EFragment(R.layout.agenda_activity_detail_layout)
public class AgendaActivityDetailFragment extends BaseFragment implements View.OnClickListener {
    @ViewById(R.id.activity_detail_content_view)
    public RelativeLayout contentView;
    @ViewById(R.id.agenda_activity_loading_view)
    public NumberProgressBar loadingView;

    @ViewById(R.id.error_layout)
    public FrameLayout errorLayout;

    @ViewById(R.id.agenda_activity_share_btn)
    public Button shareButton;
    @ViewById(R.id.agenda_activity_share_img)
    public ImageView shareImage;

    /**
     * Built only in initShareContent, so it stays null when the URL argument was empty; the share
     * and favourite methods read it without checking.
     */
    private ShareContentBean shareContent;

    /**
     * Created lazily on first show and set back to null on dismiss, so the next show builds a
     * fresh dialog.
     */
    private AgendaActivityDetailDialog shareDialog;

    /**
     * The image address loaded into shareImage; when it is empty initViews shows the error layout
     * instead.
     */
    private String shareUrl;
    private String activityName;
    /**
     * Counts progress callbacks that are not the final one; only every third such callback redraws
     * the bar.
     */
    private int progressCounter = 0;

    /**
     * Each listener keeps a reference to this fragment and reaches its private members through the
     * static access methods below.
     */
    private PromotionShareDialogListener shareDialogListener = new PromotionShareDialogListener(this);
    private ImageLoadListener imageLoadingListener = new ImageLoadListener(this);
    private ImageProgressListener imageProgressListener = new ImageProgressListener(this);

    private PromotionShareResultListener shareResultListener = new PromotionShareResultListener(this);

    // Entry points through which the listener classes reach the private members.
    public static void accessShareWeixin(AgendaActivityDetailFragment fragment) {
        fragment.shareWeixin();
    }

    public static void accessDismissShareDialog(AgendaActivityDetailFragment fragment) {
        fragment.dismissShareDialog();
    }

    public static void accessShareCircle(AgendaActivityDetailFragment fragment) {
        fragment.shareCircle();
    }

    public static void accessAddFavorite(AgendaActivityDetailFragment fragment) {
        fragment.addFavorite();
    }

    public static void accessCancelFavorite(AgendaActivityDetailFragment fragment) {
        fragment.cancelFavorite();
    }

    public static void accessShowErrorLayout(AgendaActivityDetailFragment fragment) {
        fragment.showErrorLayout();
    }

    public static void accessShowLoadingView2(AgendaActivityDetailFragment fragment) {
        fragment.showLoadingView2();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive too soon after the previous one are dropped, so one quick double tap
        // cannot open the share dialog twice.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (v.getId()) {
        case R.id.agenda_activity_share_btn:
            showShareDialog();
            break;
        default:
            break;
        }
    }

    private void showShareDialog() {
        // With no dialogHelper nothing is shown, and no dialog is created.
        if (dialogHelper != null) {
            if (shareDialog == null) {
                shareDialog = new AgendaActivityDetailDialog();
            }
            shareDialog.setListener(shareDialogListener);
            dialogHelper.showDialog(null, shareDialog);
        }
    }

    private void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "NAME" is read only when "URL" is non-empty, so with no URL both fields stay null.
        if (this.getArguments() != null && !TextUtils.isEmpty(this.getArguments().getString("URL"))) {
            shareUrl = this.getArguments().getString("URL");
            activityName = this.getArguments().getString("NAME");
        }
    }

    @AfterViews
    public void initViews() {
        // The button starts disabled, and a click listener is attached only when there is a URL to
        // load.
        shareButton.setEnabled(false);
        // A maximum of 100 matches the percentage that updateProgress computes.
        loadingView.setMax(100);
        if (!TextUtils.isEmpty(shareUrl)) {
            // A transparent drawable is used for the loading, empty and failed states, so the view
            // shows nothing in those cases. Images are cached on disk but not in memory, and
            // RGB_565 uses two bytes per pixel.
            Drawable drawable = getActivity().getResources().getDrawable(R.color.transparent);
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(drawable)
                    .showImageForEmptyUri(drawable).showImageOnFail(drawable).cacheInMemory(false).cacheOnDisk(true)
                    .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()).build();
            // The library reports load results to imageLoadingListener and download progress to
            // imageProgressListener.
            ImageLoader.getInstance().displayImage(shareUrl, shareImage, options, imageLoadingListener,
                    imageProgressListener);
            shareButton.setOnClickListener(this);

            // Built here so shareContent exists before any share action can run.
            initShareContent();
        } else {
            showErrorLayout();
        }
    }

    private void initShareContent() {
        shareContent = new ShareContentBean();

        // A current-city province id of 21 selects the first pair of titles, and any other id
        // selects the second pair. The body, summary, icon and link are the same in both cases.
        if (CityManager.getInstance(getActivity()).getCurrentCity().getProvinceId() == 21) {
            shareContent.setTitle("【晴天家园】租房神器-上海租客免佣！专人陪你租到房~");
            shareContent.setCircleTitle("【晴天家园】租房神器，上海租客免佣？还一对一全城带看？快来~");
        } else {
            shareContent.setTitle("【晴天家园】租房神器-北京佣金减半！专人陪你租到房~");
            shareContent.setCircleTitle("【晴天家园】租房神器，北京佣金减半？还一对一全城带看？快来~");
        }
        shareContent.setContent("沿地铁找，按商圈找，据定位找！全城比价，租不贵！上海北京火爆上线，陪你到签约！");
        shareContent.setCircleContent(
                "租房就用【晴天家园】，沿地铁找，按商圈找，据定位找！还全城比价，租不贵！上海北京火爆上线，暖心服务，陪你到签约！");
        shareContent.setSummary(
                "亲，晴天家园租房APP太好用了！北京、上海中介费说降就降，房源真、照片真、价格真，预约即有专人服务陪到签约！试试看http://www.rental-app.example");
        shareContent.setIconRes(R.drawable.app_icon_for_share);
        // The same target link is attached to both share types and is passed to cancelFavorite.
        shareContent.setTargetUrl("www.rental-app.example");
    }

    private void showErrorLayout() {
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showLoadingView2() {
        loadingView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @UiThread
    public void updateProgress(int current, int total) {
        int progress = 0;
        if (current == total) {
            progress = 100;
        } else {
            progressCounter++;
            if (progressCounter != 3) {
                return;
            } else {
                // Resetting the counter restarts the every-third cycle after each redraw.
                progressCounter = 0;
                progress = current * 100 / total;

            }
        }

        loadingView.setProgress(progress);
    }

    /**
     * Builds WeChat content from the plain title and body, the app icon as its image and the
     * shared target link, then hands it to ShareController with shareResultListener as the result
     * callback.
     */
    private void shareWeixin() {
        UMImage image = new UMImage(getActivity(), shareContent.getIconRes());
        WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
        weiXinShareContent.setShareContent(shareContent.getContent());
        weiXinShareContent.setShareImage(image);
        weiXinShareContent.setTargetUrl(shareContent.getTargetUrl());
        weiXinShareContent.setTitle(shareContent.getTitle());
        ShareController.getInstance(getActivity()).share(weiXinShareContent, shareResultListener);
    }

    /**
     * Same as shareWeixin, but uses the Moments-specific title and body.
     */
    private void shareCircle() {
        UMImage image = new UMImage(getActivity(), shareContent.getIconRes());
        CircleShareContent circleContent = new CircleShareContent();
        circleContent.setShareContent(shareContent.getCircleContent());
        circleContent.setShareImage(image);
        circleContent.setTargetUrl(shareContent.getTargetUrl());
        circleContent.setTitle(shareContent.getCircleTitle());
        ShareController.getInstance(getActivity()).share(circleContent, shareResultListener);
    }

    private void addFavorite() {
        // Passes the summary text rather than the link.
        ShareController.getInstance(getActivity()).addFavorite(shareContent.getSummary());
    }

    private void cancelFavorite() {
        // Passes the target link, then reports share type "3" to the server.
        ShareController.getInstance(getActivity()).cancelFavorite(shareContent.getTargetUrl());

        reportShare("3");
    }

    public void reportShare(String type) {
        // The request carries the activity name from the arguments, the current province id as a
        // string, the session user id and the given type. The response is ignored.
        int areaId = CityManager.getInstance(getActivity()).getCurrentCity().getProvinceId();
        ActivityRequest request = new ActivityRequest();
        request.setActivityName(activityName);
        request.setAreaId(String.valueOf(areaId));
        request.setUserId(UserSession.getInstance().getUserId());
        request.setShareType(type);
        RequestSender.send(this, request, new IwjwRespListener<Response>(this) {
            @Override
            public void onJsonSuccess(Response t) {

            }
        });
    }

}
