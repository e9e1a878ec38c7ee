package com.garvimex.lovehouse.ui.message;

import android.os.Handler;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.SourceListPresenter;

/**
 * Response listener for the change request sent when a house dynamic is deleted.
 */
public class NoticeRemindChangeListener
        extends IwjwRespListener<Response> {
    final SourceListPresenter presenter;

    public NoticeRemindChangeListener(SourceListPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onJsonSuccess(Response result) {
        Handler handler = SourceListPresenter.getHandler(presenter);
        // 1001 carries no payload; the row was already removed from the list when it was deleted.
        handler.sendEmptyMessage(1001);
    }

    @Override
    public void onFailInfo(String errMsg) {
        presenter.showMessage(errMsg);
    }
}
