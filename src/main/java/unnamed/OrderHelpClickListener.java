/*
 * Opens the help page in WebViewActivity from the order detail fragment, using the activity the
 * fragment is attached to. The title, page address and a needRefresh value of "0" go in as string
 * extras.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.order.OrderDetailFragment;

import java.util.Map;

public class OrderHelpClickListener implements View.OnClickListener {
	final OrderDetailFragment fragment;

	public OrderHelpClickListener(OrderDetailFragment orderDetailFragment) {
		 fragment = orderDetailFragment;
	}

	@Override
	public void onClick(View v) {
		Map<String, String> map = CollectionFactory.create();
		map.put("title", "帮助");
		map.put("url", "http://m.rentals.example/helpRight/4");
		map.put("needRefresh", "0");
		BundleHelper.navigate(fragment.getActivity(),
				WebViewActivity.class, map);

	}

}
