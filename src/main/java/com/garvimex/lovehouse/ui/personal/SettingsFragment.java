/*
 * Settings screen fragment. It shows the app version, adds a build number outside production, and
 * adds a red dot when an update is available. It shows or hides logout depending on login status.
 * Taps on its rows start an update check or open feedback, store rating, the about page, the loan
 * calculator or a debug screen. AndroidAnnotations annotations bind the views and clicks through
 * the SettingsFragment_ subclass, which calls onAfterViews once the views exist; onAfterViews
 * requests the about URL and fills in the version text. Between onCreate and onDestroy the
 * fragment listens on the default EventBus for ToggleState events. It also serves as the
 * UpdateView for UpdateChecker and drives the loading view.
 */
package com.garvimex.lovehouse.ui.personal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.app.AppInfo;
import com.garvimex.lovehouse.bean.mine.AboutIwjwResponse;
import com.garvimex.lovehouse.bean.mine.AboutUsRequest;
import com.garvimex.lovehouse.constants.IWBuildConfig;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity;
import com.garvimex.lovehouse.ui.dialog.LoginOutDialog;
import com.garvimex.lovehouse.ui.setting.DebugActivity;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.BundleHelper;
import unnamed.ClickGuard;
import unnamed.DataFactory;
import unnamed.FragmentFactory;
import unnamed.RequestSender;
import unnamed.ServerIpConfigReader;
import unnamed.SettingsHandler;
import unnamed.SettingsLogoutDialogListener;
import unnamed.SettingsMessageCallback;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.UpdateChecker;
import unnamed.UpdateView;
import unnamed.UserSession;
import unnamed.AppContext;
import unnamed.ViewHelper;

/**
 * Class description: 设置页面
 */
@EFragment(R.layout.mine_settings_layout)
public class SettingsFragment extends BaseFragment implements UpdateView {

    /**
     * The message code sent to updateHandler when the version row is tapped.
     */
    private static final int DEFAULT_VALUE = 1;

    @ViewById(R.id.version_value_text)
    TextView versionText;

    @ViewById(R.id.login_out_layout)
    LinearLayout loginOutLayout;

    @ViewById(R.id.mine_debug_btn)
    Button debugButton;

    /**
     * refreshHandler gets message 0 200 ms after a disabled ToggleState event. updateHandler gets
     * DEFAULT_VALUE before each update check.
     */
    Handler refreshHandler = new Handler(new SettingsMessageCallback(this));
    private Handler updateHandler = new SettingsHandler(this);

    private LoginOutDialog loginOutDialog;

    /**
     * Stays empty in production. Otherwise it holds the build number in parentheses, such as
     * (123), and is appended to the version text.
     */
    private String buildSuffix;

    /**
     * Stays null until an about request returns error code 0; onAboutClick treats null as 'not
     * known yet'.
     */
    String aboutUrl;
    @Override
    public boolean isManualCheck() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initBuildSuffix();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initBuildSuffix() {
        // 非生产环境显示buildnumber
        buildSuffix = "";
        if (!IWBuildConfig.isProduction()) {
            String buildNumber = ServerIpConfigReader.readValue("buildnumber");
            // If the build number is empty or missing, the suffix stays empty and nothing is
            // appended.
            if (!TextUtils.isEmpty(buildNumber)) {
                buildSuffix = "(" + buildNumber + ")";
            }
        }
    }

