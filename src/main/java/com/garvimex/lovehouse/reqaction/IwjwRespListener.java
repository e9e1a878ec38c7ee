package com.garvimex.lovehouse.reqaction;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quanoza.framework.commhttp.JsonHttpResponseListener;
import com.garvimex.lovehouse.R;

import java.lang.ref.WeakReference;

import unnamed.FeedbackHelper;
import unnamed.LogUtil;
import unnamed.PreProcessCallback;

/**
 * Listener of the app's JSON requests, the twin of IwjwImgRespListener. Every constructor
 * registers this listener as its own response pre-processor. Responses are dropped once the
 * owning Activity or Fragment is gone, and Volley errors become onFailInfo calls. RequestSender
 * sets the owner when the listener was built without one.
 */
public abstract class IwjwRespListener<T> extends JsonHttpResponseListener<T> implements
        PreProcessCallback<T> {

    private Context mContext;
    WeakReference<Context> weakReferenceContext;
    WeakReference<Fragment> weakReferenceFragment;
    boolean isFragmentReq = false;
    private Fragment fragment;
    Activity mAct;

    public IwjwRespListener() {

        setResponsePreProcessor(this);
    }

    public IwjwRespListener(Context pcontext) {

        setContext(pcontext);
        setResponsePreProcessor(this);
    }

    public IwjwRespListener(Fragment pFragment) {

        setFragment(pFragment);
        setResponsePreProcessor(this);
    }

    public void setContext(Context pcontext) {

        if (pcontext instanceof Activity) {
            WeakReference<Activity> weak = new WeakReference<Activity>((Activity) pcontext);
            mAct = weak.get();

        }
        weakReferenceContext = new WeakReference<Context>(pcontext);
        isFragmentReq = false;
    }

    public void setFragment(Fragment pcontext) {

        weakReferenceFragment = new WeakReference<Fragment>(pcontext);
        // pcontext must not be null. mAct is null if the Fragment is not yet attached.
        mAct = weakReferenceFragment.get().getActivity();
        isFragmentReq = true;
    }

    /**
     * This is an unchecked cast chosen by the caller. It works only after setFragment and returns
     * null once the Fragment is collected.
     */
    public <V> V getFragment() {

        return (V) weakReferenceFragment.get();
    }

    public <V> V getContext() {

        return (V) weakReferenceContext.get();
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public boolean preProcess(T response) {

        // Returning false stops further handling of a response whose owner is gone.
        return !isDetached();
    }

    /**
     * True once an owner (Context or Fragment) has been set.
     */
    public boolean hasOwner() {
        return weakReferenceContext != null || weakReferenceFragment != null;
    }

    public boolean isDetached() {

        boolean isDetached = false;
        // A Context or Fragment must be set first, because with the no-argument constructor
        // weakReferenceContext stays null.
        if (isFragmentReq) {
            fragment = (Fragment) weakReferenceFragment.get();
            if (fragment == null)
                isDetached = true;
            else if (fragment.isDetached())
                isDetached = true;
            else if (fragment.getActivity() == null)
                isDetached = true;

        } else {
            mContext = (Context) weakReferenceContext.get();
            if (mContext == null)
                isDetached = true;
            else if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                isDetached = true;
            }

        }
        return isDetached;
    }

    /**
     * 预处理
     */
    @Override
    public void errorPreprocess(VolleyError error) {

        if (isDetached()) {
            return;
        }
        String errorInfo = "";
        // Volley's NoConnectionError extends NetworkError, so it must be tested before
        // NetworkError. Other error types leave errorInfo as "".
        if (error instanceof TimeoutError) {
            errorInfo = FeedbackHelper.getString(R.string.timeout_Error);
            LogUtil.e("VolleyError", "\u8bf7\u6c42\u8d85\u65f6\u4e86");
        } else if (error instanceof NoConnectionError) {
            errorInfo = FeedbackHelper.getString(R.string.no_connection_error);
            LogUtil.e("VolleyError", "\u7f51\u7edc\u6ca1\u6709\u8fde\u63a5");
        } else if (error instanceof NetworkError) {
            errorInfo = FeedbackHelper.getString(R.string.network_exception);
            LogUtil.e("VolleyError", "\u7f51\u7edc\u5f02\u5e38");
        } else if (error instanceof ServerError) {
            errorInfo = FeedbackHelper.getString(R.string.network_exception);
            LogUtil.e("VolleyError", "\u670d\u52a1\u5668\u5f02\u5e38");
        } else if (error instanceof AuthFailureError) {
            errorInfo = FeedbackHelper.getString(R.string.network_exception);
            LogUtil.e("VolleyError", "\u8ba4\u8bc1\u9519\u8bef");
        }
        onFailInfo(errorInfo);
    }

    /**
     * This does nothing by default, and subclasses override it to show the message.
     */
    public void onFailInfo(String failMsg) {

    }
}
