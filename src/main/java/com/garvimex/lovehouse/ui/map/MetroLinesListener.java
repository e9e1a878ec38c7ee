/*
 * Delivers a SubwayLinePointPageResponse to onRequestResult on the presenter's fragment, paired
 * with the RequestEnum stored at construction. Unlike its sibling listeners, it carries subway
 * line point data rather than a MapResponse.
 */
package com.garvimex.lovehouse.ui.map;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.SubwayLinePointPageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.map.ext.IMapOptions;

import unnamed.BaiduMapPresenter;

public class MetroLinesListener extends IwjwRespListener<SubwayLinePointPageResponse> {
    final BaiduMapPresenter presenter;
    final IMapOptions.RequestEnum requestEnum;
    
    public MetroLinesListener(BaiduMapPresenter presenter, IMapOptions.RequestEnum requestEnum) {
        super();
        this.presenter = presenter;
        this.requestEnum = requestEnum;
    }
    
    @Override
    public void onFailInfo(String errorMsg) {
        // errorMsg is discarded, and the generic network_exception text is shown through the
        // fragment.
        this.presenter.getFragment().showMessage(this.presenter.getFragment().getString(R.string.network_exception));
    }
    
    @Override
    public void onJsonSuccess(SubwayLinePointPageResponse subwayLinePointPageResp) {
        this.presenter.getFragment().onRequestResult(this.requestEnum, subwayLinePointPageResp);
    }
}
