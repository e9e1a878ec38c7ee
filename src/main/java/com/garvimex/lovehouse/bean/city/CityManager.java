/*
 * Keeps the app's supported cities and the selected one, backed by the cityinfo table through
 * CityDBUtil. The shared instance from getInstance loads rows sorted by orderCode into
 * mCityDBItems. When no row is current, it marks the row for the default province, or inserts a
 * hard-coded default if there is none. handleCityList rebuilds the table from a CityModel list
 * while keeping the selected province, and setCurrentCity moves the selection. Lookups fall back
 * to the default city whenever the cache is empty.
 */
package com.garvimex.lovehouse.bean.city;

import android.content.Context;
import android.text.TextUtils;

import com.garvimex.lovehouse.bean.search.CityModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;

/**
 * 城市管理类 管理当前城市信息，城市列表信息
 */
public class CityManager {

	/**
	 * These constants describe the fallback city; the same value 2 serves as its code, province id
	 * and city id.
	 */
	public final static String CITY_NAME_SH = "上海";

	public final static int CITY_CODE_SH = 2;

	public final static int CITY_PROVINCE_ID = 2;

	public final static double CITY_LAT_SH = 31.238931;

	public final static double CITY_LON_SH = 121.481690;

	public final static int CITY_MAP_LEVEL = 13;

	private static CityManager mCityManager;

	private CityDBUtil mCityDBUtil;
	
	/**
	 * Built in memory by initDefaultCity and written to the table only when initCurrentCity finds
	 * no current row and no row for province 2.
	 */
	private CityDBItem mDefaultCity;
	
	/**
	 * In-memory copy of the table ordered by orderCode; only syncFromDb refills it.
	 */
	private List<CityDBItem> mCityDBItems;
	private List<RegionProperties> mPriceSections = new ArrayList<RegionProperties>();
	private List<RegionProperties> mAreaSections = new ArrayList<RegionProperties>();

	/**
	 * The default city must exist before initDB, because initCurrentCity reads its province id and
	 * may insert it.
	 */
	public CityManager(Context pContext) {
		mCityDBUtil = new CityDBUtil(pContext);
		mCityDBItems = new ArrayList<CityDBItem>();
		initDefaultCity();
		initDB();
	}
	
	public void initDefaultCity() {
		mDefaultCity = new CityDBItem();
		mDefaultCity.setCityCode(CITY_CODE_SH);
		mDefaultCity.setCityName(CITY_NAME_SH);
		mDefaultCity.setCityLon(String.valueOf(CITY_LON_SH));
		mDefaultCity.setCityLat(String.valueOf(CITY_LAT_SH));
		mDefaultCity.setCurrent(true);
		mDefaultCity.setProvinceId(CITY_PROVINCE_ID);
		mDefaultCity.setCityId(CITY_PROVINCE_ID);
		mDefaultCity.setLevel(CITY_MAP_LEVEL);
		mDefaultCity.setHasRent(1);
		mDefaultCity.setHasSale(1);
		mDefaultCity.setOrderCode(1);
		mDefaultCity.setHasBuyNotice(0);
		mDefaultCity.setBuyNoticeUrl("");
		mDefaultCity.setNeedRefresh(0);
        mDefaultCity.setFinanceUrl("");
	}

	/**
	 * The context passed on the first call builds the instance; later calls ignore their argument.
	 */
	public static CityManager getInstance(Context pContext) {
		if (mCityManager == null) {
			mCityManager = new CityManager(pContext);
		}
		return mCityManager;
	}

	/**
	 * Because the list is cleared first, a failed query (null result) leaves the cache empty, and
	 * callers then fall back to the default city.
	 */
	public void syncFromDb() {
		mCityDBItems.clear();
		List<CityDBItem> lCityDBItems = mCityDBUtil.queryAllOrderBy("orderCode", true);
		if (lCityDBItems != null) {
			mCityDBItems.addAll(lCityDBItems);
		}
	}

	public synchronized void initDB() {
		syncFromDb();
		initCurrentCity();
	}

