/*
 * Handles the update-info response for a request made from a Context. Each callback acts only
 * while the listener still has a context and that context equals the UpdateView held weakly by the
 * manager; otherwise it returns without touching the UI. Start dismisses progress. Success calls
 * onNoUpdate, then either stores the response in AppInfo and triggers the manager's check (error
 * code 0) or shows the message. Failure shows the error text.
 */
package com.garvimex.lovehouse.ui.common.version;

import android.content.Context;

import com.garvimex.lovehouse.bean.app.AppInfo;
import com.garvimex.lovehouse.bean.user.UpdateInfoResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import java.lang.ref.WeakReference;

import unnamed.VersionUpdateManager;
import unnamed.UpdateView;

public class ContextUpdateInfoListener extends IwjwRespListener<UpdateInfoResponse> {

    /**
     * The manager whose weak callback reference is read again in every callback.
     */
    final VersionUpdateManager manager;

    public ContextUpdateInfoListener(VersionUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
        Context context = (Context) getContext();
        if (context == null) {
            return;
        }

        WeakReference<UpdateView> v = VersionUpdateManager.getCallbackRef(manager);

        UpdateView callback = v.get();
        // Passes only when the callback is still alive and equals the request's context, so the
        // UpdateView must be that context object itself.
        if (callback == null
                || context.equals(callback) == false) {
            return;
        }

        callback.dismissProgress();
    }

    @Override
    public void onJsonSuccess(UpdateInfoResponse t) {
        Context context = (Context) getContext();
        if (context == null) {
            return;
        }
        WeakReference<UpdateView> v = VersionUpdateManager.getCallbackRef(manager);

        UpdateView callback = v.get();
        if (callback == null
                || context.equals(callback) == false) {
            return;
        }
        // Runs before the error code is checked, so it happens on both the success path and the
        // error path.
        callback.onNoUpdate();

        int errorCode = t.getErrorCode();

        if (errorCode == 0) {
            AppInfo.getInstance().setAppInfo(t);
            VersionUpdateManager.triggerCheck(manager);

        } else {
            callback.showMessage(t.getMessage());
        }
    }

    @Override
    public void onFailInfo(String error) {
        // The base handling runs first, even when the context or callback check below then returns
        // early.
        super.onFailInfo(error);
        Context context = (Context) getContext();
        if (context == null) {
            return;
        }

        WeakReference<UpdateView> v = VersionUpdateManager.getCallbackRef(manager);

        UpdateView callback = v.get();
        if (callback == null
                || context.equals(callback) == false) {
            return;
        }

        callback.showMessage(error);
    }

}
