/*
 * Base activity for the app's screens. onCreate builds a dialog navigator and a loading-state
 * helper, and onStart measures the status bar. Resume and pause report the page's start and end to
 * analytics. Phone calls go through one reusable confirmation dialog: callPhone creates it on
 * demand, and dismissCallPhoneDialog closes it and drops the reference. The loading, empty, login
 * and no-data view methods all delegate to the helper that onCreate creates, so they must not run
 * before onCreate.
 */
package com.garvimex.lovehouse.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;

import unnamed.BaseActivityCallPhoneListener;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsTracker;
import unnamed.FeedbackHelper;
import unnamed.FragmentNavigator;
import unnamed.BundleHelper;
import unnamed.ToastUtils;
import unnamed.LoadingViewHelper;

public class BaseActivity extends BackOpFragmentActivity {

    public static final String TAG = "BaseActivity";

    public FragmentNavigator dialogHelper;

    /**
     * -1 means "not measured". It stays -1 when statusBarEnabled is false, because onStart only
     * measures while that flag is set.
     */
    public int statusBarHeight = -1;

    LoadingViewHelper loadingViewHelper;

    /**
     * onStart reads this flag, so setStatusBarEnabled must be called before the activity starts if
     * measuring should be skipped.
     */
    boolean statusBarEnabled = true;

    private ConfirmCallPhoneDialog callPhoneDialog;

    /**
     * This listener is built with this activity and handed to the dialog each time callPhone shows
     * it.
     */
    ConfirmCallPhoneDialog.CallPhoneListener dialogCallback = new BaseActivityCallPhoneListener(this);

    public boolean useDefaultStatusBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // callPhone does nothing while this navigator is null, so phone dialogs can only appear
        // after onCreate.
        dialogHelper = new FragmentNavigator(getSupportFragmentManager());
        loadingViewHelper = new LoadingViewHelper(this);

        FeedbackHelper.initStatusBar(this);
    }

    public View getMainContainer() {
        return findViewById(R.id.main_container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The height is taken from the window's decor view and refreshed on every start while the
        // flag is set.
        if (statusBarEnabled)
            statusBarHeight = FeedbackHelper.getStatusBarHeight(this, getWindow().getDecorView());
    }

    public void setStatusBarEnabled(boolean statusBarEnabled) {
        this.statusBarEnabled = statusBarEnabled;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(getClass().getSimpleName());
        // The tracked name is the runtime class's simple name plus getAnalyticsSuffix. With the
        // default empty suffix it equals the name passed to onPageStart, so a subclass can split
        // one class into several tracked pages.
        AnalyticsTracker.trackPage(getClass().getSimpleName() + getAnalyticsSuffix());
        AnalyticsHelper.getInstance().resumeTracking();
	      //清除通知栏
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only ones related to this
        // screen, and it does so on every resume.
        manager.cancelAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This mirrors onResume, so each page start is matched by a page end.
        AnalyticsHelper.onPageEnd(getClass().getSimpleName());
        AnalyticsHelper.getInstance().pauseTracking();
    }

    @Override
    public void onAccountInvalid(Activity context) {
        // The user is logged out first, then the login flow starts with the source value 1 passed
        // through unchanged.
        LoginManager.logout(context);
        LoginManager.loginWithSource(context, 1);
    }


    public void callPhone(String phoneNum) {
        // TextUtils.isEmpty is also true for null, so a null or empty number only shows a toast
        // and no dialog opens.
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("电话号码为空！");
        } else if (dialogHelper != null) {
            // One dialog instance is reused until dismissCallPhoneDialog clears it. Each call
            // still builds a fresh Bundle with the number and sets the listener again before
            // showing.
            if (null == callPhoneDialog) {
                callPhoneDialog = new ConfirmCallPhoneDialog();
            }
            Bundle bundle = BundleHelper.putData(new Bundle(), phoneNum);
            callPhoneDialog.setListener(dialogCallback);
            dialogHelper.showDialogFragment(bundle, callPhoneDialog);
        }
    }

    /**
     * This static entry point reaches the private dismissCallPhoneDialog of the given activity.
     */
    public static void hideCallPhoneDialog(BaseActivity activity) {
        activity.dismissCallPhoneDialog();
    }

    private void dismissCallPhoneDialog() {
        if (callPhoneDialog != null) {
            callPhoneDialog.dismiss();
            // Clearing the reference makes the next callPhone build a new dialog.
            callPhoneDialog = null;
        }
    }

    public void showToast(String textToast) {
    		ToastUtils.createCenteredToast(this, textToast);
    }

    public void showLoadingView() {
        loadingViewHelper.showLoading();
    }

    public void hideLoadingView() {
        loadingViewHelper.hideLoading();
    }

    public void showLoginView(View view) {
        loadingViewHelper.showLoginView(view);
    }

    public void clearStateView() {
        loadingViewHelper.clearStateView();
    }

    public void showEmptyMessage(String message) {
        loadingViewHelper.showEmptyMessage(message);
    }

    /**
     * This does nothing in this class; subclasses may override it.
     */
    public void onNetworkRetry() {

    }

    public void showNoDataView(View view) {
        loadingViewHelper.showNoDataView(view);
    }

    /**
     * The default is an empty suffix. Override it to append text to the page name tracked in
     * onResume.
     */
    public String getAnalyticsSuffix() {
        return "";
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void applyCloseAnimation(boolean flag) {
        // The close transition is applied only when flag is true; otherwise the default transition
        // is left in place.
        if (flag)
            overridePendingTransition(R.anim.anim_fragment_close_in, R.anim.anim_fragment_close_out);
    }


}
