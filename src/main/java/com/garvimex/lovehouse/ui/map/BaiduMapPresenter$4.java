package com.garvimex.lovehouse.ui.map;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.SubwayLinePointPageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.map.ext.IMapOptions;

import unnamed.BaiduMapPresenter;

/**
 * Same forwarding as the map listeners but for subway line point pages; the captured request type
 * tells the fragment which query answered.
 */
public class BaiduMapPresenter$4 extends IwjwRespListener<SubwayLinePointPageResponse> {
    final BaiduMapPresenter this$0;
    final IMapOptions.RequestEnum val$requestEnum;
    
    public BaiduMapPresenter$4(BaiduMapPresenter baidumappresenter, IMapOptions.RequestEnum requestenum) {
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
    public void onJsonSuccess(SubwayLinePointPageResponse subwayLinePointPageResp) {
        this.this$0.getFragment().onRequestResult(this.val$requestEnum, subwayLinePointPageResp);
    }
}
