/*
 * Handles the house detail load for the detail presenter. onStart shows the state view with false,
 * unlike the collect listeners. A reply with code 0 applies its media to the presenter, shows the
 * detail on the view and updates the presenter's house info, in that order; any other code is sent
 * through onFailInfo, so server errors and transport failures both end in presenter.showError.
 */
package com.garvimex.lovehouse.ui.house.presenter;

import com.garvimex.lovehouse.bean.map.HouseDetailResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.HouseDetailPresenter;

public class DetailRequestListener extends IwjwRespListener<HouseDetailResponse> {

    final HouseDetailPresenter presenter;

    public DetailRequestListener(HouseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        HouseDetailPresenter.getView(presenter).showCollectState(false);
    }

    @Override
    public synchronized void onJsonSuccess(HouseDetailResponse detailResponse) {
        HouseDetailPresenter.getView(presenter).hideStateView();
        String msg = detailResponse.getMessage();
        int errorCode = detailResponse.getErrorCode();
        if (null != msg && !"".equals(msg)) {
            ;
        }
        if (errorCode != 0) {
            // The message may be null or empty here; it is passed as is.
            this.onFailInfo(msg);
            return;
        }
        // Media is applied before the view shows the detail, and the presenter's own update runs
        // last.
        HouseDetailPresenter.applyMedia(presenter, detailResponse);
        HouseDetailPresenter.getView(presenter).showDetail(detailResponse);
        presenter.updateHouseInfo(detailResponse);
    }

    @Override
    public void onFailInfo(String string) {
        presenter.showError(string);
    }
}
