/*
 * Presenter base for the rent and sale list screens. It turns stored filter preferences, the
 * cached map position and the current city into paged house-summary requests, and it offers
 * helpers for animations, room options and opening the search and city screens. Each public load
 * method builds one request type through a matching private builder and passes it to sendRequest,
 * which connects the caller's Handler to a HouseListResponseListener. Search results reach the
 * listener field through fragmentCallback, so setListener has to run before a search fragment
 * reports back. Subclasses supply the default items and the final mapping of a selected index.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.base.Request;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.HouseSummaryListByLevelRequest;
import com.garvimex.lovehouse.bean.map.HouseSummaryListByStationRequest;
import com.garvimex.lovehouse.bean.map.HouseSummaryListBySubwayLineRequest;
import com.garvimex.lovehouse.bean.search.SearchHouseListRequest;
import com.garvimex.lovehouse.ui.BusinessListFragment;
import com.garvimex.lovehouse.ui.house.HouseSearchFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.presenter.HouseListResponseListener;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;
import com.garvimex.lovehouse.ui.mine.SetCityFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Business list presenter — handles list fragment logic for rent and sale.
 */
public abstract class BusinessListPresenter extends BusinessPresenter<BusinessListFragment> {

    /**
     * Receives the search-fragment results that fragmentCallback forwards; FragmentResultCallback
     * calls it without a null check.
     */
    FilterListener listener;
    /**
     * Rebuilt by loadItems from createDefaultItems or replaced through setCachedItems.
     */
    private ArrayList<CityRecord> cachedItems;
    private ArrayList<CityRecord> subwayItems;
    /**
     * Replaced with a new list on each createItemsFromNames call.
     */
    private ArrayList<CityRecord> pointItems;

    /**
     * Restored from the "point" key of saved state in restoreState.
     */
    public String[] points;
    public Context context;

    public FilterCondition condition;

    /**
     * Created once per presenter and shared by every search fragment that openSearch opens.
     */
    private SuperFragment.ResultListener<Object> fragmentCallback = new FragmentResultCallback(this);

    public BusinessListPresenter(BusinessListFragment view, Context context, BusinessEnum business) {
        super(view, business);
        this.context = context;
    }

    public interface FilterListener {
        void onSelected(Object result);

        void onCancel();
    }

    /**
     * Subclasses build the list that loadItems caches and returns; it is called again on every
     * loadItems call.
     */
    abstract protected ArrayList<CityRecord> createDefaultItems();

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Runs a 200 ms alpha fade. Visibility changes only when the fade ends, so a view being hidden
     * keeps its layout space until then and only afterwards becomes GONE.
     */
    public static void fadeView(View view, boolean visible) {
        AlphaAnimation anim;
        if (visible) {
            anim = new AlphaAnimation(0f, 1f);
        } else {
            anim = new AlphaAnimation(1f, 0f);
        }
        anim.setDuration(200);
        anim.setAnimationListener(new ViewVisibilityListener(view, visible));
        view.startAnimation(anim);
    }

    /**
     * Unlike fadeView this changes no visibility. It lasts 500 ms, waits delay ms before starting
     * and keeps the end alpha because of fill-after; for example (1f, 0f, 300) leaves the view
     * transparent 800 ms after it is started.
     */
    public static AlphaAnimation createFadeAnimation(float from, float to, long delay) {
        AlphaAnimation alpha = new AlphaAnimation(from, to);
        alpha.setDuration(500);
        alpha.setStartOffset(delay);
        alpha.setFillAfter(true);
        return alpha;
    }

    /**
     * Each name becomes a record with only its title set, in input order. The result also replaces
     * pointItems, so an empty array leaves pointItems as an empty list rather than null.
     */
    public ArrayList<CityRecord> createItemsFromNames(String[] names) {
        pointItems = new ArrayList<>();
        for (String name : names) {
            CityRecord item = new CityRecord();
            item.setTitle(name);
            pointItems.add(item);
        }
        return pointItems;
    }

    public String[] getPoints() {
        return points;
    }

    public void setPoints(String[] points) {
        this.points = points;
    }

    /**
     * Each call asks the subclass for a fresh list and caches that instance before returning it.
     */
    public ArrayList<CityRecord> loadItems() {
        cachedItems = createDefaultItems();
        return cachedItems;
    }

