package com.garvimex.lovehouse.ui.message;

import android.os.Message;

import com.garvimex.lovehouse.bean.message.DynamicListResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.SourceListPresenter;

/**
 * Response listener for a house-dynamic list request; it forwards the result to the presenter's
 * handler.
 */
public class DynamicListResponseListener
        extends IwjwRespListener<DynamicListResponse> {
    final SourceListPresenter presenter;
    final boolean reset;

    public DynamicListResponseListener(SourceListPresenter presenter, boolean reset) {
        super();
        this.presenter = presenter;
        this.reset = reset;
    }

    @Override
    public void onJsonSuccess(DynamicListResponse result) {
        Message msg = SourceListPresenter.getHandler(presenter).obtainMessage();
        // 1002 is the list result SourceMessageHandler reads. arg1 is 1 when the list is reset and
        // 0 for an appended page, and obj carries the response.
        msg.what = 1002;
        if (reset) {
            msg.arg1 = 1;
        } else {
            msg.arg1 = 0;
        }

        msg.obj = result;
        SourceListPresenter.getHandler(presenter).sendMessage(msg);
    }

    @Override
    public void onFailInfo(String errMsg) {
        presenter.showMessage(errMsg);
    }
}
