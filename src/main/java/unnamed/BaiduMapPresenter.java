/*
 * Builds the map request beans for the Baidu map screen and sends them through NetworkClient, with
 * the fragment as the view. Each load method creates one request and fills shared fields through
 * the apply helpers: the rent-or-sale code, zoom and center from the MapStatus, filter values from
 * the preference stores, and for area search a keyword. It then passes a callback that stamps the
 * response with the caller's range type before handing it to the base callback. When the level or
 * area requests are retried, they are rebuilt with a null MapStatus, so zoom, center and city are
 * not resent. The two metro loads send nothing when no BusinessModel is cached for the current
 * business.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.map.MapStatus;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.BaseMapRequest;
import com.garvimex.lovehouse.bean.map.LevelRequest;
import com.garvimex.lovehouse.bean.map.MapSearchRequest;
import com.garvimex.lovehouse.bean.map.MetroHouseRequest;
import com.garvimex.lovehouse.bean.map.MetroRequest;
import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.ext.IMapOptions;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

public class BaiduMapPresenter extends BusinessPresenter<BaseBaiduFragment> {

    /**
     * Only checked for null in applyFilterParams; with a null context no filter values are added
     * to any request.
     */
    private Context context = null;

    public BaiduMapPresenter(Context context, BaseBaiduFragment view, BusinessEnum bizType) {
        super(view, bizType);
        this.context = context;
    }

    /**
     * 加载指定flag图标信息
     *
     * @param rangeType     地图显示范围类型
     * @param isAllUnderOne 是否使用0作为服务层器的flag入参
     * @param lonLatArray   地图中心点经纬度
     * @param mapStatus     地图状态
     */
    public void loadLevelByFlag(final IMapOptions.RequestEnum rangeType, boolean isAllUnderOne, String[] lonLatArray, MapStatus mapStatus) {
        LevelRequest request = new LevelRequest();
        // The flag is set to 0 only when isAllUnderOne is true; otherwise the request keeps
        // whatever flag LevelRequest starts with, and a retry always takes that path.
        if (isAllUnderOne) {
            request.setFlag(0);
        }
        request.setLatlonArray(lonLatArray);
        applyRentOrSaleType(request);
        // Does nothing when mapStatus is null, which is the case on every retry.
        applyMapStatus(request, mapStatus);
        applyFilterParams(request);
        NetworkClient.request(getView(), request, new MapListResponseCallBack(request) {
            @Override
            public void callBack(MapListResponse resp) {
                // The response carries the range it was requested for before the base callback
                // handles it.
                resp.setRequestKind(rangeType);
                super.callBack(resp);
            }

            @Override
            public void reLoad() {
                super.reLoad();
                // The retry keeps the same center array but passes false and no map status, so
                // neither the 0 flag nor the zoom, center and city fields are sent again.
                loadLevelByFlag(rangeType, false, request.getLatlonArray(), null);
            }
        });
    }

    /**
     * 加载地铁站附近flag图标信息
     *
     * @param rangeType   地图显示范围类型
     * @param stationId   地铁站id
     * @param lonLatArray 地图中心点经纬度
     * @param mapStatus   地图状态
     */
    public void loadLevelByStation(final IMapOptions.RequestEnum rangeType, int stationId, String[] lonLatArray, MapStatus mapStatus) {
        LevelRequest request = new LevelRequest();
        request.setStationId(stationId);
        request.setLatlonArray(lonLatArray);
        applyRentOrSaleType(request);
        applyMapStatus(request, mapStatus);
        applyFilterParams(request);
        NetworkClient.request(getView(), request, new MapListResponseCallBack(request) {
            @Override
            public void callBack(MapListResponse resp) {
                resp.setRequestKind(rangeType);
                super.callBack(resp);
            }

            @Override
            public void reLoad() {
                super.reLoad();
                // The station id and center array are reused; only the map status is dropped.
                loadLevelByStation(rangeType, stationId, request.getLatlonArray(), null);
            }
        });
    }

    /**
     * 指定区域的搜索
     * @param rangeType 地图显示范围类型
     * @param mapStatus 当前的地图状态
     */
    public void searchMapArea(final IMapOptions.RequestEnum rangeType, MapStatus mapStatus) {
        MapSearchRequest request = new MapSearchRequest();
        applyRentOrSaleType(request);
        applyMapStatus(request, mapStatus);
        applyFilterParams(request);
        // Keyword fields are added last and only apply when the cached model is a KEYWORD model.
        applyKeywordSearch(request);
        NetworkClient.request(getView(), request, new MapListResponseCallBack(request) {
            @Override
            public void callBack(MapListResponse resp) {
                resp.setRequestKind(rangeType);
                super.callBack(resp);
            }

            @Override
            public void reLoad() {
                super.reLoad();
                // With a null status, the retried request carries only the rent-or-sale, filter
                // and keyword fields.
                searchMapArea(rangeType, null);
            }
        });
    }

    /**
     * 加载地铁图标信息
     *
     * @param rangeType 地图显示范围类型
     */
    public void loadMetroLines(final IMapOptions.RequestEnum rangeType) {
        MetroRequest request = new MetroRequest();
        applyRentOrSaleType(request);
        applyFilterParams(request);
        // No request goes out when no model is cached for this business.
        BusinessModel model = BusinessModelCache.getModel(getBusiness());
        if (model != null) {
            // The cached model's count becomes the subway number.
            request.setSubwayNo(model.getCount());
            // The city field holds the current city's province id turned into a string, e.g. 31
            // becomes "31".
            request.setCity("" + CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getProvinceId());
            NetworkClient.request(getView(), request, new MetroResponseCallBack(request) {
                @Override
                public void callBack(MetroResponse resp) {
                    resp.setRequestKind(rangeType);
                    super.callBack(resp);
                }
            });
        }
    }

    /**
     * 加载地铁附近房源信息
     *
     * @param rangeType   地图显示范围类型
     * @param lonLatArray 地图中心点经纬度
     * @param mapStatus   地图状态
     */
    public void loadMetroHouses(final IMapOptions.RequestEnum rangeType, String[] lonLatArray, MapStatus mapStatus) {
        MetroHouseRequest request = new MetroHouseRequest();
        request.setLatlonArray(lonLatArray);
        applyRentOrSaleType(request);
        applyMapStatus(request, mapStatus);
        applyFilterParams(request);
        // The model lookup happens after the map status is applied, so the city name set there is
        // still in place when a model exists.
        BusinessModel model = BusinessModelCache.getModel(getBusiness());
        if (model != null) {
            request.setSubwayNo(model.getCount());
            // This overwrites the city name set by applyMapStatus two steps earlier with the
            // province id string.
            request.setCity("" + CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getProvinceId());
            NetworkClient.request(getView(), request, new MetroHouseResponseCallBack(request) {
                @Override
                public void callBack(MetroHouseResponse resp) {
                    resp.setRequestKind(rangeType);
                    super.callBack(resp);
                }
            });
        }
    }

    /**
     * 设置出租或出售类型
     *
     * @param request 请求bean
     */
    public void applyRentOrSaleType(BaseMapRequest request) {
        if (request != null) {
            // Expects getBusiness() to be non-null; its code is sent as the rentOrSale value.
            request.setRentOrSale(getBusiness().getCode());
        }
    }

    /**
     * 设置筛选条件参数
     *
     * @param baseMapRequest 请求bean
     */
    public void applyFilterParams(BaseMapRequest baseMapRequest) {
        // Only RENT and SALE_SECONDHAND add fields; any other business leaves the price, room and
        // other filter fields untouched.
        if (context != null && getBusiness() != null) {
            if (getBusiness().equals(BusinessEnum.RENT)) {
                baseMapRequest.setLowPrice(RentFilterPrefs.getMinPrice());
                baseMapRequest.setHighPrice(RentFilterPrefs.getMaxPrice());
                // Five room flags start false, are filled from the rent prefs and packed by
                // RoomFilterCodec into the single room value.
                boolean[] rooms = new boolean[]{false, false, false, false, false};
                RentFilterPrefs.loadRoomFlags(rooms);
                baseMapRequest.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
                baseMapRequest.setDecorateType(RentFilterPrefs.getDecorateType());
            } else if (getBusiness().equals(BusinessEnum.SALE_SECONDHAND)) {
                baseMapRequest.setLowPrice(HouseFilterPrefs.getMinPrice());
                baseMapRequest.setHighPrice(HouseFilterPrefs.getMaxPrice());
                // The second-hand branch uses six room flags instead of five.
                boolean[] rooms = new boolean[]{false, false, false, false, false, false};
                HouseFilterPrefs.loadRoomFlags(rooms);
                baseMapRequest.setRoom(RoomFilterCodec.encodeRoomFlags(rooms));
                baseMapRequest.setHouseAge(HouseFilterPrefs.getHouseAge());
                baseMapRequest.setLowSpace(HouseFilterPrefs.getMinArea());
                baseMapRequest.setHighSpace(HouseFilterPrefs.getMaxArea());
                // Other flags 0, 1 and 2 go out as aboveFiveYear, onlyOne and school, each read as
                // an int.
                baseMapRequest.setAboveFiveYear(HouseFilterPrefs.getOtherFlagAsInt(0));
                baseMapRequest.setOnlyOne(HouseFilterPrefs.getOtherFlagAsInt(1));
                baseMapRequest.setSchool(HouseFilterPrefs.getOtherFlagAsInt(2));
            }
        }
    }

    /**
     * 设置地图状态
     *
     * @param request   请求bean
     * @param mapStatus 地图状态
     */
    private void applyMapStatus(BaseMapRequest request, MapStatus mapStatus) {
        if (request != null && mapStatus != null) {
            // The int cast truncates the zoom, e.g. 15.8 sends level 15.
            request.setLevel((int) mapStatus.zoom);
            request.setLat(mapStatus.target.latitude);
            request.setLon(mapStatus.target.longitude);
            // The city is the current city's name; metro house requests replace it with the
            // province id afterwards.
            request.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName());
        }
    }

    /**
     * 设置关键字搜索
     *
     * @param request 请求bean
     */
    private void applyKeywordSearch(MapSearchRequest request) {
        if (request != null) {
            BusinessModel model = BusinessModelCache.getModel(getBusiness());
            // Keyword fields are set only for a cached model whose type is KEYWORD.
            if (model != null && model.getType().equals(BusinessModel.BusinessType.KEYWORD)) {
                if (!TextUtils.isEmpty(model.getPinyin())) {
                    // A non-empty pinyin must be a decimal integer, or parseInt throws
                    // NumberFormatException; an empty one leaves areaId unset.
                    request.setAreaId(Integer.parseInt(model.getPinyin()));
                }
                // The key comes from the model's city value even when pinyin is empty.
                request.setKey(model.getCity());
            }
        }
    }

    /**
     * The map fragment this presenter works for, the view it was built with.
     */
    public BaseBaiduFragment getFragment() {
        return getView();
    }

    public void releasePresenter() {
        // Release work is the base class refresh(); the stored context is not cleared here.
        super.refresh();
    }

}
