/*
 * Base fragment for the app's screens. onCreate builds a state-view helper and a dialog navigator
 * on the host activity's fragment manager, onViewCreated measures the status bar, and resume and
 * pause report page start and end to analytics. Each instance owns a request tag, built lazily,
 * that onDestroy passes to RequestHelper.cancelRequests, so requests made under getRequestTag are
 * cancelled when the fragment is destroyed. startFragment builds, configures and launches another
 * BaseFragment into the main container. The two callPhone overloads share one reusable
 * confirmation dialog.
 */
package com.garvimex.lovehouse.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.ConfirmCallPhoneDialog;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsTracker;
import unnamed.BaseFragmentCallPhoneListener;
import unnamed.BundleHelper;
import unnamed.FeedbackHelper;
import unnamed.FragmentFactory;
import unnamed.FragmentNavigator;
import unnamed.RequestHelper;
import unnamed.StateViewHelper;
import unnamed.ToastUtils;

public class BaseFragment<T> extends SuperFragment<T> {

    /**
     * This starts at 0 and is only set in onViewCreated, once the view exists.
     */
    private int statusBarHeight = 0;

    protected StateViewHelper stateViewHelper;

    public FragmentNavigator dialogHelper;

    private ConfirmCallPhoneDialog callPhoneDialog;

    /**
     * Null until getRequestTag first runs; after that the same object is returned for this
     * instance's whole life.
     */
    private Object requestTag;

    ConfirmCallPhoneDialog.CallPhoneListener dialogCallback = new BaseFragmentCallPhoneListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateViewHelper = new StateViewHelper(this);
        // getActivity() is dereferenced here, so the fragment must be attached. Dialogs go on the
        // activity's fragment manager, not this fragment's child manager.
        dialogHelper = new FragmentNavigator(getActivity().getSupportFragmentManager());
    }

    @Override
    public int getLayoutResId() {
        return statusBarHeight;
    }

    public Object getRequestTag() {
        // The tag is built once and cached. For example, a class named HomeFragment with hash code
        // 12345 gets "IWJW_REQUEST_TAG#HomeFragment12345"; appending the hash code lets instances
        // of the same class normally get different tags.
        if (requestTag == null) {
            requestTag = "IWJW_REQUEST_TAG#" + getClass().getSimpleName() + hashCode();
        }
        return requestTag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarHeight = FeedbackHelper.getStatusBarHeight(getActivity(), view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A clickable root consumes touches, so taps on this fragment do not fall through to views
        // underneath it in the same container.
        getView().setClickable(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart(getClass().getSimpleName());
        // Unlike the activity, no suffix is appended to the tracked page name here.
        AnalyticsTracker.trackPage(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(getClass().getSimpleName());
    }

    public void setDefaultAnimation() {
        setAnimations(R.anim.anim_fragment_in, R.anim.anim_fragment_out, R.anim.anim_fragment_close_in,
                R.anim.anim_fragment_close_out);
    }

    public void attachToMainContainer() {
        setContainerId(R.id.main_container);
    }

    /**
     * The calling fragment must be attached, because its activity's fragment manager hosts the new
     * fragment.
     */
    public void startFragment(Class<? extends BaseFragment> clazz, Bundle bundle) {
        BaseFragment fragment = FragmentFactory.createFragment(clazz);
        fragment.setArguments(bundle);
        fragment.attachToMainContainer();
        fragment.setDefaultAnimation();
        // The tag is the canonical class name plus the hash code, so repeated launches of one
        // class get distinct tags.
        fragment.setFragmentTag(fragment.getClass().getCanonicalName() + fragment.hashCode());
        fragment.setFragmentManager(getActivity().getSupportFragmentManager());
        fragment.performTransaction(new int[]{3});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels every request that used this instance's tag; getRequestTag creates the tag
        // if nothing asked for it before.
        RequestHelper.cancelRequests(getRequestTag());
    }

    public void showLoadingView() {
        stateViewHelper.showLoading();
    }

    public void hideLoadingView() {
        stateViewHelper.hideLoading();
    }

    public void showLoginView(View view) {
        stateViewHelper.showLoginView(view);
    }

    public void clearStateView() {
        stateViewHelper.clearStateView();
    }

    public void showEmptyMessage(String message) {
        stateViewHelper.showEmptyMessage(message);
    }

    @Override
    public void onReady() {

    }

    public void showNoDataView(View view) {
        stateViewHelper.showNoDataView(view);
    }

    public void runDelayed(Runnable runnable) {
        // The runnable is posted on the view with a fixed 100 ms delay. getView() must be
        // non-null, so call this only while the view exists.
        getView().postDelayed(runnable, 100);
    }

    /**
     * Same flow as the activity's callPhone, but the toast goes through showToast4, which drops it
     * when the fragment is detached.
     */
    public void callPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            showToast4("电话号码为空！");
        } else if (dialogHelper != null) {
            if (null == callPhoneDialog) {
                callPhoneDialog = new ConfirmCallPhoneDialog();
            }
            Bundle bundle = BundleHelper.putData(new Bundle(), phoneNum);
            callPhoneDialog.setListener(dialogCallback);
            dialogHelper.showDialogFragment(bundle, callPhoneDialog);
        }
    }

    /**
     * This variant bundles the whole info object instead of a bare number. info itself must be
     * non-null, since getPhone is called on it.
     */
    public void callPhone(ConfirmCallPhoneDialog.CallPhoneInfo info) {
        if (TextUtils.isEmpty(info.getPhone())) {
            showToast4("电话号码为空！");
        } else if (dialogHelper != null) {
            if (null == callPhoneDialog) {
                callPhoneDialog = new ConfirmCallPhoneDialog();
            }
            Bundle bundle = BundleHelper.putData(new Bundle(), info);
            callPhoneDialog.setListener(dialogCallback);
            dialogHelper.showDialogFragment(bundle, callPhoneDialog);
        }
    }

    /**
     * This static entry point reaches the private dismissCallPhoneDialog of the given fragment.
     */
    public static void hideCallPhoneDialog(BaseFragment fragment) {
        fragment.dismissCallPhoneDialog();
    }

    private void dismissCallPhoneDialog() {
        if (callPhoneDialog != null) {
            callPhoneDialog.dismiss();
            // A null reference forces a fresh dialog on the next callPhone.
            callPhoneDialog = null;
        }
    }

    public void showToast4(String textToast) {
        // A detached fragment has no activity to host a toast, so the message is dropped.
        if (getActivity() != null)
            ToastUtils.createCenteredToast(getActivity(), textToast);
    }

}
