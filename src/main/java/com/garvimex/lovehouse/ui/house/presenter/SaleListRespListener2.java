package com.garvimex.lovehouse.ui.house.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.SaleListPresenter;

/**
 * This maps request events to handler codes: 4 shows loading if requested, 0 carries the page
 * under "data", 3 carries the error under "msgInfo", and 1 always ends the request. Success and
 * failure both reuse the given mm and mBundle.
 */
public class SaleListRespListener2 extends IwjwRespListener<PageResponse> {

    final SaleListPresenter presenter;
    final boolean showLoading;
    final Handler mReqEndHandle;
    final Bundle mBundle;
    final Message mm;

    public SaleListRespListener2(SaleListPresenter presenter, boolean showLoading, Handler mReqEndHandle, Bundle mBundle, Message mm) {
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
        mBundle.putSerializable("data", resultJson);
        // success
        mm.what = 0;
        mm.setData(mBundle);
        mReqEndHandle.sendMessage(mm);
    }

    @Override
    public void onFailInfo(String errInfo) {
        // The base class handles the error first, then the handler gets code 3.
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
