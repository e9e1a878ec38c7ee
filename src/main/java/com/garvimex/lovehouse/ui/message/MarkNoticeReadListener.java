/*
 * Handles the reply to a mark-notice-read request: on success it sends message 1001, the
 * fragment's MSG_DELETED code, to the presenter's handler, and on failure it passes the error text
 * to presenter.postError.
 */
package com.garvimex.lovehouse.ui.message;

import android.os.Handler;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.MessageListPresenter;

public class MarkNoticeReadListener
        extends IwjwRespListener<Response> {
    final  MessageListPresenter presenter;

    public MarkNoticeReadListener(MessageListPresenter presenter){
        super();
        this.presenter = presenter;
    }

    @Override
    public void onJsonSuccess(Response result ) {
        Handler handler = MessageListPresenter.getHandler(presenter);
        handler.sendEmptyMessage(1001);
    }

    @Override
    public void onFailInfo(String errMsg) {
        presenter.postError(errMsg);
    }
}
