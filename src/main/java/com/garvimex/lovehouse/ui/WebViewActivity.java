/*
 * Web page screen: once the web view is set up, it reads an option map from the launch intent,
 * picks a cache mode from "needRefresh", then sets the title and loads the URL when they are
 * present.
 */
package com.garvimex.lovehouse.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;

import java.util.Map;

import unnamed.BundleHelper;
import unnamed.MapUtils;

public class WebViewActivity extends BaseWebViewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_layout_normal);
		initWebView();
		Map input = (Map) BundleHelper.parseIntent(getIntent());
		int refreshMode = MapUtils.getInt(input, "needRefresh");
		WebSettings ws = getWebSettings();
		// 0 keeps the default caching and 1 bypasses the cache; any other value leaves the cache
		// mode untouched.
		if (refreshMode == 0)  ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		else if (refreshMode == 1)  ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

		String title = MapUtils.getString(input, "title");
		// An empty or missing title leaves the current title text in place.
		if (!TextUtils.isEmpty(title))
			setTitleText(title);
		String url = MapUtils.getString(input, "url");
		// An empty or missing URL means no page is loaded.
		if (!TextUtils.isEmpty(url))
			loadUrl(url);
	}
}
