/*
 * Receives the arguments written by EntrustCityState.openSubmitFragment and keeps them for the
 * submit form. Price input is checked against the city's bounds, and each check is skipped when
 * its maximum is 0 or less. The room layout goes through createPickerDialog, which reopens at the
 * saved positions, and then saveRoomSelection, which parses the chosen strings into counts and
 * saves both counts and positions. The draft methods save typed form text, and openResultFragment
 * and postRefreshEvent report the submit outcome. The remaining methods render building and unit
 * rows for SingleChoiceDialog and map selection states to labels.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.quanoza.framework.rest.Configuration;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.BuildingModel;
import com.garvimex.lovehouse.bean.entrust.SubmitHouseResponse;
import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.dialog.SingleChoiceDialog;
import com.garvimex.lovehouse.ui.housingtrust.enturst.CommissionResultFragment;
import com.garvimex.lovehouse.widget.PickerViewDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Form state of the submit screen: values unpacked from its arguments, the room-layout picker
 * options and choices, and drafts kept in MainPreferenceStore. Type 1 is rent and type 2 is sale.
 * Other types skip all preference reads and writes keyed by type.
 */
public class EntrustFormState {
    private int entrustType;
    private int cityId;
    private long estateId;
    private String estateName;
    private int subEstateId;
    private String subEstateName;
    private String hostName;
    /**
     * restoreState overwrites this with the argument value, which is null when the key is missing.
     */
    private String hostMobile = "";
    private int hostGender;
    private int hasUnit;

