/*
 * Holds the city for a rent or sale entrust and passes it on to the submit screen. restoreState
 * reads the entrust type from the arguments. loadCities then fills the supported-city list and
 * picks a starting city. openSubmitFragment packs the city, estate and host details into arguments
 * for the submit form. restoreState must run before loadCities, because the type chooses both the
 * business filter and the fallback check. getCityItemView and getSubEstateView render rows for
 * SingleChoiceDialog lists and highlight the dialog's selected index.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.entrust.QueryEstateModel;
import com.garvimex.lovehouse.bean.entrust.SubEstateModel;
import com.garvimex.lovehouse.ui.dialog.SingleChoiceDialog;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntrustCityState {
    /**
     * 1 selects the rent business; any other value is treated as sale when filtering cities and
     * choosing policy text.
     */
    private int entrustType;
    /**
     * Replaced by each loadCities call; until then it is an empty list.
     */
    private List<CityDBItem> supportCities = new ArrayList<>();
    /**
     * Stays null until loadCities runs.
     */
    private CityDBItem selectedCity;

    /**
     * Only the entrust type is read. getInt gives 0 for a missing key, and type 0 then loads sale
     * cities and keeps the current city without a fallback check.
     */
    public void restoreState(Bundle activityState, Bundle args) {
        this.entrustType = args.getInt("entrust_type");
    }

    public int getEntrustType() {
        return entrustType;
    }

    public void clearSession(Activity activity) {
        UserSession session = UserSession.getInstance();
        session.getCustomerPhone();
    }

    public void loadCities(Activity activity, boolean restoreState, DraftEntrustStore draftStore) {
        // Any type other than 1, including 0, filters by the sale business.
        CityManager.SupportBU supportBU = (entrustType == 1) ? CityManager.SupportBU.Rent : CityManager.SupportBU.Sale;
        CityManager cityManager = CityManager.getInstance(activity);
        supportCities = cityManager.getSupportCitys(supportBU);
        CityManager cm = CityManager.getInstance(activity);
        CityDBItem currentCity = cm.getCurrentCity();

        // Fall back to the default city when the current one does not support this business
        boolean fallback = false;
        // Example: a rent entrust (type 1) in a current city whose getHasRent() is 0 switches to
        // the city from getSHCity. Type 2 checks getHasSale() the same way.
        if (entrustType == 1 && currentCity.getHasRent() == 0) {
            fallback = true;
        }
        if (entrustType == 2 && currentCity.getHasSale() == 0) {
            fallback = true;
        }
        if (fallback) {
            selectedCity = CityManager.getInstance(activity).getSHCity();
        } else {
            selectedCity = currentCity;
        }
        // The draft city is applied after the fallback, so a saved city that is still in the
        // supported list beats both the current city and the fallback. If the saved city is not
        // found, the choice made above stays.
        if (restoreState) {
            selectCityById(draftStore.getDraftCityId());
        }
    }

    /**
     * Linear search; the first city with a matching id wins, and no match leaves selectedCity
     * unchanged.
     */
    private void selectCityById(int cityId) {
        Iterator<CityDBItem> it = supportCities.iterator();
        while (it.hasNext()) {
            CityDBItem city = it.next();
            if (cityId == city.getCityId()) {
                selectedCity = city;
                break;
            }
        }
    }

    public CityDBItem getSelectedCity() {
        return selectedCity;
    }

    /**
     * The argument keys written here are the ones EntrustFormState.restoreState reads, so a key
     * renamed on one side must be renamed on the other. city, estate and subEstate are
     * dereferenced and must be non-null.
     */
    public void openSubmitFragment(FragmentActivity activity, CityDBItem city,
                                   QueryEstateModel estate, SubEstateModel subEstate,
                                   String hostName, int hostGender) {
        Bundle args = new Bundle();
        args.putInt("entrust_type", entrustType);
        args.putInt("city_id", city.getCityId());
        args.putLong("estate_id", estate.getEstateId());
        args.putString("estate_name", estate.getEstateName());
        args.putInt("sub_estate_id", subEstate.getSubEstateId());
        args.putString("sub_estate_name", subEstate.getSubEstateName());
        args.putString("estate_host_name", hostName);
        // Takes the mobile number from the stored user info, or an empty string when none is
        // saved.
        args.putString("estate_host_mobile",
                MainPreferenceStore.getInstance().getString("userinfo_key_mobile", ""));
        args.putInt("estate_host_gender", hostGender);
        // The price limits travel as longs. A city whose maximum is 0 or less makes
        // EntrustFormState skip that price check.
        args.putInt("entrust_has_unit", city.getHasDanyuan());
        args.putLong("entrust_mini_rent_price", city.getMiniRentPrice());
        args.putLong("entrust_max_rent_price", city.getMaxRentPrice());
        args.putLong("entrust_mini_sale_price", city.getMiniSalePrice());
        args.putLong("entrust_max_sale_price", city.getMaxSalePrice());

        RentSellEntrustSubmitFragment fragment = FragmentFactory.createFragment(RentSellEntrustSubmitFragment.class);
        fragment.setArguments(args);
        fragment.attachToMainContainer();
        fragment.setDefaultAnimation();
        // The tag is the fragment's canonical class name, so every submit screen opened here
        // shares one tag.
        fragment.setFragmentTag(fragment.getClass().getCanonicalName());
        fragment.setFragmentManager(activity.getSupportFragmentManager());
        fragment.performTransaction(new int[]{3});
    }

    public List<CityDBItem> getSupportCities() {
        return supportCities;
    }

    public View getSubEstateView(Activity activity, SingleChoiceDialog dialog,
                                 int position, View convertView, ViewGroup parent) {
        TextView tv;
        // Rows are recycled: a new TextView is built only when convertView is null. It gets 24
        // horizontal and 16 vertical padding converted by ViewHelper.toPx, with MATCH_PARENT width
        // and WRAP_CONTENT height (-1, -2).
        if (convertView == null) {
            tv = new TextView(activity);
            convertView = tv;
            int pad24 = ViewHelper.toPx(activity, 24.0f);
            int pad16 = ViewHelper.toPx(activity, 16.0f);
            tv.setPadding(pad24, pad16, pad24, pad16);
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        } else {
            tv = (TextView) convertView;
        }
        // Adapter items must be SubEstateModel, or the cast throws.
        SubEstateModel item = (SubEstateModel) dialog.getAdapter().getItem(position);
        tv.setText(item.getSubEstateName());
        // Both branches set the style and background, because a recycled row may still carry the
        // highlight of a previously selected position.
        if (position == dialog.getSelectedIndex()) {
            tv.setTextAppearance(activity, R.style.text_16_e84a01);
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.color_eeeeee));
        } else {
            tv.setTextAppearance(activity, R.style.text_16_333333);
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.color_fafafa));
        }
        return convertView;
    }

    /**
     * Uses a view holder: an inflated row keeps its two TextViews in its tag, so recycled rows
     * skip findViewById. Adapter items must be CityDBItem.
     */
    public View getCityItemView(LayoutInflater inflater, Activity activity,
                                SingleChoiceDialog dialog, int position,
                                View convertView, ViewGroup parent) {
        CityItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_entrust_rent_sale_city_dialog, parent, false);
            holder = new CityItemHolder();
            holder.cityNameView = (TextView) convertView.findViewById(R.id.entrust_rent_sale_city_name);
            holder.policyView = (TextView) convertView.findViewById(R.id.entrust_rent_sale_policy);
            convertView.setTag(holder);
        } else {
            holder = (CityItemHolder) convertView.getTag();
        }
        CityDBItem city = (CityDBItem) dialog.getAdapter().getItem(position);
        holder.cityNameView.setText(city.getCityName());
        // Shows the city's rent text for type 1 and its sale text for every other type.
        String policyText = (entrustType == 1) ? city.getRentText() : city.getSaleText();
        holder.policyView.setText(policyText);
        if (position == dialog.getSelectedIndex()) {
            holder.cityNameView.setTextAppearance(activity, R.style.text_16_e84a01);
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.color_eeeeee));
        } else {
            holder.cityNameView.setTextAppearance(activity, R.style.text_16_333333);
            convertView.setBackgroundColor(activity.getResources().getColor(R.color.color_fafafa));
        }
        return convertView;
    }

    /**
     * Caches a city row's name and policy views; one is stored as each inflated row's tag.
     */
    class CityItemHolder {
        TextView cityNameView;
        TextView policyView;
    }
}
