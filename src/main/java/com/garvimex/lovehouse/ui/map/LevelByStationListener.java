/*
 * Relays a MapResponse to the fragment held by the presenter through onRequestResult. The result
 * carries the RequestEnum captured in the constructor, so the receiver can tell which request it
 * answers.
 */
package com.garvimex.lovehouse.ui.map;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.map.ext.IMapOptions;

import unnamed.BaiduMapPresenter;

public class LevelByStationListener extends IwjwRespListener<MapResponse> {
    final BaiduMapPresenter presenter;
    final IMapOptions.RequestEnum requestEnum;
    
    public LevelByStationListener(BaiduMapPresenter presenter, IMapOptions.RequestEnum requestEnum) {
        super();
        this.presenter = presenter;
        this.requestEnum = requestEnum;
    }
    
    @Override
    public void onFailInfo(String errorMsg) {
        // The error text from the request is ignored; the user sees the generic network_exception
        // message.
        this.presenter.getFragment().showMessage(this.presenter.getFragment().getString(R.string.network_exception));
    }
    
    @Override
    public void onJsonSuccess(MapResponse result) {
        this.presenter.getFragment().onRequestResult(this.requestEnum, result);
    }
}
