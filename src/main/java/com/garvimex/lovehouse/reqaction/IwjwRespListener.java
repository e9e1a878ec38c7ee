package com.garvimex.lovehouse.reqaction;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.quanoza.framework.backstack.BackOpFragmentActivity;

/**
 * Listener of the app's JSON requests: the same handling as IwjwImgRespListener (responses dropped
 * once the owner is gone, Volley errors as onFailInfo messages). RequestSender sets the owner when
 * the listener was built without one.
 */
public abstract class IwjwRespListener<T> extends IwjwImgRespListener<T> {

    public IwjwRespListener() {
        super();
    }

    public IwjwRespListener(Context pcontext) {
        super(pcontext);
    }

    public IwjwRespListener(Fragment pFragment) {
        super(pFragment);
    }

    /**
     * Besides the message: when the server no longer knows the user (an authentication failure),
     * the owning screen handles the invalid account.
     */
    @Override
    public void errorPreprocess(VolleyError error) {
        super.errorPreprocess(error);
        if (error instanceof AuthFailureError && mAct instanceof BackOpFragmentActivity && !isDetached()) {
            ((BackOpFragmentActivity) mAct).onAccountInvalid(mAct);
        }
    }

    /**
     * True once an owner (Context or Fragment) has been set.
     */
    public boolean hasOwner() {
        return weakReferenceContext != null || weakReferenceFragment != null;
    }
}
