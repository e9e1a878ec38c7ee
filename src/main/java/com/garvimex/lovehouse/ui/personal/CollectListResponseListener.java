/*
 * Handles the reply to the collected-houses request for a MyCollectFragment. A reply with error
 * code 0 hides the error view and hands the rows to the fragment through updateRows, and any other
 * code shows the error view with the server message. A network failure shows the error view with a
 * fixed text, and any message other than the empty string is also toasted. onFinish sends message
 * 11, the fragment's reloadMessage, only when a retry has set the loading flag.
 */
package com.garvimex.lovehouse.ui.personal;

import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import java.util.List;

import unnamed.ToastUtils;

class CollectListResponseListener extends IwjwRespListener<PageResponse> {

    /**
     * The fragment whose views and state this listener updates; the constructor's second argument
     * only goes to the base listener.
     */
    final MyCollectFragment collectFragment;

    CollectListResponseListener(MyCollectFragment collectFragment, Fragment fragment) {
        super(fragment);
        this.collectFragment = collectFragment;
    }

    @Override
    public void onJsonSuccess(PageResponse response) {
        String message = response.getMessage();
        final int status = response.getErrorCode();
        if (!"".equals(message)) {
            ToastUtils.show(this.collectFragment.getActivity(), response.getMessage());
        }

        if (status == 0) {
            this.collectFragment.showErrorView(false, "");
            List<HouseBaseModel> rows = response.getRows();
            this.collectFragment.updateRows(rows);

        } else {
            this.collectFragment.showErrorView(true, response.getMessage());
        }

    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Only the error button's retry sets loading, so ordinary loads finish without clearing
        // the flag or sending the message.
        if (this.collectFragment.loading == true) {
            MyCollectFragment.setLoading(this.collectFragment, false);
            MyCollectFragment.getHandler(this.collectFragment).sendEmptyMessage(11);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        String message = error.getMessage();
        if (!"".equals(message)) {
            ToastUtils.show(this.collectFragment.getActivity(), message);
        }
        this.collectFragment.showErrorView(true, "网络异常，加载失败!");
    }
}
