/*
 * Web page screen that loads the "url" entry from the intent params. Back first steps back through
 * the page's web history and closes the screen only once the first page is reached.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;

import java.util.Map;

import unnamed.BundleHelper;
import unnamed.HelpCenterBackOperation;
import unnamed.MapUtils;

public class HelpCenterActivity extends BaseWebViewActivity implements View.OnClickListener {

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center_layout);

        // 获取URL参数
        initWebView();

        // Unchecked cast of the intent params, read only for the "url" key.
        Map<String, Object> data = (Map<String, Object>) BundleHelper.getParams(getIntent());
        url = MapUtils.getString(data, "url");

        initViews();

        loadUrl(url);

        // Back handling supplied to the base web view activity, built with this screen.
        setBackOperation(new HelpCenterBackOperation(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While not on the first page, back moves the web view back instead of closing the screen.
        boolean webviewBack = isFirstPage();
        if (!webviewBack) {
            goBack();
            return;
        }
        super.onBackPressed();
    }
}
