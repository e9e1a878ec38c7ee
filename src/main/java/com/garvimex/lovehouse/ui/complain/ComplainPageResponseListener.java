/*
 * Passes a complaint page response to the presenter's handler as MSG_LOAD_COMPLETE. arg1 is 1 for
 * a reload and 0 for load-more, and obj carries the response. A failure goes to
 * presenter.showError with its description.
 */
package com.garvimex.lovehouse.ui.complain;

import android.os.Message;

import com.garvimex.lovehouse.bean.complain.ComplaintListResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.ComplainListPresenter;

public class ComplainPageResponseListener extends IwjwRespListener<ComplaintListResponse> {

    final ComplainListPresenter presenter;

    final boolean reload;

    public ComplainPageResponseListener(ComplainListPresenter presenter, boolean reload) {
        this.presenter = presenter;
        this.reload = reload;
    }

    @Override
    public void onJsonSuccess(ComplaintListResponse obj) {
        // obtainMessage binds the message to this handler, and sendMessage delivers it on the
        // handler's thread.
        Message msg = ComplainListPresenter.getHandler(presenter).obtainMessage();
        msg.what = ComplainListActivity.MSG_LOAD_COMPLETE;
        msg.arg1 = reload ? 1 : 0;
        msg.obj = obj;
        ComplainListPresenter.getHandler(presenter).sendMessage(msg);
    }

    @Override
    public void onFailInfo(String desc) {
        presenter.showError(desc);
    }

}
