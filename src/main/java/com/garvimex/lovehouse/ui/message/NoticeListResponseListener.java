/*
 * Handles a notice-list reply: on success it sends the response to the presenter's handler as
 * message 1002, the fragment's MSG_LOADED code, with arg1 set to 1 for a full reload and 0 for a
 * next page; on failure it passes the error text to presenter.postError.
 */
package com.garvimex.lovehouse.ui.message;

import android.os.Message;

import com.garvimex.lovehouse.bean.message.NoticeListResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.MessageListPresenter;

public class NoticeListResponseListener
        extends IwjwRespListener<NoticeListResponse> {
    final  MessageListPresenter presenter;
    final  boolean reload;

    public NoticeListResponseListener( MessageListPresenter presenter, boolean reload){
        super();
        this.presenter = presenter;
        this.reload = reload;
    }

    @Override
    public void onJsonSuccess(NoticeListResponse result) {
        // The message is obtained from the same handler it is later sent to.
        Message msg = MessageListPresenter.getHandler(presenter).obtainMessage();
        msg.what = 1002;
        if(reload) {
            msg.arg1 = 1;
        } else {
            msg.arg1 = 0;
        }

        msg.obj = result;
        MessageListPresenter.getHandler(presenter).sendMessage(msg);
    }

    @Override
    public void onFailInfo(String errMsg) {
        presenter.postError(errMsg);
    }
}
