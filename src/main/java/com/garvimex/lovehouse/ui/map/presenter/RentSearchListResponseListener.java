/*
 * Relays the rent search list request callbacks to a Handler as messages, using the same codes as
 * the level list. Code 4 (only with showLoading) marks start, 0 carries the PageResponse under
 * "data", 3 carries the failure text under "msgInfo", and 1 marks finish. The Bundle and Message
 * come from the caller and are filled by whichever outcome arrives.
 */
package com.garvimex.lovehouse.ui.map.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.RentListFilterPresenter;

public class RentSearchListResponseListener extends IwjwRespListener<PageResponse> {
    
  final  RentListFilterPresenter presenter;
  final  boolean showLoading;
  final  Handler mReqEndHandle;
  final  Bundle mBundle;
  final  Message mm;
    public RentSearchListResponseListener(RentListFilterPresenter presenter, boolean showLoading,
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
            // Skipped when showLoading is false, so quiet refreshes post no start message.
            mReqEndHandle.sendEmptyMessage(4);
        }
        super.onStart();
    }


    @Override
    public void onJsonSuccess(PageResponse result) {
        // Key "data" and what 0 identify a successful page for the handler.
        mBundle.putSerializable("data", result);
        mm.what=0;
        mm.setData(mBundle);
        mReqEndHandle.sendMessage(mm);
    }

    @Override
    public void onFailInfo(String info) {
        super.onFailInfo(info);
        // Key "msgInfo" and what 3 identify a failure for the handler.
        mBundle.putString("msgInfo", info);
        mm.what=3;
        mm.setData(mBundle);
        mReqEndHandle.sendMessage(mm);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Posted after the parent's finish logic, on every request path.
        mReqEndHandle.sendEmptyMessage(1);
    }
}
