package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.personal.FinanceBannerActivity;

/**
 * Picks a city in the finance page's drop-down: closes the drop-down, loads that city's finance
 * page and shows its name as the title.
 */
public class CityItemClickListener implements AdapterView.OnItemClickListener {
    final FinanceBannerActivity activity;

    public CityItemClickListener(FinanceBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FinanceBannerActivity.getCityPopup(activity).dismiss();
        FinanceBannerActivity.CityItem cityItem = FinanceBannerActivity.getCityAdapter(activity).getCityItem(position);
        activity.loadUrl(cityItem.getUrl());
        activity.setTitleText(cityItem.getName());
    }
}
