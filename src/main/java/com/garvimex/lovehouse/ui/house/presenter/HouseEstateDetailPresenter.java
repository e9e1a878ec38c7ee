/*
 * Presenter for an estate detail screen. readArguments fills the ids, the rent-or-sell flag and
 * the user's coordinates; requestDetail builds a HouseRequest and hands an EstateDetailLoader to
 * the fragment to run later; ZoneDetailCallback binds the reply to the fragment. applyZoneDetail
 * and setZoneDetail store reply fields that the show methods forward to the PresenterView. Call
 * setListener, then readArguments or restoreIds, before requestDetail, and setZoneDetail before
 * showHouseList or showTradeHistory, which read zoneDetail.
 */
package com.garvimex.lovehouse.ui.house.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.garvimex.lovehouse.bean.map.HouseRequest;
import com.garvimex.lovehouse.bean.map.ZoneDetailResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailFragment;

import java.util.ArrayList;

import unnamed.EstateDetailLoader;
import unnamed.MainPreferenceStore;
import unnamed.UserSession;

public class HouseEstateDetailPresenter {

    /**
     * Must be set before requestDetail, which also casts it to HouseEstateDetailFragment, so it
     * has to be that fragment or the cast throws.
     */
    private PresenterView listener;
    /**
     * 屏幕宽度
     */
    private int           screenWidth = 0;
    /**
     * Counts clicks between title displays in onItemClicked; it is shared across all positions.
     */
    private int           clickCount = 0;
    /**
     * Houseid
     */
    private long          houseId = -1;
    /**
     * @Fields estateId : 小区编号
     */
    private int           estateId = -1;
    /**
     * 经度
     */
    private double        longitude;
    /**
     * 纬度
     */
    private double        latitude;
    /**
     * @Fields totalUser : 该小区总覆盖用户数
     */
    private String        totalUser = "";
    /**
     * @Fields lon : 该小区的经纬度
     */
    private double        lon;
    /**
     * lat and lon are the estate's location from applyZoneDetail, while latitude and longitude are
     * the user's position sent with the request.
     */
    private double        lat;
    /**
     * @Fields zoneAddress : 小区地址
     */
    private String        zoneAddress = "";
    /**
     * @Fields zoneName : 小区名称
     */
    private String        zoneName = "";

    /**
     * 小区名
     */
    private String        zoneTitle;

    /**
     * cachedItem
     */
    private ArrayList<String> cachedItems = new ArrayList<String>();

    /**
     * 小区介绍高清图URL数组
     */
    private ArrayList<String>        hdUrls = new ArrayList<String>();
    /**
     * 小区介绍高清图描述数组
     */
    private ArrayList<String>        hdDescs = new ArrayList<String>();
    /**
     * 0 or another value from the arguments; requestDetail sends any nonzero value as 1.
     */
    private int                      rentOrSell = 0;

    /**
     * 小区详情
     */
    private ZoneDetailResponse zoneDetail;
    private Handler handler = new Handler(Looper.getMainLooper());

    public void setListener(PresenterView listener) {
        this.listener = listener;
    }

    public void readArguments(Bundle args) {
        // Coordinates are stored as strings with default "0"; a non-numeric value makes
        // parseDouble throw NumberFormatException.
        String sLatitude = MainPreferenceStore.getInstance().getString("latitude","0");
        String sLongitude = MainPreferenceStore.getInstance().getString("longitude","0");
        latitude = Double.parseDouble(sLatitude);
        longitude = Double.parseDouble(sLongitude);
        if (args != null) {
            this.houseId = args.getLong("houseid", -1);
            // The key "esateId" must match the one used by the caller and by restoreIds.
            estateId = args.getInt("esateId", -1);
            this.rentOrSell = args.getInt("rent_or_sell", 0);
            // Falls back when either stored coordinate is exactly 0, replacing both: stored "31.2"
            // and "0" become the argument values, and getDouble gives 0.0 for a missing key. No
            // fallback happens when args is null.
            if(latitude == 0 || longitude == 0){
                //未取到保存的经纬度时，使用参数中的经纬度
                double lat = args.getDouble("lat");
                double lon = args.getDouble("lon");
                longitude = lon;
                latitude = lat;
            }
        }
    }