    public void setCachedItems(ArrayList<CityRecord> items) {
        this.cachedItems = items;
    }

    public ArrayList<CityRecord> getPointItems() {
        return pointItems;
    }

    public ArrayList<CityRecord> getSubwayItems() {
        return subwayItems;
    }

    public void setSubwayItems(ArrayList<CityRecord> items) {
        this.subwayItems = items;
    }

    /**
     * Builds a new list on each call, five records with codes "0" to "4", so callers can change it
     * without affecting later calls.
     */
    public ArrayList<CityRecord> getRoomOptions() {
        ArrayList<CityRecord> rooms = new ArrayList<>();
        rooms.add(new CityRecord("全部", "0"));
        rooms.add(new CityRecord("一室", "1"));
        rooms.add(new CityRecord("二室", "2"));
        rooms.add(new CityRecord("三室", "3"));
        rooms.add(new CityRecord("四室+", "4"));
        return rooms;
    }

    /**
     * Only savedState is read. When it is null, points keeps its current value, and a saved state
     * without the "point" key sets points to null.
     */
    public void restoreState(Bundle args, Bundle savedState) {
        if (savedState != null) {
            this.points = savedState.getStringArray("point");
        }
    }

    public FilterCondition getCondition() {
        return condition;
    }

    /**
     * Slides vertically only: x stays at 0, and from and to are absolute pixel offsets. It lasts
     * 1000 ms and stays at the end position, so (0, 300) leaves the view 300 px lower.
     */
    public TranslateAnimation createSlideAnimation(int from, int to) {
        TranslateAnimation slide = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, from,
                Animation.ABSOLUTE, to
        );
        slide.setDuration(1000);
        slide.setFillAfter(true);
        return slide;
    }

    /**
     * Delegates to SetCityFragment.show with the activity's support fragment manager, the given
     * target and this presenter's business.
     */
    public void showSetCity(FragmentActivity activity, Fragment target) {
        SetCityFragment.show(
                activity.getSupportFragmentManager(),
                target,
                this.getBusiness()
        );
    }

    /**
     * Returns at once when ClickGuard reports a block, so neither the event nor a fragment is
     * produced. A rentOrSell of 0 logs the rent event and any other value logs the sale event; the
     * same value is also stored in the fragment arguments.
     */
    public void openSearch(FragmentManager fm, int rentOrSell, int houseType) {
        if (ClickGuard.isBlocked()) return;
        if (rentOrSell == 0) {
            AnalyticsHelper.getInstance().onEvent("rent_rent_search");
        } else {
            AnalyticsHelper.getInstance().onEvent("sale_list_search");
        }
        Bundle args = new Bundle();
        args.putInt("rent_or_sell", rentOrSell);
        HouseSearchFragment searchFragment = FragmentFactory.createFragment(HouseSearchFragment.class);
        searchFragment.setArguments(args);
        searchFragment.setFragmentManager(fm);
        searchFragment.setResultListener(fragmentCallback);
        searchFragment.setAnimations(
                0, 0,
                R.anim.activity_lollipop_close_enter,
                R.anim.activity_lollipop_close_exit);
        // A fixed tag, so every search fragment opened here carries the same tag.
        searchFragment.setFragmentTag(HouseSearchFragment.class.getCanonicalName() + "_0");
        searchFragment.attachToMainContainer();
        // houseType is passed as a one-element array.
        searchFragment.performTransaction(new int[]{houseType});
    }

    /**
     * Find the index to mark as selected based on current filter condition.
     */
    public int findSelectedIndex(List<? extends CityRecord> items, FilterCondition condition, int type) {
        // Finds the last record whose longitude and latitude strings, parsed as integers with
        // empty treated as 0, equal the condition's high and low price; the loop does not stop at
        // the first match. Type 2 ignores the records and takes the condition's own selected
        // index, but only when the list is non-empty. A null or empty list, or no match, leaves 0.
        // For example, records with lon "3000" and lat "1000" at positions 1 and 4, with high 3000
        // and low 1000, give 4. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        int index = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String lonStr = items.get(i).getLongitude();
                String latStr = items.get(i).getLatitude();
                int lon = !TextUtils.isEmpty(lonStr) ? Integer.valueOf(lonStr) : 0;
                int lat = !TextUtils.isEmpty(latStr) ? Integer.valueOf(latStr) : 0;
                if (type == 2) {
                    index = condition.getSelectedIndex();
                } else {
                    if (lon == condition.getHighPrice()
                            && lat == condition.getLowPrice()) {
                        index = i;
                    }
                }
            }
        }
        // Every raw index passes through the subclass mapping, including the fallback 0.
        return computeSelectedIndex(index);
    }

    protected abstract int computeSelectedIndex(int index);

    /**
     * Takes a Message from the caller's Handler and passes it, together with a new empty Bundle,
     * the refresh flag and the Handler, to a HouseListResponseListener. RequestSender receives
     * that listener along with this presenter's view.
     */
    private void sendRequest(final Handler callback, final boolean isRefresh, Request req) {
        Message msg = callback.obtainMessage();
        final Bundle bundle = new Bundle();
        RequestSender.send(this.getView(), req,
                new HouseListResponseListener(this, isRefresh, callback, bundle, msg));
    }

    public void loadHouseListByLevel(final Handler callback, boolean isRefresh, String[] bounds, int offset) {
        HouseSummaryListByLevelRequest req = buildLevelRequest(context, bounds, offset);
        sendRequest(callback, isRefresh, req);
    }

    /**
     * Fields shared by all builders: the bounds array, the current city's province id as a string,
     * this business's cached map latitude, longitude and zoom, the user id, a page size of 20, the
     * given offset, the sort sequence and the rent-or-sale code.
     */
    private HouseSummaryListByLevelRequest buildLevelRequest(Context ctx, String[] bounds, int offset) {
        HouseSummaryListByLevelRequest req = new HouseSummaryListByLevelRequest();
        req.setLatlonArray(bounds);
        req.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getProvinceId() + "");
        req.setLat(MapStatusCache.getLatitude(this.getBusiness()));
        req.setLon(MapStatusCache.getLongitude(this.getBusiness()));
        // The cast drops the fraction of the cached zoom, so 14.8 is sent as level 14.
        req.setLevel((int) MapStatusCache.getZoom(this.getBusiness()));
        req.setUserId(UserSession.getInstance().getUserId());
        req.setPageSize(20);
        req.setOffset(offset);
        req.setSequence(HouseFilterPrefs.getSortSequence());
        req.setRentOrSale(this.getBusiness().getCode());

        // Rent reads prices, five room flags and the decoration type from RentFilterPrefs. Sale
        // reads prices, six room flags, the area range, house age and three other flags from
        // HouseFilterPrefs. Both take the sort sequence from HouseFilterPrefs.
        if (this.getBusiness().equals(BusinessEnum.RENT)) {
            req.setHighPrice(RentFilterPrefs.getMaxPrice());
            req.setLowPrice(RentFilterPrefs.getMinPrice());
            // Sized five for rent, against six for sale below, and all false before the stored
            // flags are loaded into it and encoded.
            boolean[] rooms = new boolean[]{false, false, false, false, false};
            RentFilterPrefs.loadRoomFlags(rooms);
            req.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
            req.setDecorateType(RentFilterPrefs.getDecorateType());
        } else {
            req.setHighPrice(HouseFilterPrefs.getMaxPrice());
            req.setLowPrice(HouseFilterPrefs.getMinPrice());
            boolean[] rooms = new boolean[]{false, false, false, false, false, false};
            HouseFilterPrefs.loadRoomFlags(rooms);
            req.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
            req.setHighSpace(HouseFilterPrefs.getMaxArea());
            req.setLowSpace(HouseFilterPrefs.getMinArea());
            req.setHouseAge(HouseFilterPrefs.getHouseAge());
            // Other flags 0, 1 and 2 fill the above-five-year, only-one and school fields, in that
            // order.
            req.setAboveFiveYear(HouseFilterPrefs.getOtherFlagAsInt(0));
            req.setOnlyOne(HouseFilterPrefs.getOtherFlagAsInt(1));
            req.setSchool(HouseFilterPrefs.getOtherFlagAsInt(2));
        }
        return req;
    }

    /**
     * The last argument is sent as the page offset; the zoom level comes from the map cache
     * instead.
     */
    public void loadSearchResults(Handler listener, boolean flag, String[] params, int level) {
        SearchHouseListRequest request = buildSearchRequest(context, params, level);
        sendRequest(listener, flag, request);
    }

    /**
     * Fills the same fields as buildLevelRequest, then adds the search target from
     * BusinessModelCache.
     */
    private SearchHouseListRequest buildSearchRequest(Context ctx, String[] params, int level) {
        SearchHouseListRequest req = new SearchHouseListRequest();
        req.setLatlonArray(params);
        req.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getProvinceId() + "");
        req.setLat(MapStatusCache.getLatitude(this.getBusiness()));
        req.setLon(MapStatusCache.getLongitude(this.getBusiness()));
        req.setLevel((int) MapStatusCache.getZoom(this.getBusiness()));
        req.setUserId(UserSession.getInstance().getUserId());
        req.setPageSize(20);
        req.setOffset(level);
        req.setSequence(HouseFilterPrefs.getSortSequence());
        req.setRentOrSale(this.getBusiness().getCode());

        if (this.getBusiness().equals(BusinessEnum.RENT)) {
            req.setHighPrice(RentFilterPrefs.getMaxPrice());
            req.setLowPrice(RentFilterPrefs.getMinPrice());
            boolean[] rooms = new boolean[]{false, false, false, false, false};
            RentFilterPrefs.loadRoomFlags(rooms);
            req.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
            req.setDecorateType(RentFilterPrefs.getDecorateType());
        } else {
            req.setHighPrice(HouseFilterPrefs.getMaxPrice());
            req.setLowPrice(HouseFilterPrefs.getMinPrice());
            boolean[] rooms = new boolean[]{false, false, false, false, false, false};
            HouseFilterPrefs.loadRoomFlags(rooms);
            req.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
            req.setHighSpace(HouseFilterPrefs.getMaxArea());
            req.setLowSpace(HouseFilterPrefs.getMinArea());
            req.setAboveFiveYear(HouseFilterPrefs.getOtherFlagAsInt(0));
            req.setOnlyOne(HouseFilterPrefs.getOtherFlagAsInt(1));
            req.setSchool(HouseFilterPrefs.getOtherFlagAsInt(2));
            req.setHouseAge(HouseFilterPrefs.getHouseAge());
        }
        applyBusinessFilter(req);
        return req;
    }

    /**
     * With no cached model the request keeps only the map and filter fields. AREA parses the
     * model's pinyin field as the area id and uses its id as the key. BLOCK sends the block name
     * with area id 0. KEYWORD sets an area id only when pinyin is non-empty and uses the city
     * field as the key. A non-numeric pinyin makes Integer.parseInt throw.
     */
    private void applyBusinessFilter(SearchHouseListRequest req) {
        if (req != null) {
            BusinessModel model = BusinessModelCache.getModel(this.getBusiness());
            if (model != null) {
                if (model.getType().equals(BusinessModel.BusinessType.AREA)) {
                    req.setAreaId(Integer.parseInt(model.getPinyin()));
                    req.setKey(model.getId());
                } else if (model.getType().equals(BusinessModel.BusinessType.BLOCK)) {
                    req.setBlock(model.getName());
                    req.setAreaId(0);
                    req.setKey(model.getKey());
                } else if (model.getType().equals(BusinessModel.BusinessType.KEYWORD)) {
                    if (!TextUtils.isEmpty(model.getPinyin())) {
                        req.setAreaId(Integer.parseInt(model.getPinyin()));
                    }
                    req.setKey(model.getCity());
                }
            }
        }
    }

    /**
     * state becomes the page offset, level the station id and selection the station name.
     */
    public void loadStationHouses(Handler handler, boolean flag, String[] extra, int state, int level, String selection) {
        HouseSummaryListByStationRequest request = buildStationRequest(context, extra, state, level, selection);
        sendRequest(handler, flag, request);
    }

    private HouseSummaryListByStationRequest buildStationRequest(Context ctx, String[] extra, int state, int level, String selection) {
        HouseSummaryListByStationRequest req = new HouseSummaryListByStationRequest();
        req.setLatlonArray(extra);
        req.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getProvinceId() + "");
        req.setLat(MapStatusCache.getLatitude(this.getBusiness()));
        req.setLon(MapStatusCache.getLongitude(this.getBusiness()));
        req.setLevel((int) MapStatusCache.getZoom(this.getBusiness()));
        req.setUserId(UserSession.getInstance().getUserId());
        req.setPageSize(20);
        req.setOffset(state);
        req.setSequence(HouseFilterPrefs.getSortSequence());
        req.setRentOrSale(this.getBusiness().getCode());
        req.setStationId(level);
        req.setStationName(selection);

        if (this.getBusiness().equals(BusinessEnum.RENT)) {
            req.setHighPrice(RentFilterPrefs.getMaxPrice());
            req.setLowPrice(RentFilterPrefs.getMinPrice());
            boolean[] rooms = new boolean[]{false, false, false, false, false};
            RentFilterPrefs.loadRoomFlags(rooms);
            req.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
            req.setDecorateType(RentFilterPrefs.getDecorateType());
        } else {
            req.setHighPrice(HouseFilterPrefs.getMaxPrice());
            req.setLowPrice(HouseFilterPrefs.getMinPrice());
            boolean[] rooms = new boolean[]{false, false, false, false, false, false};
            HouseFilterPrefs.loadRoomFlags(rooms);
            req.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
            req.setHighSpace(HouseFilterPrefs.getMaxArea());
            req.setLowSpace(HouseFilterPrefs.getMinArea());
            req.setHouseAge(HouseFilterPrefs.getHouseAge());
            req.setAboveFiveYear(HouseFilterPrefs.getOtherFlagAsInt(0));
            req.setOnlyOne(HouseFilterPrefs.getOtherFlagAsInt(1));
            req.setSchool(HouseFilterPrefs.getOtherFlagAsInt(2));
        }
        return req;
    }

    /**
     * state is the page offset; subwayId is sent as the line number.
     */
    public void loadSubwayHouses(Handler handler, boolean flag, String[] extra, int state, int subwayId) {
        HouseSummaryListBySubwayLineRequest request = buildSubwayRequest(context, extra, state, subwayId);
        sendRequest(handler, flag, request);
    }

    private HouseSummaryListBySubwayLineRequest buildSubwayRequest(Context ctx, String[] extra, int state, int subwayId) {
        HouseSummaryListBySubwayLineRequest req = new HouseSummaryListBySubwayLineRequest();
        req.setLatlonArray(extra);
        req.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getProvinceId() + "");
        req.setLat(MapStatusCache.getLatitude(this.getBusiness()));
        req.setLon(MapStatusCache.getLongitude(this.getBusiness()));
        req.setLevel((int) MapStatusCache.getZoom(this.getBusiness()));
        req.setUserId(UserSession.getInstance().getUserId());
        req.setPageSize(20);
        req.setOffset(state);
        req.setSequence(HouseFilterPrefs.getSortSequence());
        req.setSubwayNo(subwayId);
        // Always 1 for requests built here.
        req.setSubwayFlag(1);
        req.setRentOrSale(this.getBusiness().getCode());

        if (this.getBusiness().equals(BusinessEnum.RENT)) {
            req.setHighPrice(RentFilterPrefs.getMaxPrice());
            req.setLowPrice(RentFilterPrefs.getMinPrice());
            boolean[] rooms = new boolean[]{false, false, false, false, false};
            RentFilterPrefs.loadRoomFlags(rooms);
            req.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
            req.setDecorateType(RentFilterPrefs.getDecorateType());
        } else {
            req.setHighPrice(HouseFilterPrefs.getMaxPrice());
            req.setLowPrice(HouseFilterPrefs.getMinPrice());
            boolean[] rooms = new boolean[]{false, false, false, false, false, false};
            HouseFilterPrefs.loadRoomFlags(rooms);
            req.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
            req.setHighSpace(HouseFilterPrefs.getMaxArea());
            req.setLowSpace(HouseFilterPrefs.getMinArea());
            req.setHouseAge(HouseFilterPrefs.getHouseAge());
            req.setAboveFiveYear(HouseFilterPrefs.getOtherFlagAsInt(0));
            req.setOnlyOne(HouseFilterPrefs.getOtherFlagAsInt(1));
            req.setSchool(HouseFilterPrefs.getOtherFlagAsInt(2));
        }
        return req;
    }
}
