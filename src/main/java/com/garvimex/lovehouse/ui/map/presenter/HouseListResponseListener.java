/*
 * Turns the request callbacks for a house list page into messages posted to a caller-supplied
 * Handler. A loading message goes out only when showLoading is set. Success and failure put their
 * payload into the shared Bundle and send the same Message object. onFinish always sends a last
 * empty message.
 */
package com.garvimex.lovehouse.ui.map.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.BusinessListPresenter;

public class HouseListResponseListener extends IwjwRespListener<PageResponse> {
    
  final  BusinessListPresenter presenter;
  final  boolean showLoading;
  final  Handler mReqEndHandle;
  final  Bundle mBundle;
  final  Message mm;
    public HouseListResponseListener(BusinessListPresenter presenter, boolean showLoading,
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
            // Code 4 is posted only when the caller asked for a loading indicator.
            mReqEndHandle.sendEmptyMessage(4);
        }
        super.onStart();
    }


    @Override
    public void onJsonSuccess(PageResponse result) {
        // The page result goes under the key "data", with what set to 0.
        mBundle.putSerializable("data", result);
        mm.what = 0;
        mm.setData(mBundle);
        mReqEndHandle.sendMessage(mm);
    }


    @Override
    public void onFailInfo(String info) {
        super.onFailInfo(info);
        // The failure text goes under the key "msgInfo", with what set to 3.
        mBundle.putString("msgInfo", info);
        mm.what = 3;
        mm.setData(mBundle);
        mReqEndHandle.sendMessage(mm);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Code 1 is sent after the parent's finish handling, whatever the outcome.
        mReqEndHandle.sendEmptyMessage(1);
    }
}
