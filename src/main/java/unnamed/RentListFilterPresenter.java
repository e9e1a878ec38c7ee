/*
 * Drives the rent house list: the constructor seeds the sort names, rent price ranges and room
 * options, and buildFilter turns the saved RentFilterPrefs into the FilterCondition kept in
 * this.condition. loadHouses hands that condition to one of the static request builders, which
 * fill paging, position and zoom from MapStatusCache, the city from CityManager and the user from
 * UserSession, then send the request with a listener tied to the caller's Handler. restoreState
 * rebuilds the condition, so a load after it uses the current prefs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.HouseSummaryListByLevelRequest;
import com.garvimex.lovehouse.bean.map.HouseSummaryListByStationRequest;
import com.garvimex.lovehouse.bean.search.SearchHouseListRequest;
import com.garvimex.lovehouse.ui.BusinessListFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.presenter.RentLevelListResponseListener;
import com.garvimex.lovehouse.ui.map.presenter.RentSearchListResponseListener;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

import java.util.ArrayList;

public class RentListFilterPresenter extends BusinessListPresenter {
    public RentListFilterPresenter(BusinessListFragment fragment, Context context, BusinessEnum businessEnum) {
        super(fragment, context, businessEnum);
        this.createItemsFromNames(new String[] { "默认排序", "租金由低到高", "租金由高到低", "按发布时间排序" });
        this.setCachedItems(this.createDefaultItems());
        this.setSubwayItems(this.getRoomOptions());
    }

    @Override
    public ArrayList<CityRecord> getRoomOptions() {
        ArrayList<CityRecord> list = new ArrayList<CityRecord>();
        list.add(new CityRecord("全部", "0"));
        list.add(new CityRecord("一室", "1"));
        list.add(new CityRecord("二室", "2"));
        list.add(new CityRecord("三室", "3"));
        list.add(new CityRecord("四室", "4"));
        list.add(new CityRecord("四室以上", "5"));
        return list;
    }

    /**
     * Returns a page of 20 starting at offset for the current city and the rent map state; the
     * zoom is cast to int, so 15.7 becomes level 15. Prices come from filterCondition, while sort
     * order, room flags and decoration type are read from RentFilterPrefs on every call.
     */
    public static HouseSummaryListByLevelRequest buildLevelRequest(Context context, String[] latlonArray, int offset, FilterCondition filterCondition) {
        HouseSummaryListByLevelRequest request = new HouseSummaryListByLevelRequest();
        request.setLatlonArray(latlonArray);
        request.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity()
                .getCityName());
        request.setLat(MapStatusCache.getLatitude(BusinessEnum.RENT));
        request.setLon(MapStatusCache.getLongitude(BusinessEnum.RENT));
        request.setLevel((int) MapStatusCache.getZoom(BusinessEnum.RENT));
        request.setUserId(UserSession.getInstance().getUserId());
        request.setPageSize(20);
        request.setOffset(offset);
        request.setSequence(RentFilterPrefs.getSortSequence());
        request.setRentOrSale(0);
        request.setHighPrice(filterCondition.getHighPrice());
        request.setLowPrice(filterCondition.getLowPrice());
        // Five flags, one per room option after index 0; RoomFilterCodec folds them into the
        // single room value the request takes.
        boolean[] roomFlags = new boolean[5];
        RentFilterPrefs.loadRoomFlags(roomFlags);
        request.setRoom(RoomFilterCodec.encodeRoomFlags(roomFlags));
        request.setDecorateType(RentFilterPrefs.getDecorateType());
        return request;
    }

    /**
     * Fills the same fields from the same sources as buildLevelRequest, on the station request
     * type.
     */
    public static HouseSummaryListByStationRequest buildStationRequest(Context context, String[] latlonArray, int offset, FilterCondition filterCondition) {
        HouseSummaryListByStationRequest request = new HouseSummaryListByStationRequest();
        request.setLatlonArray(latlonArray);
        request.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity()
                .getCityName());
        request.setLat(MapStatusCache.getLatitude(BusinessEnum.RENT));
        request.setLon(MapStatusCache.getLongitude(BusinessEnum.RENT));
        request.setLevel((int) MapStatusCache.getZoom(BusinessEnum.RENT));
        request.setUserId(UserSession.getInstance().getUserId());
        request.setPageSize(20);
        request.setOffset(offset);
        request.setSequence(RentFilterPrefs.getSortSequence());
        request.setRentOrSale(0);
        request.setHighPrice(filterCondition.getHighPrice());
        request.setLowPrice(filterCondition.getLowPrice());
        boolean[] roomFlags = new boolean[5];
        RentFilterPrefs.loadRoomFlags(roomFlags);
        request.setRoom(RoomFilterCodec.encodeRoomFlags(roomFlags));
        request.setDecorateType(RentFilterPrefs.getDecorateType());
        return request;
    }

    /**
     * Same paging, position and sort fields as the other builders, but both price bounds are read
     * from RentFilterPrefs rather than from filterCondition, and applyBusinessFilter adds the
     * keyword fields last.
     */
    public static SearchHouseListRequest buildSearchRequest(Context context, String[] latlonArray, int offset, FilterCondition filterCondition) {
        SearchHouseListRequest request = new SearchHouseListRequest();
        request.setLatlonArray(latlonArray);
        request.setLat(MapStatusCache.getLatitude(BusinessEnum.RENT));
        request.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity()
                .getCityName());
        request.setLon(MapStatusCache.getLongitude(BusinessEnum.RENT));
        request.setLevel((int) MapStatusCache.getZoom(BusinessEnum.RENT));
        request.setUserId(UserSession.getInstance().getUserId());
        request.setPageSize(20);
        request.setOffset(offset);
        request.setSequence(RentFilterPrefs.getSortSequence());
        request.setDecorateType(RentFilterPrefs.getDecorateType());
        request.setRentOrSale(0);
        request.setHighPrice(RentFilterPrefs.getMaxPrice());
        request.setLowPrice(RentFilterPrefs.getMinPrice());
        boolean[] roomFlags = new boolean[5];
        RentFilterPrefs.loadRoomFlags(roomFlags);
        request.setRoom(RoomFilterCodec.encodeRoomFlags(roomFlags));
        applyBusinessFilter(request);
        return request;
    }

    /**
     * Leaves the request as is unless the cached RENT model exists and is of KEYWORD type. A
     * non-empty pinyin value becomes the area id through Integer.parseInt, which throws
     * NumberFormatException for non-digits and so aborts the whole build; the key is set from
     * model.getCity() even when pinyin is empty.
     */
    private static void applyBusinessFilter(SearchHouseListRequest request) {
        if(request == null)
            return;
        BusinessModel model = BusinessModelCache.getModel(BusinessEnum.RENT);
        if(model == null || !model.getType().equals(BusinessModel.BusinessType.KEYWORD))
            return;
        if(!TextUtils.isEmpty(model.getPinyin()))
            request.setAreaId(Integer.parseInt(model.getPinyin()));
        request.setKey(model.getCity());
    }

    /**
     * Fades the view in (alpha 0 to 1) or out (1 to 0) over 200 ms; VisibilityAnimationListener
     * applies VISIBLE or GONE only when the fade ends, so a view being hidden stays laid out until
     * then.
     */
    public static void animateVisibility(final View view, final boolean visible) {
        AlphaAnimation animation;
        if(visible)
            animation = new AlphaAnimation(0.0f, 1.0f);
        else
            animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200L);
        animation.setAnimationListener(new VisibilityAnimationListener(view, visible));
        view.startAnimation(animation);
    }

    @Override
    public void setPoints(String[] points) {
        this.points = points;
    }

    public FilterCondition getDefaultFilter() {
        return this.buildFilter(RentFilterPrefs.countActiveFilters());
    }

    /**
     * Replaces this.condition with a fresh one built from RentFilterPrefs, which loadHouses later
     * reads. The index is reset to 0, then each true flag i selects i + 1, so the last true flag
     * wins: flags {true, false, true, false, false} select 1 then 3, ending at 3; with no true
     * flag the index stays 0.
     */
    public FilterCondition buildFilter(int type) {
        this.condition = new FilterCondition();
        int maxPrice = RentFilterPrefs.getMaxPrice();
        int minPrice = RentFilterPrefs.getMinPrice();
        this.condition.setType(type);
        this.condition.setHighPrice(maxPrice);
        this.condition.setLowPrice(minPrice);
        boolean[] roomFlags = new boolean[5];
        RentFilterPrefs.loadRoomFlags(roomFlags);
        this.condition.select(false, 0);
        for (int i = 0; i < roomFlags.length; ++i) {
            if (roomFlags[i])
                this.condition.select(false, i + 1);
        }
        return this.condition;
    }

    @Override
    public String[] getPoints() {
        return this.points;
    }

    @Override
    public void restoreState(Bundle arguments, Bundle savedInstanceState) {
        // The superclass restores first, then the condition is rebuilt so the next load reflects
        // the saved prefs.
        super.restoreState(arguments, savedInstanceState);
        this.getDefaultFilter();
    }

    @Override
    public ArrayList<CityRecord> createDefaultItems() {
        ArrayList<CityRecord> list = new ArrayList<CityRecord>();
        list.add(new CityRecord("全部", "", ""));
        list.add(new CityRecord("2000元以下", "0", "2000"));
        list.add(new CityRecord("2000-3000元", "2000", "3000"));
        list.add(new CityRecord("3000-4000元", "3000", "4000"));
        list.add(new CityRecord("4000-5000元", "4000", "5000"));
        list.add(new CityRecord("5000-7000元", "5000", "7000"));
        list.add(new CityRecord("7000-10000元", "7000", "10000"));
        list.add(new CityRecord("10000元以上", "10000", ""));
        return list;
    }

    /**
     * Keyword mode chooses buildSearchRequest with RentSearchListResponseListener, otherwise
     * buildLevelRequest with RentLevelListResponseListener. The message obtained from handler and
     * a fresh Bundle go to the listener along with saveState, and offFloorId is passed as the page
     * offset.
     */
    public void loadHouses(final Handler handler, boolean saveState, String[] latlonArray, int offFloorId) {
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        if(!BusinessModelCache.isKeyword(BusinessEnum.RENT)) {
            HouseSummaryListByLevelRequest request = buildLevelRequest(this.context, latlonArray, offFloorId, this.condition);
            RequestSender.send(this.getView(), request, new RentLevelListResponseListener(this, saveState, handler, bundle, message));
        } else {
            SearchHouseListRequest request = buildSearchRequest(this.context, latlonArray, offFloorId, this.condition);
            RequestSender.send(this.getView(), request, new RentSearchListResponseListener(this, saveState, handler, bundle, message));
        }
    }

    @Override
    public int computeSelectedIndex(int type) {
        int selectedIndex = 0;
        switch (type) {
            case 3:
                selectedIndex = 1;
                break;
            case 4:
                selectedIndex = 2;
                break;
            case 5:
                selectedIndex = 3;
                break;
            case 6:
                selectedIndex = 3;
                break;
            case 7:
                selectedIndex = 3;
                break;
        }
        return selectedIndex;
    }
}
