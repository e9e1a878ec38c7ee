/*
 * Keeps a single selected payment method in the online pay screen's list. A tap unchecks every
 * visible method, checks the tapped one, stores its payMode and index on the activity, and redraws
 * the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.order.OnlinePayActivity;

import java.util.HashMap;

public class PayMethodClickListener implements AdapterView.OnItemClickListener {
	final OnlinePayActivity activity;

	public PayMethodClickListener(OnlinePayActivity onlinePayActivity) {
		activity = onlinePayActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

		for (HashMap<String, Object> item : OnlinePayActivity.getVisiblePayMethods(activity))
			item.put("payMethodChecked", false);

		OnlinePayActivity.getVisiblePayMethods(activity).get(index).put("payMethodChecked", true);
		
		// The entry's payMode must be an Integer, since it is cast before being stored as the
		// selected mode.
		OnlinePayActivity.setSelectedPayMode(activity,(Integer) OnlinePayActivity.getVisiblePayMethods(activity).get(index).get("payMode"));
		OnlinePayActivity.setSelectedIndex(activity,  index);
		OnlinePayActivity.getPayMethodAdapter(activity).notifyDataSetChanged();

	}

}
