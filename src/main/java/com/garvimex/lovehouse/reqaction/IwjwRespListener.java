package com.garvimex.lovehouse.reqaction;

import android.content.Context;
import android.support.v4.app.Fragment;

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
     * True once an owner (Context or Fragment) has been set.
     */
    public boolean hasOwner() {
        return weakReferenceContext != null || weakReferenceFragment != null;
    }
}
