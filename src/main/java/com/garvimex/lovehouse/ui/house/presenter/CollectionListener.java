/*
 * Handles the reply to a request that adds a house to the user's collection, acting on the house
 * detail presenter's view through HouseDetailPresenter.getView. onStart shows the collect state
 * view; every success or failure hides it first. Error code 0 marks the house collected, and the
 * server message is then shown in a dialog whatever the code.
 */
package com.garvimex.lovehouse.ui.house.presenter;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.HouseDetailPresenter;

public class CollectionListener extends IwjwRespListener<Response> {

    final HouseDetailPresenter presenter;

    public CollectionListener(HouseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        HouseDetailPresenter.getView(presenter).showCollectState(true);
    }

    @Override
    public void onJsonSuccess(Response response) {
        HouseDetailPresenter.getView(presenter).hideStateView();
        String msg = response.getMessage();
        int errorCode = response.getErrorCode();
        if (null != msg && !"".equals(msg)) {

        }
        // Only code 0 changes the collected state; any other code leaves it and just shows the
        // message below.
        if (errorCode == 0) {
            HouseDetailPresenter.getView(presenter).onCollected();
        }

        // Runs for every code, including 0, so success and failure both end in a dialog.
        HouseDetailPresenter.getView(presenter).showDialog(response.getMessage());
    }

    @Override
    public void onFailInfo(String string) {
        HouseDetailPresenter.getView(presenter).hideStateView();
        HouseDetailPresenter.getView(presenter).showDialog(string);
    }

}
