/*
 * Turns the lifecycle of a paged sale-list request into messages on a Handler. A loading message
 * (what 4) is sent only when showLoading is set. A success sends what 0 with the response under
 * "data", and a failure sends what 3 with the text under "msgInfo". The finish sends what 1.
 * Success and failure both fill and send the same caller-supplied Message and Bundle, and a
 * Message can be enqueued only once, so each instance serves a single request.
 */
package com.garvimex.lovehouse.ui.house.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.SaleListPresenter;

public class SaleListRespListener extends IwjwRespListener<PageResponse> {

    final SaleListPresenter presenter;
    final boolean showLoading;
    final Handler mReqEndHandle;
    final Bundle mBundle;
    final Message mm;

    public SaleListRespListener(SaleListPresenter presenter, boolean showLoading, Handler mReqEndHandle, Bundle mBundle, Message mm) {
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.mReqEndHandle = mReqEndHandle;
        this.mBundle = mBundle;
        this.mm = mm;
    }

    @Override
    public void onStart() {
        if (this.showLoading) {
            // show loading
            mReqEndHandle.sendEmptyMessage(4);
        }
        super.onStart();
    }

    @Override
    public void onJsonSuccess(final PageResponse resultJson) {
        // The page response must be Serializable to be stored in the Bundle, and the handler reads
        // it back under the "data" key.
        mBundle.putSerializable("data", resultJson);
        // success
        mm.what = 0;
        mm.setData(mBundle);
        mReqEndHandle.sendMessage(mm);
    }

    @Override
    public void onFailInfo(String errInfo) {
        // Base failure handling runs first, then the error text is forwarded.
        super.onFailInfo(errInfo);
        mBundle.putString("msgInfo", errInfo);
        // failure
        mm.what = 3;
        mm.setData(mBundle);
        mReqEndHandle.sendMessage(mm);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // finished
        mReqEndHandle.sendEmptyMessage(1);
    }
}
