/*
 * Handles the update-info response for a request made from a support Fragment. Each callback
 * checks that the fragment is still known and equals the UpdateView the manager holds through a
 * weak reference, and returns silently otherwise. Start dismisses progress. Success calls
 * onNoUpdate, then either saves the response into AppInfo and triggers the manager's check when
 * the error code is 0, or shows the server message. Failure shows the error text.
 */
package com.garvimex.lovehouse.ui.common.version;

import android.support.v4.app.Fragment;

import com.garvimex.lovehouse.bean.app.AppInfo;
import com.garvimex.lovehouse.bean.user.UpdateInfoResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import java.lang.ref.WeakReference;

import unnamed.VersionUpdateManager;
import unnamed.UpdateView;

public class FragmentUpdateInfoListener extends
        IwjwRespListener<UpdateInfoResponse> {

    /**
     * Source of the weak UpdateView reference compared with the fragment in each callback.
     */
    final VersionUpdateManager manager;

    public FragmentUpdateInfoListener(VersionUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
        Fragment fragment = (Fragment) getFragment();
        if (fragment == null) {
            return;
        }

        WeakReference<UpdateView> v = VersionUpdateManager.getCallbackRef(manager);

        UpdateView callback = v.get();
        // The callback must be the fragment itself, so a fragment that was replaced or collected
        // gets no UI calls.
        if (callback == null
                || fragment.equals(callback) == false) {
            return;
        }

        callback.dismissProgress();
    }

    @Override
    public void onJsonSuccess(UpdateInfoResponse t) {
        Fragment fragment = (Fragment) getFragment();
        if (fragment == null) {
            return;
        }
        WeakReference<UpdateView> v = VersionUpdateManager.getCallbackRef(manager);

        UpdateView callback = v.get();
        if (callback == null
                || fragment.equals(callback) == false) {
            return;
        }
        // Called before the error code is checked, so both outcomes first get onNoUpdate.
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
        // The base failure handling runs regardless of whether the fragment checks below pass.
        super.onFailInfo(error);
        Fragment fragment = (Fragment) getFragment();
        if (fragment == null) {
            return;
        }

        WeakReference<UpdateView> v = VersionUpdateManager.getCallbackRef(manager);

        UpdateView callback = v.get();
        if (callback == null
                || fragment.equals(callback) == false) {
            return;
        }

        callback.showMessage(error);
    }

}
