package com.garvimex.lovehouse.ui.house.presenter;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.HouseDetailPresenter;

/**
 * Response listener for the look-house request. It sets the collect state on start and reports the
 * result through the presenter's view.
 */
public class LookHouseListener extends IwjwRespListener<Response> {

    final HouseDetailPresenter presenter;

    public LookHouseListener(HouseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        HouseDetailPresenter.getView(presenter).showCollectState(true);
    }

    /**
     * hideStateView runs for every response. Code 0 then shows the house as added to the viewing
     * list, and any other code shows the server message in a dialog.
     */
    @Override
    public void onJsonSuccess(Response response) {
        HouseDetailPresenter.getView(presenter).hideStateView();
        String msg = response.getMessage();
        int errorCode = response.getErrorCode();
        if (null != msg && !"".equals(msg)) {

        }
        if (errorCode == 0) {
            HouseDetailPresenter.getView(presenter).showLookHouseAdded();
        } else {
            HouseDetailPresenter.getView(presenter).showDialog(msg);
        }
    }

    /**
     * A request failure goes through the same dialog path as a nonzero error code.
     */
    @Override
    public void onFailInfo(String string) {
        HouseDetailPresenter.getView(presenter).hideStateView();
        HouseDetailPresenter.getView(presenter).showDialog(string);
    }

}