    public int getRentOrSell() {
        return rentOrSell;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void requestDetail() {
        // -1 is the default from readArguments and restoreIds, so this stops a request with a
        // missing id and shows a toast instead.
        if (this.houseId == -1 || this.estateId == -1) {
            this.listener.showToast("页面数据异常，请返回重试!");
            return;
        }
        HouseRequest request = new HouseRequest();
        request.setEsateId(estateId);
        request.setHouseId(houseId);
        // Collapses the flag to 0 or 1, e.g. rentOrSell 2 is sent as 1.
        if (this.rentOrSell == 0) {
            request.setRentOrSell(0);
        } else {
            request.setRentOrSell(1);
        }
        request.setLat(String.valueOf(this.latitude));
        request.setLon(String.valueOf(this.longitude));
        // The user id is attached only when the login state is exactly 1.
        if (UserSession.getInstance().getLoginState() == 1) {
            request.setUserId(UserSession.getInstance().getUserId());
        }
        HouseEstateDetailFragment fragment = (HouseEstateDetailFragment) this.listener;
        fragment.showLoadingView();

        // The loader is handed to the fragment to run later, not run here; the loading view is
        // already showing.
        EstateDetailLoader loader = new EstateDetailLoader(this, fragment, request);
        fragment.runDelayed(loader);
    }

    public void setZoneDetail(ZoneDetailResponse zoneDetail) {
        this.zoneDetail = zoneDetail;
    }

    /**
     * screenWidth stays 0 until this is called with an activity.
     */
    public void readScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * zoneName and zoneTitle get the same value. The three lists are cleared before refilling so a
     * repeat call does not append twice; a null URL or description array throws in the loops, and
     * cachedItems is cleared but not refilled.
     */
    public void applyZoneDetail(ZoneDetailResponse zoneDetail) {
        this.lat = zoneDetail.getLat();
        this.lon = zoneDetail.getLon();
        this.totalUser = zoneDetail.getTotalUser();
        this.zoneAddress = zoneDetail.getZoneAddress();
        this.zoneName = zoneDetail.getZoneName();
        this.zoneTitle = zoneDetail.getZoneName();
        this.cachedItems.clear();
        this.hdUrls.clear();
        this.hdDescs.clear();
        for (String url : zoneDetail.getHdUrlArray()) {
            hdUrls.add(url);
        }
        for (String desc : zoneDetail.getHdDescArray()) {
            hdDescs.add(desc);
        }
    }

    /**
     * Restores only the two ids; rentOrSell and the coordinates keep their current values.
     */
    public void restoreIds(Bundle savedInstanceState) {
        this.houseId = savedInstanceState.getLong("houseid", -1);
        this.estateId = savedInstanceState.getInt("esateId", -1);
    }

    /**
     * The title shows on every third click: counts 0 and 1 increment, at 2 the count resets and
     * showTitle runs, whatever positions were clicked.
     */
    public void onItemClicked(int position) {
        if (clickCount == 2) {
            clickCount = 0;
            listener.showTitle(position, zoneTitle);
        } else {
            clickCount++;
        }
    }

    public void showHouseList() {
        // Uses the house id from the reply, not the houseId field, so zoneDetail must already be
        // set.
        long houseId = zoneDetail.getHouseId();
        listener.showHouseDetailList(houseId, estateId, rentOrSell);
    }

    public void showTradeRecord(long houseId) {
        listener.showHouseInfo(houseId, estateId);
    }

    public void showLocation() {
        listener.showZoneInfo(rentOrSell, this.lat, this.lon, zoneAddress, zoneName);
    }

    public void showTradeHistory() {
        // The estate id from the reply is widened to long for the view.
        listener.showEstateTrade(rentOrSell, (long) zoneDetail.getEstateId(), zoneDetail.getEstateTradeHistoryCnt());
    }

    public void showGallery(int position) {
        // Passes the presenter's own lists, which a later applyZoneDetail clears and refills.
        listener.showGalleryItems(position, hdUrls, hdDescs);
    }

    /**
     * Reports the reply to the fragment returned by the inherited getFragment; each callback does
     * nothing when that is null. Start shows loading, success clears the state view and binds the
     * reply, and failure shows the message as an empty state.
     */
    public static class ZoneDetailCallback extends IwjwRespListener<ZoneDetailResponse> {
        @Override
        public void onStart() {
            HouseEstateDetailFragment fragment = (HouseEstateDetailFragment) getFragment();
            if (fragment != null) {
                fragment.showLoadingView();
            }
        }

        @Override
        public void onJsonSuccess(ZoneDetailResponse response) {
            HouseEstateDetailFragment fragment = (HouseEstateDetailFragment) getFragment();
            if (fragment != null) {
                fragment.clearStateView();
                fragment.bindDetail(response);
            }
        }

        @Override
        public void onFailInfo(String msg) {
            HouseEstateDetailFragment fragment = (HouseEstateDetailFragment) getFragment();
            if (fragment != null) {
                fragment.showEmptyMessage(msg);
            }
        }
    }

    // ======================= View Callbacks =======================
    public interface PresenterView {
        void showLoading(boolean loading);

        void showGalleryItems(int position, ArrayList<String> hdUrls, ArrayList<String> hdDescs);

        void showTitle(int position, String title);

        void showZoneInfo(int rentOrSell, double lat, double lon, String zoneAddress, String zoneName);

        /**
         * tradeHistoryCnt is the count from getEstateTradeHistoryCnt, passed with the estate id
         * from the reply.
         */
        void showEstateTrade(int rentOrSell, long estateId, int tradeHistoryCnt);

        void showHouseInfo(long houseId, int estateId);

        void showHouseDetailList(long houseId, int estateId, int rentOrSell);

        void showToast(String s);
    }
}