    /**
     * These are the picker columns as strings. The saved positions index into them, and parsing
     * the chosen string gives the count. Living rooms start at 0, bedrooms and toilets at 1.
     */
    private ArrayList<String> bedroomOptions = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));
    private ArrayList<String> livingOptions = new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4", "5", "6"));
    private ArrayList<String> wcOptions = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6"));

    /**
     * Counts of the current room choice; they stay 0 until saveRoomSelection or a draft save fills
     * them.
     */
    private int bedroom;
    private int living;
    private int wc;
    /**
     * Price bounds taken from the arguments; a maximum of 0 or less turns its check off.
     */
    private long miniRentPrice = 0;
    private long maxRentPrice = 0;
    private long miniSalePrice = 0;
    private long maxSalePrice = 0;

    /**
     * Only the arguments are read. Null args leave every field at its default, including prices of
     * 0, which disables price validation.
     */
    public void restoreState(Bundle savedInstanceState, Bundle args) {
        if (args != null) {
            cityId = args.getInt("city_id");
            estateId = args.getLong("estate_id");
            estateName = args.getString("estate_name");
            subEstateId = args.getInt("sub_estate_id");
            subEstateName = args.getString("sub_estate_name");
            hostName = args.getString("estate_host_name");
            hostMobile = args.getString("estate_host_mobile");
            hostGender = args.getInt("estate_host_gender");
            entrustType = args.getInt("entrust_type");
            hasUnit = args.getInt("entrust_has_unit");
            miniRentPrice = args.getLong("entrust_mini_rent_price");
            miniSalePrice = args.getLong("entrust_mini_sale_price");
            maxSalePrice = args.getLong("entrust_max_sale_price");
            maxRentPrice = args.getLong("entrust_max_rent_price");
        }
    }

    public int getCityId() { return cityId; }
    public long getEstateId() { return estateId; }
    public String getEstateName() { return estateName; }
    public int getSubEstateId() { return subEstateId; }
    public String getSubEstateName() { return subEstateName; }
    public String getHostName() { return hostName; }
    public String getHostMobile() { return hostMobile; }
    public int getEntrustType() { return entrustType; }
    public int getHasUnit() { return hasUnit; }
    public int getBedroom() { return bedroom; }
    public int getLiving() { return living; }
    public int getWc() { return wc; }
    public ArrayList<String> getBedroomOptions() { return bedroomOptions; }
    public ArrayList<String> getLivingOptions() { return livingOptions; }
    public ArrayList<String> getWcOptions() { return wcOptions; }
    public int getHostGender() { return hostGender; }

    /**
     * Example: bounds 1000 and 20000 give "租金不能小于1000或大于20000", which means the rent may not be
     * below 1000 or above 20000.
     */
    public String getRentPriceError() {
        return "租金不能小于" + miniRentPrice + "或大于" + maxRentPrice;
    }

    /**
     * Shows the bounds in units of 10,000 (万) using integer division, so a bound of 1,234,567
     * displays as 123万.
     */
    public String getSalePriceError() {
        return "售价不能小于" + miniSalePrice/10000 + "万或大于" + maxSalePrice/10000 + "万";
    }

    /**
     * The range is inclusive. Example: with min 1000 and max 20000, both 1000 and 20000 pass and
     * 999 fails.
     */
    public boolean isRentPriceValid(long price) {
        return maxRentPrice <= 0 || (price >= miniRentPrice && price <= maxRentPrice);
    }

    // Sale price is entered in units of ten thousand
    public boolean isSalePriceValid(long price) {
        // Example: an input of 300 becomes 3,000,000 and passes for bounds of 1,000,000 to
        // 5,000,000. A maximum of 0 or less accepts any input.
        return maxSalePrice <= 0 || (price*10000 >= miniSalePrice && price*10000 <= maxSalePrice);
    }

    /**
     * Opens the commission agreement page in WebViewActivity. It hands a title, a URL built on the
     * configured REST domain and needRefresh "0" to BundleHelper.startActivity.
     */
    public void openAgreement(Activity context) {
        Map params = CollectionFactory.create();
        params.put("title", context.getResources().getString(R.string.agreement_title));
        params.put("url", Configuration.DEFAULT.getDomain() + "/ihouse/commision.html ");
        params.put("needRefresh", "0");
        BundleHelper.startActivity(context, WebViewActivity.class, params);
    }

    public void clearSession(Activity activity) {
        UserSession session = UserSession.getInstance();
        session.getCustomerPhone();
    }

    /**
     * Posts a CommissionResultEvent on the default EventBus, so subscribers to that event type
     * receive the refresh flag.
     */
    public void postRefreshEvent(boolean refresh) {
        CommissionResultEvent event = new CommissionResultEvent();
        event.setRefreshNeeded(refresh);
        EventBus.getDefault().post(event);
    }

    /**
     * Shows the submit outcome. The response's code and message become the result fragment's
     * arguments, and they are set before the transaction runs.
     */
    public void openResultFragment(FragmentActivity activity, SubmitHouseResponse response) {
        Bundle args = new Bundle();
        args.putInt("PARAM_RESULT_CODE", response.getResultCode());
        args.putString("PARAM_RESULT_MESSAGE", response.getMessage());
        CommissionResultFragment fragment = FragmentFactory.createFragment(CommissionResultFragment.class);
        fragment.setDefaultAnimation();
        fragment.attachToMainContainer();
        fragment.setArguments(args);
        fragment.setFragmentManager(activity.getSupportFragmentManager());
        fragment.setFragmentTag(CommissionResultFragment.class.getCanonicalName());
        fragment.performTransaction(new int[]{3});
    }

    /**
     * Reopens the picker at the positions last saved by saveRoomSelection for this type, or 0 when
     * nothing is saved. Types other than 1 and 2 always start at 1 室 0 厅 1 卫.
     */
    public PickerViewDialog createPickerDialog() {
        int bedIdx = 0, livIdx = 0, wcIdx = 0;
        if (entrustType == 1) {
            bedIdx = MainPreferenceStore.getInstance().getInt("ENTRUST_RENT_BEDROOM_POSITION", 0);
            livIdx = MainPreferenceStore.getInstance().getInt("ENTRUST_RENT_LIVING_POSITION", 0);
            wcIdx = MainPreferenceStore.getInstance().getInt("ENTRUST_RENT_WC_POSITION", 0);
        }
        if (entrustType == 2) {
            bedIdx = MainPreferenceStore.getInstance().getInt("ENTRUST_SELL_BEDROOM_POSITION", 0);
            livIdx = MainPreferenceStore.getInstance().getInt("ENTRUST_SELL_LIVING_POSITION", 0);
            wcIdx = MainPreferenceStore.getInstance().getInt("ENTRUST_SELL_WC_POSITION", 0);
        }
        PickerViewDialog dialog = new PickerViewDialog();
        dialog.setTitle("户型");
        // Positions, unit labels and columns share one order: bedroom (室), living room (厅), toilet
        // (卫).
        dialog.setSelectedPositions(new Integer[]{bedIdx, livIdx, wcIdx});
        dialog.setUnitLabels(new String[]{"室", "厅", "卫"});
        dialog.setColumns(new List[]{bedroomOptions, livingOptions, wcOptions});
        return dialog;
    }

    /**
     * positions holds column indexes in picker order and needs at least three entries, each within
     * its list; an out-of-range index throws IndexOutOfBoundsException. Example: {2, 1, 0} picks
     * "3", "1", "1", giving bedroom 3, living 1 and wc 1.
     */
    public SpannableStringBuilder saveRoomSelection(PriceSpanFormatter formatter, Integer... positions) {
        String bedStr = bedroomOptions.get(positions[0]);
        String livStr = livingOptions.get(positions[1]);
        String wcStr = wcOptions.get(positions[2]);
        bedroom = Integer.valueOf(bedStr);
        living = Integer.valueOf(livStr);
        wc = Integer.valueOf(wcStr);
        // Both the parsed counts and the raw positions are saved. The counts feed the draft saves,
        // and the positions let createPickerDialog reopen at the same choice.
        if (entrustType == 1) {
            MainPreferenceStore.getInstance().put("ENTRUST_RENT_TYPE_SELECTED", true);
            MainPreferenceStore.getInstance().put("ENTRUST_RENT_BEDROOM", bedroom);
            MainPreferenceStore.getInstance().put("ENTRUST_RENT_LIVING", living);
            MainPreferenceStore.getInstance().put("ENTRUST_RENT_WC", wc);
            MainPreferenceStore.getInstance().put("ENTRUST_RENT_BEDROOM_POSITION", positions[0].intValue());
            MainPreferenceStore.getInstance().put("ENTRUST_RENT_LIVING_POSITION", positions[1].intValue());
            MainPreferenceStore.getInstance().put("ENTRUST_RENT_WC_POSITION", positions[2].intValue());
        }
        if (entrustType == 2) {
            MainPreferenceStore.getInstance().put("ENTRUST_SELL_TYPE_SELECTED", true);
            MainPreferenceStore.getInstance().put("ENTRUST_SELL_BEDROOM", bedroom);
            MainPreferenceStore.getInstance().put("ENTRUST_SELL_LIVING", living);
            MainPreferenceStore.getInstance().put("ENTRUST_SELL_WC", wc);
            MainPreferenceStore.getInstance().put("ENTRUST_SELL_BEDROOM_POSITION", positions[0].intValue());
            MainPreferenceStore.getInstance().put("ENTRUST_SELL_LIVING_POSITION", positions[1].intValue());
            MainPreferenceStore.getInstance().put("ENTRUST_SELL_WC_POSITION", positions[2].intValue());
        }
        // The formatter gets value and unit pieces with alternating styles, producing text such as
        // "3 室  1 厅  1 卫".
        return formatter.format(bedStr, " 室  ", livStr, " 厅  ", wcStr, " 卫",
                R.style.text_16_333333, R.style.text_16_88333333,
                R.style.text_16_333333, R.style.text_16_88333333,
                R.style.text_16_333333, R.style.text_16_88333333);
    }

    /**
     * Saves the sale form's typed values under sale keys. The agreement flag shares
     * ENTRUST_NEXT_AGREEMENT with saveRentDraft, so the most recent save of either one wins.
     */
    public void saveSellDraft(boolean agreement, int twoYears, int onlyOne, String area, String price, String floor, String unit, String room) {
        MainPreferenceStore.getInstance().put("ENTRUST_NEXT_AGREEMENT", agreement);
        MainPreferenceStore.getInstance().put("ENTRUST_NEXT_TWO_YEARS", twoYears);
        MainPreferenceStore.getInstance().put("ENTRUST_NEXT_ONLY_ONE", onlyOne);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_SELL_AREA", area);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_SELL_PRICE", price);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_SELL_FLOOR", floor);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_SELL_UNIT", unit);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_SELL_ROOM", room);
        // The fields are reloaded from the last saved sale room choice (0 when none) and written
        // back under the same keys.
        bedroom = MainPreferenceStore.getInstance().getInt("ENTRUST_SELL_BEDROOM", 0);
        living = MainPreferenceStore.getInstance().getInt("ENTRUST_SELL_LIVING", 0);
        wc = MainPreferenceStore.getInstance().getInt("ENTRUST_SELL_WC", 0);
        MainPreferenceStore.getInstance().put("ENTRUST_SELL_BEDROOM", bedroom);
        MainPreferenceStore.getInstance().put("ENTRUST_SELL_LIVING", living);
        MainPreferenceStore.getInstance().put("ENTRUST_SELL_WC", wc);
    }

    /**
     * Rent counterpart of saveSellDraft, without the holding-period and only-home states.
     */
    public void saveRentDraft(boolean agreement, String area, String price, String floor, String unit, String room) {
        MainPreferenceStore.getInstance().put("ENTRUST_NEXT_AGREEMENT", agreement);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_RENT_AREA", area);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_RENT_PRICE", price);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_RENT_FLOOR", floor);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_RENT_UNIT", unit);
        MainPreferenceStore.getInstance().put("ENTRUST_EDIT_RENT_ROOM", room);
        // The rent room counts are reloaded the same way, from the rent keys.
        bedroom = MainPreferenceStore.getInstance().getInt("ENTRUST_RENT_BEDROOM", 0);
        living = MainPreferenceStore.getInstance().getInt("ENTRUST_RENT_LIVING", 0);
        wc = MainPreferenceStore.getInstance().getInt("ENTRUST_RENT_WC", 0);
        MainPreferenceStore.getInstance().put("ENTRUST_RENT_BEDROOM", bedroom);
        MainPreferenceStore.getInstance().put("ENTRUST_RENT_LIVING", living);
        MainPreferenceStore.getInstance().put("ENTRUST_RENT_WC", wc);
    }

    /**
     * Follows the same recycling and highlight rules as the other row renderers. Adapter items
     * must be BuildingModel, and each name gets the " 号" suffix, e.g. "5 号".
     */
    public View getBuildingView(Context context, SingleChoiceDialog dialog, int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(context);
            convertView = tv;
            int pad24 = ViewHelper.toPx(context, 24.0f);
            int pad16 = ViewHelper.toPx(context, 16.0f);
            tv.setPadding(pad24, pad16, pad24, pad16);
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        } else {
            tv = (TextView) convertView;
        }
        BuildingModel building = (BuildingModel) dialog.getAdapter().getItem(position);
        tv.setText(building.getBuildingName() + " 号");
        if (position == dialog.getSelectedIndex()) {
            tv.setTextAppearance(context, R.style.text_16_e84a01);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_eeeeee));
        } else {
            tv.setTextAppearance(context, R.style.text_16_333333);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_fafafa));
        }
        return convertView;
    }

    /**
     * Adapter items must be Strings; a unit "2" renders as "2单元".
     */
    public View getUnitView(Context context, SingleChoiceDialog dialog, int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(context);
            convertView = tv;
            int pad24 = ViewHelper.toPx(context, 24.0f);
            int pad16 = ViewHelper.toPx(context, 16.0f);
            tv.setPadding(pad24, pad16, pad24, pad16);
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        } else {
            tv = (TextView) convertView;
        }
        String unit = (String) dialog.getAdapter().getItem(position);
        tv.setText(unit + "单元");
        if (position == dialog.getSelectedIndex()) {
            tv.setTextAppearance(context, R.style.text_16_e84a01);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_eeeeee));
        } else {
            tv.setTextAppearance(context, R.style.text_16_333333);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_fafafa));
        }
        return convertView;
    }

    /**
     * Maps a holding-period state to its label: 0 and 3 both give 未选择 (not chosen), 1 gives 满二
     * (over two years), 2 gives 两年以内 (within two years), and 4 gives 满五 (over five years). Any
     * other value returns an empty string.
     */
    public String getHoldingLabel(int holdingState) {
        String label = "";
        switch (holdingState) {
            case 0:
            case 3:
                label = "未选择";
                break;
            case 1:
                label = "满二";
                break;
            case 2:
                label = "两年以内";
                break;
            case 4:
                label = "满五";
        }
        return label;
    }

    /**
     * 1 gives 唯一 (only home), 2 gives 不唯一 (not the only home), and 3 gives 未选择 (not chosen).
     * Unlike getHoldingLabel, 0 and every other value return an empty string.
     */
    public String getOnlyOneLabel(int onlyOneState) {
        String label = "";
        switch (onlyOneState) {
            case 1: label = "唯一"; break;
            case 2: label = "不唯一"; break;
            case 3: label = "未选择"; break;
        }
        return label;
    }
}
