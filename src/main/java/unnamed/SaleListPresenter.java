package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.city.RegionProperties;
import com.garvimex.lovehouse.bean.map.HouseSummaryListByLevelRequest;
import com.garvimex.lovehouse.bean.map.HouseSummaryListByStationRequest;
import com.garvimex.lovehouse.bean.search.SearchHouseListRequest;
import com.garvimex.lovehouse.ui.BusinessListFragment;
import com.garvimex.lovehouse.ui.house.presenter.SaleListRespListener;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

import java.util.ArrayList;

/**
 * Presenter for the sale (secondhand home) business list.
 *
 * <p>Extends {@link BusinessListPresenter} with sale-specific request building
 * (by price, room count, house age), filter state handling, and analytics
 * tracking for sort and price events.</p>
 */
public class SaleListPresenter extends BusinessListPresenter {

    public SaleListPresenter(BusinessListFragment view, Context context, BusinessEnum business) {
        super(view, context, business);
        // The order of these names matches the indexes in trackSaleSortEvent: 0 default, 1 price
        // ascending, 2 price descending, 3 by publish time.
        String[] sortNames = {"默认排序", "售价由低到高", "售价由高到低", "按发布时间排序"};
        createItemsFromNames(sortNames);
        setCachedItems(createDefaultItems());
        // Option codes "1" to "6" line up with room flags 0 to 5. createFilterState relies on that
        // offset of one.
        setSubwayItems(getRoomOptions());
    }

    /**
     * Track sort event for analytics.
     *
     * @param index the selected sort index
     */
    public static void trackSaleSortEvent(int index) {
        // Indexes outside 0 to 3 send no event.
        switch (index) {
            case 0: AnalyticsHelper.getInstance().onEvent("sale_list_default"); break;
            case 1: AnalyticsHelper.getInstance().onEvent("sale_list_low"); break;
            case 2: AnalyticsHelper.getInstance().onEvent("sale_list_high"); break;
            case 3: AnalyticsHelper.getInstance().onEvent("sale_list_time"); break;
        }
    }

    /**
     * Track price bucket event for analytics.
     *
     * @param sectionIndex the selected price bucket index
     */
    public static void trackSalePriceEvent(int sectionIndex) {
        // Indexes outside 0 to 8 send no event.
        switch (sectionIndex) {
            case 0: AnalyticsHelper.getInstance().onEvent("sale_list_unlimited"); break;
            case 1: AnalyticsHelper.getInstance().onEvent("sale_list_100w"); break;
            case 2: AnalyticsHelper.getInstance().onEvent("sale_list_150w"); break;
            case 3: AnalyticsHelper.getInstance().onEvent("sale_list_200w"); break;
            case 4: AnalyticsHelper.getInstance().onEvent("sale_list_300w"); break;
            case 5: AnalyticsHelper.getInstance().onEvent("sale_list_500w"); break;
            case 6: AnalyticsHelper.getInstance().onEvent("sale_list_700w"); break;
            case 7: AnalyticsHelper.getInstance().onEvent("sale_list_1000w"); break;
            case 8: AnalyticsHelper.getInstance().onEvent("sale_list_noprice"); break;
        }
    }