	/**
	 * Changes nothing if a cached row is already current. Otherwise it flags the stored row for
	 * province 2, or inserts the default with orderCode one past the cached count, e.g. 5 when
	 * four rows are cached.
	 */
	private void initCurrentCity() {
		if (mCityDBItems == null) {
			return;
		}
		for (CityDBItem lCityDBItem : mCityDBItems) {
			if (lCityDBItem.isCurrent()) {
				return;
			}
		}
		CityDBItem lCityDBItem = mCityDBUtil.queryByProvinceID(mDefaultCity.getProvinceId());
		if (lCityDBItem != null) {
			lCityDBItem.setCurrent(true);
			mCityDBUtil.update(lCityDBItem);
		} else {
			mDefaultCity.setOrderCode(mCityDBItems.size() + 1);
			mCityDBUtil.insert(mDefaultCity);
		}
	}

	/**
	 * An empty cache is replaced by a new list holding only the default city, so callers never get
	 * an empty list.
	 */
	public List<CityDBItem> getCityDBItems() {
		if (mCityDBItems == null || mCityDBItems.size() == 0) {
			mCityDBItems = new ArrayList<CityDBItem>();
			mCityDBItems.add(mDefaultCity);
		}
		return mCityDBItems;
	}

	/**
	 * 获得当前选中城市 没有选中返回默认城市
	 */
	public CityDBItem getCurrentCity() {
		if (mCityDBItems == null || mCityDBItems.size() == 0) {
			return mDefaultCity;
		}
		for (CityDBItem pCityDBItem : mCityDBItems) {
			if (pCityDBItem.isCurrent()) {
				return pCityDBItem;
			}
		}
		return mDefaultCity;
	}

	/**
	 * 获得上海CityItem
	 */
	public CityDBItem getSHCity() {
		if (mCityDBItems == null || mCityDBItems.size() == 0) {
			return mDefaultCity;
		}
		for (CityDBItem pCityDBItem : mCityDBItems) {
			// Matches on cityId, not cityCode or provinceId.
			if (pCityDBItem.getCityId() == CITY_CODE_SH) {
				return pCityDBItem;
			}
		}
		return mDefaultCity;
	}
	
	/**
	 * Keeps rows whose flag for the requested business equals 1; with an empty cache the result is
	 * only the default city, whatever pSupportBU is.
	 */
	public List<CityDBItem> getSupportCitys(SupportBU pSupportBU){
		List<CityDBItem> pCityDBItems = new ArrayList<CityDBItem>();
		if (mCityDBItems == null || mCityDBItems.size() == 0) {
			pCityDBItems.add(mDefaultCity);
			return pCityDBItems;
		}
		for (CityDBItem pCityDBItem : mCityDBItems) {
			switch (pSupportBU) {
			case Rent:
				if (pCityDBItem.getHasRent() == 1) {
					pCityDBItems.add(pCityDBItem);
				}
				break;
			case Sale:
				if (pCityDBItem.getHasSale() == 1) {
					pCityDBItems.add(pCityDBItem);
				}
				break;
			default:
				break;
			}
		}
		return pCityDBItems;
	}

	public CityDBItem getCityItem(String pCityName) {
		if (TextUtils.isEmpty(pCityName)) {
			return null;
		}
		List<CityDBItem> lCityDBItems = getCityDBItems();
		if (lCityDBItems != null && lCityDBItems.size() > 0) {
			for (CityDBItem lCityDBItem : lCityDBItems) {
				// Matches when either name contains the other, so a query of 上海市 finds a row named
				// 上海; the first match in orderCode order wins.
				if (lCityDBItem.getCityName().contains(pCityName) || pCityName.contains(lCityDBItem.getCityName())) {
					return lCityDBItem;
				}
			}
		}
		return null;
	}