    /**
     * A width or height of 0 falls back to the drawable's intrinsic size, so (0, 16) gives
     * intrinsic width by 16 pixels. The drawable is placed on the right and replaces the other
     * compound drawables; passing null clears them.
     */
    public void setCompoundDrawableSized(TextView view, Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width == 0 ? drawable.getIntrinsicWidth() : width,
                    height == 0 ? drawable.getIntrinsicHeight() : height);
        }
        view.setCompoundDrawables(null, null, drawable, null);
    }

    public void refreshUpdateDot() {
        // 有新版本时在版本号右侧显示红点
        if (AppInfo.getInstance().isHaveUpdate()) {
            Drawable drawable = getResources().getDrawable(R.drawable.point);
            // An 8 dp dot, placed 5 dp to the right of the version text.
            setCompoundDrawableSized(versionText, drawable, ViewHelper.dip2px(getActivity(), 8.0F),
                    ViewHelper.dip2px(getActivity(), 8.0F));
            versionText.setCompoundDrawablePadding(ViewHelper.dip2px(getActivity(), 5.0F));
        } else {
            versionText.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * Shows the mine_current_version string filled with the package versionName and followed by
     * buildSuffix; if the package lookup fails, 0.0 is used instead. Logout is hidden for login
     * status 0 and shown for status 1. Any other status leaves its visibility as it was. The
     * subclass override posts this body to the main looper.
     */
    @UiThread
     void refreshVersionText() {

        PackageManager manager = getActivity().getPackageManager();
        String versionNum;
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionNum = getResources().getString(R.string.mine_current_version, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionNum = getResources().getString(R.string.mine_current_version, "0.0");
        }
        versionText.setText(versionNum+buildSuffix);
        refreshUpdateDot();

        if (UserSession.getInstance().getLoginStatus() == 0) {
            loginOutLayout.setVisibility(View.GONE);
        } else if (UserSession.getInstance().getLoginStatus() == 1) {
            loginOutLayout.setVisibility(View.VISIBLE);
        }
    }


    @Click(R.id.mine_current_version)
    public void onUpdateClick() {
        AnalyticsHelper.getInstance().onEvent("mine_mine_update");
        // Taps inside the fast-click window are dropped, but the analytics event above is still
        // logged for them.
        if (!ClickGuard.isFastClick()) {
            updateHandler.sendEmptyMessage(DEFAULT_VALUE);
            UpdateChecker.check(this);
        }
    }

    @Click(R.id.mine_feedback)
    public void onFeedbackClick() {
        AnalyticsHelper.getInstance().onEvent("mine_mine_feedback");
        if (!ClickGuard.isFastClick()) {
            // Feedback opens as a fragment in the activity's main container and is tagged with its
            // canonical class name.
            FeedbackFragment feedback = FragmentFactory.create(FeedbackFragment.class);
            feedback.setDefaultAnimation();
            feedback.attachToMainContainer();
            feedback.setFragmentManager(getActivity().getSupportFragmentManager());
            feedback.setFragmentTag(feedback.getClass().getCanonicalName());
            feedback.performTransaction(new int[]{3});
        }
    }

    @Click(R.id.mine_love_app)
    public void onAppraiseClick() {
        AnalyticsHelper.getInstance().onEvent("mine_mine_appraise");
        if (!ClickGuard.isFastClick()) {
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.createCenteredToast(getActivity(), "你还未安装应用市场");
            }
        }
    }

    @Click(R.id.mine_about_us)
    public void onAboutClick() {

        AnalyticsHelper.getInstance().onEvent("mine_mine_about");
        if (!ClickGuard.isFastClick()) {

            // Until requestAboutUrl succeeds, aboutUrl is null, so the request is sent again
            // and no page is opened.
            if (aboutUrl == null) {
                requestAboutUrl();
                return;
            }
            Map<String, String> pr = DataFactory.createParams();
            pr.put("title", getString(R.string.about_us));
            pr.put("url",aboutUrl);
            // The value is passed as the string "0" because the parameter map holds only strings.
            pr.put("needRefresh",String.valueOf(0));
            BundleHelper.startActivity(getActivity(), WebViewActivity.class, pr);
        }
    }



    @Click(R.id.mine_login_out)
    public void onLoginOutClick() {
        AnalyticsHelper.getInstance().onEvent("mine_mine_loginout");
        // Unlike the other rows, logout has no fast-click guard. The dialog instance is reused
        // until it is dismissed.
        showLoginOutDialog();
    }

    @Click(R.id.mine_debug_btn)
    public void onDebugClick() {
        if (!ClickGuard.isFastClick()) {
            // Only reachable while debugButton is visible, which onAfterViews allows outside
            // production builds only.
            Intent intent = new Intent(getActivity(), FragmentFactory.create(DebugActivity.class).getClass());
            getActivity().startActivity(intent);
        }
    }

    @Click(R.id.mine_calculation)
    public void onCalculatorClick() {
        if (!ClickGuard.isFastClick()) {
            LoanCaculatorActivity.launch(getActivity(), 0.0);
        }
    }

    LoginOutDialog.LoginOutListenerType loginOutListener = new SettingsLogoutDialogListener(this);

    private void showLoginOutDialog() {
        // When dialogHelper is null, nothing is shown.
        if (dialogHelper != null) {
            if (loginOutDialog == null) {
                loginOutDialog = new LoginOutDialog();
            }

            loginOutDialog.setListener(loginOutListener);
            dialogHelper.showDialogFragment(null, loginOutDialog);
        }
    }

    /**
     * This static entry point lets listener objects outside this class close the dialog.
     */
    public static void dismissLoginOut(SettingsFragment fragment) {
        fragment.dismissLoginOutDialog();
    }

    private void dismissLoginOutDialog() {
        if (loginOutDialog != null) {
            loginOutDialog.dismiss();
            // Clearing the reference makes the next showLoginOutDialog create a new dialog.
            loginOutDialog = null;
        }
    }

    /**
     * EventBus delivers ToggleState events here on the main thread. Only a disabled state
     * refreshes the version text now and sends message 0 to refreshHandler 200 ms later.
     */
    public void onEventMainThread(ToggleState dotSelected) {
        if (!dotSelected.getEnabled()) {
            refreshVersionText();
            refreshHandler.sendEmptyMessageDelayed(0, 200);
        }

    }

    public void popBackStackIfActivity() {
        FragmentActivity activity = getActivity();
        // When the host is a BaseActivity, it is popped through
        // BackOpFragmentActivity.popBackStack; any other host is left alone.
        if (activity instanceof BaseActivity) {
            ((BackOpFragmentActivity) activity).popBackStack();
        }
    }

    @AfterViews
    void onAfterViews()
    {

        debugButton.setVisibility(IWBuildConfig.isProduction() ? View.GONE :View.VISIBLE);
        // The about URL is requested as soon as the views exist, so it is usually known before the
        // about row is tapped.
        requestAboutUrl();
        refreshVersionText();
    }

    private void requestAboutUrl(){
        RequestSender.sendRequest(this, new AboutUsRequest(), new IwjwRespListener<AboutIwjwResponse>() {
            @Override
            public void onJsonSuccess(AboutIwjwResponse result) {
                // Only error code 0 stores the URL. Failures and other codes leave aboutUrl
                // unchanged, and the next about tap retries the request.
                if (result.getErrorCode() == 0) {
                    aboutUrl = result.getUrl();

                }
            }

            @Override
            public void onFailInfo(String errorMsg) {

            }
        });
    }

    @Override
    public void showLoading() {
    }

    // The check's onStart calls this: the loading view stays until onNoUpdate or showMessage.
    @Override
    public void dismissProgress() {
        showLoadingView();
    }

    @Override
    public void onNoUpdate() {
        // onNoUpdate and showMessage both close the loading view that dismissProgress opened.
        hideLoadingView();
    }

    @Override
    public void showMessage(String errorMessage) {
        hideLoadingView();
        ToastUtils.createCenteredToast(AppContext.getContext(), errorMessage);
    }

    @Override
    public void showVersionTip(String version) {

        ToastUtils.createCenteredToast(AppContext.getContext(), "当前已是最新版本" + version + "！^0^");
    }
}
