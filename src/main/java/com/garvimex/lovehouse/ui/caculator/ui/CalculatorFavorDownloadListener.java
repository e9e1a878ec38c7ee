/*
 * Passes each successful response straight to UserCalculatorFavorBiz.syncDataFromServer, with no
 * checks or changes of its own; failure messages go only to the parent listener's handling.
 */
package com.garvimex.lovehouse.ui.caculator.ui;

import com.garvimex.lovehouse.bean.calculator.CalculatorUserFavorDownLoadResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.caculator.UserCalculatorFavorBiz;

/**
 * 从服务器下载用户最新数据
 */
public final class CalculatorFavorDownloadListener extends IwjwRespListener<CalculatorUserFavorDownLoadResponse> {
    @Override
    public void onJsonSuccess(CalculatorUserFavorDownLoadResponse calculatorUserFavorDownLoadResponse) {
        UserCalculatorFavorBiz.syncDataFromServer(calculatorUserFavorDownLoadResponse);
    }

    @Override
    public void onFailInfo(String s) {
        // Only delegates, so failures behave just as in the parent listener.
        super.onFailInfo(s);
    }
}
