/*
 * Handles a tap on a house photo: taps that come too soon after another are dropped. Otherwise it
 * posts a HouseImagesEvent on the default EventBus with the adapter's house model, read through a
 * static accessor.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.house.adapter.HouseImagesPageAdapter;

import de.greenrobot.event.EventBus;

public class HouseImagesClickListener implements View.OnClickListener {
	final HouseImagesPageAdapter adapter;

	public HouseImagesClickListener(HouseImagesPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastClick()) {
			return;
		}

		HouseImagesEvent event = new HouseImagesEvent();
		event.setHouseDetailModel(HouseImagesPageAdapter.getHouseDetailModel(adapter));

		EventBus.getDefault().post(event);

	}

}