	/**
	 * pCityId is compared with provinceId. If the target is already current, nothing is written.
	 * Otherwise the flags are swapped and both rows are saved, or the target alone is flagged when
	 * no row was current. Each success stores pCityId as text in AppConfig.userId, and false means
	 * no cached row has that province id.
	 */
	public boolean setCurrentCity(int pCityId) {
		if (mCityDBItems == null && mCityDBItems.size() == 0) {
			return false;
		}
		CityDBItem lPerCurrent = null;
		CityDBItem lNextCurrent = null;
		for (CityDBItem lCityDBItem : mCityDBItems) {
			if (lCityDBItem.getProvinceId() == pCityId) {
				lNextCurrent = lCityDBItem;
			}
			if (lCityDBItem.isCurrent()) {
				lPerCurrent = lCityDBItem;
			}
			if (lPerCurrent != null && lNextCurrent != null) {
				break;
			}
		}
		if (lPerCurrent != null && lNextCurrent != null) {
			if (lPerCurrent.getProvinceId() == lNextCurrent.getProvinceId()) {
				AppConfig.userId = String.valueOf(pCityId);
				return true;
			}
			lPerCurrent.setCurrent(false);
			lNextCurrent.setCurrent(true);
			mCityDBUtil.insert(lPerCurrent);
			mCityDBUtil.insert(lNextCurrent);
			AppConfig.userId = String.valueOf(pCityId);
			return true;
		} else if (lPerCurrent == null && lNextCurrent != null) {
			lNextCurrent.setCurrent(true);
			mCityDBUtil.insert(lNextCurrent);
			AppConfig.userId = String.valueOf(pCityId);
			return true;
		}
		return false;
	}

	public void handleCityList(List<CityModel> pCityModels) {
		if (pCityModels == null || pCityModels.size() == 0) {
			return;
		}
		// The province is read before deleteAll so that the selection survives the rebuild.
		CityDBItem lCityCurrent = getCurrentCity();
		int lProvinceId = lCityCurrent.getProvinceId();
		mCityDBUtil.deleteAll();
		for (int i = 0; i < pCityModels.size(); i++) {
			CityDBItem lCityDBItem = CityDBUtil.transCityDBItem(pCityModels.get(i));
			if (lCityDBItem == null || TextUtils.isEmpty(lCityDBItem.getCityLon()) || TextUtils.isEmpty(lCityDBItem.getCityLat())) {
				continue;
			}
			if (lProvinceId == lCityDBItem.getProvinceId()) {
				lCityDBItem.setCurrent(true);
			}
			// orderCode follows the position in pCityModels, so skipped models leave gaps, e.g.
			// orders 1 and 3 when the second is skipped.
			lCityDBItem.setOrderCode(i + 1);
			mCityDBUtil.insert(lCityDBItem);
		}
		// Reloads the cache and, if no incoming city matched the old province, marks a current
		// city.
		initDB();
	}

	/**
	 * @return the priceSections
	 */
	public List<RegionProperties> getPriceSections() {
		return mPriceSections;
	}

	/**
	 * @param pPriceSections
	 *            the priceSections to set
	 */
	public void setPriceSections(List<RegionProperties> pPriceSections) {
		// A null list keeps the old sections; otherwise each entry is copied with cloneSelf, so
		// later edits to the caller's objects do not reach this list.
		if (pPriceSections != null) {
			mPriceSections.clear();
			for (RegionProperties lRegionProperties :pPriceSections) {
				mPriceSections.add(lRegionProperties.cloneSelf());
			}
		}
	}

	/**
	 * @return the areaSections
	 */
	public List<RegionProperties> getAreanSections() {
		return mAreaSections;
	}

	/**
	 * @param pAreaSections
	 *            the areaSections to set
	 */
	public void setAreanSections(List<RegionProperties> pAreaSections) {
		if (pAreaSections != null) {
			mAreaSections.clear();
			for (RegionProperties lRegionProperties :pAreaSections) {
				mAreaSections.add(lRegionProperties.cloneSelf());
			}
		}
	}

	public enum SupportBU{
		Rent,Sale
	}

	/**
	 * An unknown or empty name gives false here and in the three checks below, since all of them
	 * go through getCityItem.
	 */
	public boolean hasRent(String city) {
		CityDBItem item = getCityItem(city);
		if(item!=null){
			return item.getHasRent() == 1;
		}
		else{
			return false;
		}
	}

	public boolean hasSale(String city) {
		CityDBItem item = getCityItem(city);
		if(item!=null){
			return item.getHasSale() == 1;
		}
		else{
			return false;
		}
	}

	public boolean hasRentCommision(String city) {
		CityDBItem item = getCityItem(city);
		if(item!=null){
			return item.getHasRentCommision() == 1;
		}
		else{
			return false;
		}
	}

	public boolean hasSaleCommision(String city) {
		CityDBItem item = getCityItem(city);
		if(item!=null){
			return item.getHasSaleCommision() == 1;
		}
		else{
			return false;
		}
	}
}
