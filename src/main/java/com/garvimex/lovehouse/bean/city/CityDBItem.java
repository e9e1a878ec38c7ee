/*
 * Describes one city as a row of the cityinfo table for ORMLite, with cityCode as its primary key.
 * CityDBUtil creates, updates, deletes and queries these rows. CityManager caches them in memory
 * sorted by orderCode, marks the selected city with isCurrent, and matches cities by provinceId
 * when switching the selection. The has* fields are ints, and every shown check treats a feature
 * as available only when its value is exactly 1.
 */
package com.garvimex.lovehouse.bean.city;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cityinfo")
public class CityDBItem {

    /**
     * Primary key: createOrUpdate in CityDBUtil finds the existing row by this value, and the
     * delete methods name the column as the string cityCode, so renaming this field changes the
     * column those strings must match.
     */
    @DatabaseField(id = true)
	private int cityCode;

    @DatabaseField
	private String serialCode;

    @DatabaseField
	private String cityName;
    
    /**
     * Coordinates are kept as text, and CityManager.handleCityList drops any city whose longitude
     * or latitude is empty before storing it.
     */
    @DatabaseField
	private String cityLon;
    
    @DatabaseField
	private String cityLat;
    
    /**
     * Map zoom level; 13 equals CityManager.CITY_MAP_LEVEL, which transCityDBItem also substitutes
     * when the incoming level is 0.
     */
    @DatabaseField
	private float level = 13;

    /**
     * CityManager.getCurrentCity returns the first cached row with this flag set, and
     * setCurrentCity clears it on the old row when it sets it on the new one.
     */
    @DatabaseField
	private boolean isCurrent = false;
    
    /**
     * CityManager.getSupportCitys and hasRent compare this with 1, so any other value, including
     * the default 0, counts as not offered.
     */
    @DatabaseField
	private int hasRent;
    
    @DatabaseField
	private int hasSale;
    
    @DatabaseField
	private int hasDanyuan;

    /**
     * Sort position: CityManager loads rows in ascending order of this column, and handleCityList
     * sets it to the list index plus one, so the third incoming city gets 3.
     */
    @DatabaseField
	private int orderCode;

    /**
     * CityManager finds the current and default cities by this value: queryByProvinceID,
     * setCurrentCity and handleCityList all compare provinceId rather than cityCode.
     */
    @DatabaseField
	private int provinceId;

    /**
     * CityManager.getSHCity compares this with CITY_CODE_SH, and the default city stores its
     * province id, 2, here too.
     */
    @DatabaseField
	private int cityId;

    @DatabaseField
	private String rentText;

    @DatabaseField
	private String saleText;

    @DatabaseField
	private long miniRentPrice;

    @DatabaseField
	private long maxRentPrice;

    @DatabaseField
	private long miniSalePrice;

    @DatabaseField
	private long maxSalePrice;

    @DatabaseField
    private int hasRentCommision;

    @DatabaseField
    private int hasSaleCommision;

    @DatabaseField
    private int hasBuyNotice;

    @DatabaseField
    private String buyNoticeUrl;
    
    @DatabaseField
    private int needRefresh;

    /**
     * Starts as an empty string rather than null; transCityDBItem overwrites it with the value
     * from the CityModel.
     */
    @DatabaseField
    private String financeUrl="";




    /**
	 * @return the cityCode
	 */
	public int getCityCode() {
		return cityCode;
	}

    /**
     * @return the financeUrl
     */
    public String getFinanceUrl() {
        return financeUrl;
    }

    public float getLevel() {
		return level;
	}

	public void setLevel(float level) {
		this.level = level;
	}

	/**
	 * @param cityCode the cityCode to set
	 */
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

    /**
     * @param financeUrl the financeUrl to set
     */
    public void setFinanceUrl(String financeUrl) {
        this.financeUrl = financeUrl;
    }

    /**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}

	/**
	 * @param cityName the cityName to set
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * @return the cityLon
	 */
	public String getCityLon() {
		return cityLon;
	}

	/**
	 * @param cityLon the cityLon to set
	 */
	public void setCityLon(String cityLon) {
		this.cityLon = cityLon;
	}

	/**
	 * @return the cityLat
	 */
	public String getCityLat() {
		return cityLat;
	}

	/**
	 * @param cityLat the cityLat to set
	 */
	public void setCityLat(String cityLat) {
		this.cityLat = cityLat;
	}

	/**
	 * @return the isCurrent
	 */
	public boolean isCurrent() {
		return isCurrent;
	}

	/**
	 * @param isCurrent the isCurrent to set
	 */
	public void setCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public String getSerialCode() {
		return serialCode;
	}

	public void setSerialCode(String serialCode) {
		this.serialCode = serialCode;
	}

	public int getHasRent() {
		return hasRent;
	}

	public void setHasRent(int hasRent) {
		this.hasRent = hasRent;
	}

	public int getHasSale() {
		return hasSale;
	}

	public void setHasSale(int hasSale) {
		this.hasSale = hasSale;
	}

	/**
	 * @return the orderCode
	 */
	public int getOrderCode() {
		return orderCode;
	}

	/**
	 * @param orderCode the orderCode to set
	 */
	public void setOrderCode(int orderCode) {
		this.orderCode = orderCode;
	}

	public String getRentText() {
		return rentText;
	}

	public void setRentText(String rentText) {
		this.rentText = rentText;
	}

	public String getSaleText() {
		return saleText;
	}

	public void setSaleText(String saleText) {
		this.saleText = saleText;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getHasDanyuan() {
		return hasDanyuan;
	}

	public void setHasDanyuan(int hasDanyuan) {
		this.hasDanyuan = hasDanyuan;
	}

	public long getMiniRentPrice() {
		return miniRentPrice;
	}

	public void setMiniRentPrice(long miniRentPrice) {
		this.miniRentPrice = miniRentPrice;
	}

	public long getMaxRentPrice() {
		return maxRentPrice;
	}

	public void setMaxRentPrice(long maxRentPrice) {
		this.maxRentPrice = maxRentPrice;
	}

	public long getMiniSalePrice() {
		return miniSalePrice;
	}

	public void setMiniSalePrice(long miniSalePrice) {
		this.miniSalePrice = miniSalePrice;
	}

	public long getMaxSalePrice() {
		return maxSalePrice;
	}

	public void setMaxSalePrice(long maxSalePrice) {
		this.maxSalePrice = maxSalePrice;
	}

	public int getHasRentCommision() {
		return hasRentCommision;
	}

	public void setHasRentCommision(int hasRentCommision) {
		this.hasRentCommision = hasRentCommision;
	}

	public int getHasSaleCommision() {
		return hasSaleCommision;
	}

	public void setHasSaleCommision(int hasSaleCommision) {
		this.hasSaleCommision = hasSaleCommision;
	}

	public int getNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(int needRefresh) {
		this.needRefresh = needRefresh;
	}

	public int getHasBuyNotice() {
		return hasBuyNotice;
	}

	public void setHasBuyNotice(int hasBuyNotice) {
		this.hasBuyNotice = hasBuyNotice;
	}

	public String getBuyNoticeUrl() {
		return buyNoticeUrl;
	}

	public void setBuyNoticeUrl(String buyNoticeUrl) {
		this.buyNoticeUrl = buyNoticeUrl;
	}	
}
