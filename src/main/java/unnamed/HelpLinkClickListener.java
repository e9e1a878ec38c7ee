/*
 * Opens the help page in WebViewActivity from the online pay screen. The title, a needRefresh
 * value of "0" and the page address go in as string extras through BundleHelper.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.order.OnlinePayActivity;

import java.util.Map;

public class HelpLinkClickListener implements View.OnClickListener {
	
	final OnlinePayActivity activity;

	public HelpLinkClickListener(OnlinePayActivity onlinePayActivity) {
		activity = onlinePayActivity;
	}

	@Override
	public void onClick(View v) {
		Map<String, String> map = CollectionFactory.create();
		map.put("title", "帮助");
		map.put("needRefresh", "0");
		map.put("url", "http://m.rentals.example/helpRight/4");
		BundleHelper.navigate(activity,
				WebViewActivity.class, map);
	}

}
