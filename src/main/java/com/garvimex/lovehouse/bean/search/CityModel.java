/*
 * Plain data holder for one city's settings, read and written only through getters and setters,
 * with no checks or derived values. It pairs location data (name, codes, center coordinates,
 * province) with integer switches for rent, sale, unit housing, commission calculators, location
 * refresh and a buy notice, plus price bounds, display texts and URLs.
 */
package com.garvimex.lovehouse.bean.search;

public class CityModel {

    private String city;//城市名称
    /**
     * Three identifiers sit side by side: the int code, the String serialCode and the int cityId.
     * Nothing in this class links or converts between them, so callers must use the one their
     * counterpart expects.
     */
    private int code;//城市code
    /**
     * Coordinates are stored as Strings, so any code that needs numbers must parse them and cope
     * with a null or malformed value itself.
     */
    private String lat;//中心点纬度
    private String lon;//中心点经度
    private String provinceId;//所属省ID
    private String serialCode;//城市编码
    private int level;//级别
    /**
     * These switches are ints rather than booleans, and no setter limits them to 0 or 1, so
     * readers should compare against the exact values that are set.
     */
    private int hasRent;//是否有租房
    private int hasSale;//是否有售房
    private String rentText;//租房显示店
    private String saleText;//售房显示点
    private int cityId;//城市id

    private int hasDanyuan;//单元房开关

    private int hasRentCommision;//是否支持租房佣金计算器
    private int hasSaleCommision;//是否支持售房佣金计算器
    
    private int needRefresh;//是否需要刷新定位

    /**
     * The four price bounds are longs set independently; nothing here keeps a minimum at or below
     * its maximum, and an unset bound reads as 0.
     */
    private long miniRentPrice;//租房最小值
    private long maxRentPrice;//租房最大值
    private long miniSalePrice;//售房最小值
    private long maxSalePrice;//售房最大值

    /**
     * hasBuyNotice and buyNoticeUrl are set separately, so a URL can be present while the switch
     * is off, and the reverse.
     */
    private int hasBuyNotice;//是否显示购房须知
    private String buyNoticeUrl;//购房须知网址

    /**
     * Unlike every other String field here, financeUrl starts as an empty string, so getFinanceUrl
     * returns non-null unless setFinanceUrl(null) is called.
     */
    private String  financeUrl = "";
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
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

	/**
	 * @return the needRefresh
	 */
	public int getNeedRefresh() {
		return needRefresh;
	}

	/**
	 * @param needRefresh the needRefresh to set
	 */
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

	public String getFinanceUrl() {
		return financeUrl;
	}

	public void setFinanceUrl(String financeUrl) {
		this.financeUrl = financeUrl;
	}
}
