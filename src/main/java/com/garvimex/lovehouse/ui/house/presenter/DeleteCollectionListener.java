/*
 * Handles the reply to a request that removes a house from the user's collection, acting on the
 * house detail presenter's view through HouseDetailPresenter.getView. onStart shows the same
 * collect state view as adding does, and each outcome hides it before reporting. A transport
 * failure shows its message in a dialog, like the collect listener.
 */
package com.garvimex.lovehouse.ui.house.presenter;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.HouseDetailPresenter;

public class DeleteCollectionListener extends IwjwRespListener<Response> {

    final HouseDetailPresenter presenter;

    public DeleteCollectionListener(HouseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // Passes true, the same flag as the collect request, so adding and removing share one
        // state view.
        HouseDetailPresenter.getView(presenter).showCollectState(true);
    }

    @Override
    public void onJsonSuccess(Response response) {
        // Runs before the code checks, so the state view is hidden even for codes that show
        // nothing.
        HouseDetailPresenter.getView(presenter).hideStateView();
        String msg = response.getMessage();
        int errorCode = response.getErrorCode();
        if (null != msg && !"".equals(msg)) {
        }
        // Code 0 cancels the collection and shows the message. Code 200036 shows it as a warning.
        // Other nonzero codes show no message beyond hideStateView.
        if (errorCode == 0) {
            HouseDetailPresenter.getView(presenter).onCollectCanceled();
            HouseDetailPresenter.getView(presenter).showDialog(response.getMessage());
        } else if(errorCode==200036){
            HouseDetailPresenter.getView(presenter).showWarning(response.getMessage());
        }
    }

    @Override
    public void onFailInfo(String string) {
        HouseDetailPresenter.getView(presenter).hideStateView();
        HouseDetailPresenter.getView(presenter).showDialog(string);
    }

}
