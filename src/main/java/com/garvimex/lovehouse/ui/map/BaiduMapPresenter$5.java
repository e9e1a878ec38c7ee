package com.garvimex.lovehouse.ui.map;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.map.ext.IMapOptions;

import unnamed.BaiduMapPresenter;

/**
 * Forwards a MapResponse to the presenter's fragment, tagged with the captured request type so one
 * result handler can tell requests apart.
 */
public class BaiduMapPresenter$5 extends IwjwRespListener<MapResponse> {
    final BaiduMapPresenter this$0;
    final IMapOptions.RequestEnum val$requestEnum;
    
    public BaiduMapPresenter$5(BaiduMapPresenter baidumappresenter, IMapOptions.RequestEnum requestenum) {
        super();
        this.this$0 = baidumappresenter;
        this.val$requestEnum = requestenum;
    }
    
    @Override
    public void onFailInfo(String errorMsg) {
        // The server's error text is ignored; a generic network string is always shown.
        this.this$0.getFragment().showMessage(this.this$0.getFragment().getString(R.string.network_exception));
    }
    
    @Override
    public void onJsonSuccess(MapResponse result) {
        this.this$0.getFragment().onRequestResult(this.val$requestEnum, result);
    }
}
