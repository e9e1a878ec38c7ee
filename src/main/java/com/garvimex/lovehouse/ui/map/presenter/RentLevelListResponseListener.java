/*
 * Forwards the rent level list request callbacks to a Handler as numbered messages. Code 4 marks
 * start, but only when showLoading is set. Code 0 carries the page under "data", code 3 carries
 * the error text under "msgInfo", and code 1 marks finish. The caller supplies the Bundle and
 * Message, and both outcomes fill and send them.
 */
package com.garvimex.lovehouse.ui.map.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.RentListFilterPresenter;

public class RentLevelListResponseListener extends IwjwRespListener<PageResponse> {
    
  final  RentListFilterPresenter presenter;
  final  boolean showLoading;
  final  Handler mReqEndHandle;
  final  Bundle mBundle;
  final  Message mm;
    public RentLevelListResponseListener(RentListFilterPresenter presenter, boolean showLoading,
            Handler mReqEndHandle, Bundle mBundle, Message mm) {
        super();
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.mReqEndHandle = mReqEndHandle;
        this.mBundle = mBundle;
        this.mm = mm;
    }

    @Override
    public void onStart() {
        if (showLoading) {
            // Loading is shown only on request, before the parent's start logic runs.
            mReqEndHandle.sendEmptyMessage(4);
        }
        super.onStart();
    }


    @Override
    public void onJsonSuccess(PageResponse result) {
        // The result is stored in the caller's Bundle, which is then attached to the caller's
        // Message.
        mBundle.putSerializable("data", result);
        mm.what = 0;
        mm.setData(mBundle);
        mReqEndHandle.sendMessage(mm);
    }


    @Override
    public void onFailInfo(String info) {
        super.onFailInfo(info);
        // The parent handles the failure first, then the text is posted with what set to 3.
        mBundle.putString("msgInfo", info);
        mm.what = 3;
        mm.setData(mBundle);
        mReqEndHandle.sendMessage(mm);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // This empty message follows both success and failure.
        mReqEndHandle.sendEmptyMessage(1);
    }
}