    /**
     * Build the paged sale map request ({@link HouseSummaryListByLevelRequest}).
     *
     * @param context  presenter context (unused)
     * @param latlon   coordinate array
     * @param offset   pagination offset
     * @param filter   current active filter condition
     */
    public static HouseSummaryListByLevelRequest buildLevelRequest(
            Context context, String[] latlon, int offset, FilterCondition filter) {
        // The three request builders set the same fields in the same order and differ only in
        // request type, so a filter added to one needs adding to the others. The context argument
        // is not read; the city comes from the application instance.
        HouseSummaryListByLevelRequest req = new HouseSummaryListByLevelRequest();
        req.setLatlonArray(latlon);
        req.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName());
        // Map position and zoom are always read for SALE_SECONDHAND, whatever business the
        // presenter was built with.
        req.setLat(MapStatusCache.getLatitude(BusinessEnum.SALE_SECONDHAND));
        req.setLon(MapStatusCache.getLongitude(BusinessEnum.SALE_SECONDHAND));
        // The int cast truncates the zoom toward zero, e.g. 14.8 becomes level 14.
        req.setLevel((int) MapStatusCache.getZoom(BusinessEnum.SALE_SECONDHAND));
        req.setUserId(UserSession.getInstance().getUserId());
        // Page size is fixed at 20 in all three builders.
        req.setPageSize(20);
        req.setOffset(offset);
        req.setSequence(HouseFilterPrefs.getSortSequence());
        req.setRentOrSale(1);
        req.setHighPrice(filter.getHighPrice());
        req.setLowPrice(filter.getLowPrice());
        // Six entries are needed. loadRoomFlags writes indexes 0 to 5, and encodeRoomFlags only
        // encodes arrays of length 5 or 6.
        boolean[] roomFlags = new boolean[]{false, false, false, false, false, false};
        HouseFilterPrefs.loadRoomFlags(roomFlags);
        req.setRoom(RoomFilterCodec.encodeRoomFlags(roomFlags));
        req.setHighSpace(HouseFilterPrefs.getMaxArea());
        req.setLowSpace(HouseFilterPrefs.getMinArea());
        req.setHouseAge(HouseFilterPrefs.getHouseAge());
        // Other flags go out as 1 or 0: index 0 is five-years, 1 is only-one, 2 is school.
        req.setAboveFiveYear(HouseFilterPrefs.isOtherFlagSet(0) ? 1 : 0);
        req.setOnlyOne(HouseFilterPrefs.isOtherFlagSet(1) ? 1 : 0);
        req.setSchool(HouseFilterPrefs.isOtherFlagSet(2) ? 1 : 0);
        return req;
    }

    /**
     * Build the station-based sale request ({@link HouseSummaryListByStationRequest}).
     *
     * @param context  presenter context (unused)
     * @param latlon   coordinate array
     * @param offset   pagination offset
     * @param filter   current active filter condition
     */
    public static HouseSummaryListByStationRequest buildStationRequest(
            Context context, String[] latlon, int offset, FilterCondition filter) {
        HouseSummaryListByStationRequest req = new HouseSummaryListByStationRequest();
        req.setLatlonArray(latlon);
        req.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName());
        req.setLat(MapStatusCache.getLatitude(BusinessEnum.SALE_SECONDHAND));
        req.setLon(MapStatusCache.getLongitude(BusinessEnum.SALE_SECONDHAND));
        req.setLevel((int) MapStatusCache.getZoom(BusinessEnum.SALE_SECONDHAND));
        req.setUserId(UserSession.getInstance().getUserId());
        req.setPageSize(20);
        req.setOffset(offset);
        req.setSequence(HouseFilterPrefs.getSortSequence());
        req.setRentOrSale(1);
        req.setHighPrice(filter.getHighPrice());
        req.setLowPrice(filter.getLowPrice());
        boolean[] roomFlags = new boolean[]{false, false, false, false, false, false};
        HouseFilterPrefs.loadRoomFlags(roomFlags);
        req.setRoom(RoomFilterCodec.encodeRoomFlags(roomFlags));
        req.setHighSpace(HouseFilterPrefs.getMaxArea());
        req.setLowSpace(HouseFilterPrefs.getMinArea());
        req.setHouseAge(HouseFilterPrefs.getHouseAge());
        req.setAboveFiveYear(HouseFilterPrefs.isOtherFlagSet(0) ? 1 : 0);
        req.setOnlyOne(HouseFilterPrefs.isOtherFlagSet(1) ? 1 : 0);
        req.setSchool(HouseFilterPrefs.isOtherFlagSet(2) ? 1 : 0);
        return req;
    }

    /**
     * Build the keyword search request ({@link SearchHouseListRequest}).
     * Applies the business model filter if a KEYWORD business is active.
     *
     * @param context  presenter context (unused)
     * @param latlon   coordinate array
     * @param offset   pagination offset
     * @param filter   current active filter condition
     */
    public static SearchHouseListRequest buildSearchRequest(Context context, String[] latlon,
                                                              int offset, FilterCondition filter) {
        SearchHouseListRequest req = new SearchHouseListRequest();
        req.setLatlonArray(latlon);
        req.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName());
        req.setLat(MapStatusCache.getLatitude(BusinessEnum.SALE_SECONDHAND));
        req.setLon(MapStatusCache.getLongitude(BusinessEnum.SALE_SECONDHAND));
        req.setLevel((int) MapStatusCache.getZoom(BusinessEnum.SALE_SECONDHAND));
        req.setUserId(UserSession.getInstance().getUserId());
        req.setPageSize(20);
        req.setOffset(offset);
        req.setSequence(HouseFilterPrefs.getSortSequence());
        req.setRentOrSale(1);
        req.setHighPrice(filter.getHighPrice());
        req.setLowPrice(filter.getLowPrice());
        boolean[] roomFlags = new boolean[]{false, false, false, false, false, false};
        HouseFilterPrefs.loadRoomFlags(roomFlags);
        req.setRoom(RoomFilterCodec.encodeRoomFlags(roomFlags));
        req.setHighSpace(HouseFilterPrefs.getMaxArea());
        req.setLowSpace(HouseFilterPrefs.getMinArea());
        req.setHouseAge(HouseFilterPrefs.getHouseAge());
        req.setAboveFiveYear(HouseFilterPrefs.isOtherFlagSet(0) ? 1 : 0);
        req.setOnlyOne(HouseFilterPrefs.isOtherFlagSet(1) ? 1 : 0);
        req.setSchool(HouseFilterPrefs.isOtherFlagSet(2) ? 1 : 0);
        req.setHouseAge(HouseFilterPrefs.getHouseAge());
        // Keyword area and key are added after the shared fields. For non-keyword models the
        // request is left as built.
        applyBusinessFilter(req);
        return req;
    }

    /**
     * If the current business is a KEYWORD type, set area/key filters on the request.
     */
    private static void applyBusinessFilter(SearchHouseListRequest req) {
        if (req == null) return;
        BusinessModel model = BusinessModelCache.getModel(BusinessEnum.SALE_SECONDHAND);
        // A present model with a null type throws NullPointerException at equals.
        if (model == null || !model.getType().equals(BusinessModel.BusinessType.KEYWORD)) return;
        if (!TextUtils.isEmpty(model.getPinyin())) {
            // Pinyin must be a decimal integer string, or NumberFormatException escapes from
            // buildSearchRequest. Null or empty pinyin leaves the area id unset.
            req.setAreaId(Integer.parseInt(model.getPinyin()));
        }
        // The key comes from the model's city and is set even when pinyin is empty.
        req.setKey(model.getCity());
    }

    @Override
    public ArrayList<CityRecord> getRoomOptions() {
        ArrayList<CityRecord> items = new ArrayList<CityRecord>();
        // "0" stands for all room counts, and createFilterState always selects it.
        items.add(new CityRecord("全部", "0"));
        items.add(new CityRecord("一室", "1"));
        items.add(new CityRecord("二室", "2"));
        items.add(new CityRecord("三室", "3"));
        items.add(new CityRecord("四室", "4"));
        items.add(new CityRecord("五室", "5"));
        items.add(new CityRecord("五室以上", "6"));
        return items;
    }

    @Override
    public ArrayList<CityRecord> createDefaultItems() {
        ArrayList<CityRecord> items = new ArrayList<CityRecord>();
        // Price sections go into CityRecord's coordinate fields, with the low bound in latitude
        // and the high bound in longitude. This uses the instance context, unlike the static
        // builders.
        for (RegionProperties region : CityManager.getInstance(context).getPriceSections()) {
            CityRecord record = new CityRecord();
            record.setTitle(region.getTitle());
            record.setLatitude(region.getLowValue());
            record.setLongitude(region.getHighValue());
            items.add(record);
        }
        return items;
    }

    @Override
    public void restoreState(Bundle savedState, Bundle arg) {
        // The superclass restore runs first. The filter condition is then rebuilt from stored
        // preferences, replacing whatever condition existed.
        super.restoreState(savedState, arg);
        loadFilterState();
    }

    /**
     * Compute the current active filter count and delegate to {@link #createFilterState}.
     */
    public FilterCondition loadFilterState() {
        // The count ranges from 0 to 5 and becomes the condition's type.
        int activeFilters = HouseFilterPrefs.countActiveFilters();
        return createFilterState(activeFilters);
    }

    /**
     * Build a {@link FilterCondition} from the current persisted filter preferences.
     *
     * @param activeFilterCount number of active filter categories
     */
    public FilterCondition createFilterState(int activeFilterCount) {
        // This replaces the presenter's condition field. loadSaleList reads that field, so later
        // loads use this state.
        condition = new FilterCondition();
        int highPrice = HouseFilterPrefs.getMaxPrice();
        int lowPrice = HouseFilterPrefs.getMinPrice();
        condition.setType(activeFilterCount);
        condition.setHighPrice(highPrice);
        condition.setLowPrice(lowPrice);
        boolean[] roomFlags = new boolean[]{false, false, false, false, false, false};
        HouseFilterPrefs.loadRoomFlags(roomFlags);
        // Option 0 is selected unconditionally, even when specific room counts are also selected.
        condition.select(true, 0);
        for (int i = 0; i < roomFlags.length; i++) {
            if (roomFlags[i]) {
                // Room flag i maps to option i+1, matching codes "1" to "6" from getRoomOptions.
                condition.select(true, i + 1);
            }
        }
        return condition;
    }

    /**
     * Load a page of the sale list. Dispatches to either the keyword-based
     * search or the map-based request depending on the active business model.
     *
     * @param handler handler that receives the list result
     * @param append  flag handed on to the result callback
     * @param latlon  coordinate array
     * @param offset  pagination offset
     */
    public void loadSaleList(Handler handler, boolean append, String[] latlon, int offset) {
        // handler must be non-null. The message and bundle are created before the request and
        // handed to the callback.
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        // Keyword business models go through the search request; all others use the level request.
        boolean isKeyword = BusinessModelCache.isKeyword(BusinessEnum.SALE_SECONDHAND);
        if (!isKeyword) {
            HouseSummaryListByLevelRequest req = buildLevelRequest(context, latlon, offset, condition);
            RequestSender.requestHouseSummaryByLevel(getView(), req,
                    new SaleListRespListener(this, append, handler, data, msg));
        } else {
            SearchHouseListRequest req = buildSearchRequest(context, latlon, offset, condition);
            RequestSender.requestSearchHouseList(getView(), req,
                    new SaleListRespListener(this, append, handler, data, msg));
        }
    }

    @Override
    public int computeSelectedIndex(int index) {
        // Indexes 6, 7 and 8 all collapse to 4. Any index below 3 or above 8 gives 0.
        switch (index) {
            case 3: return 1;
            case 4: return 2;
            case 5: return 3;
            case 6: return 4;
            case 7: return 4;
            case 8: return 4;
            default: return 0;
        }
    }
}
