package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 小区详情
 */
public class ZoneDetailResponse extends Response {

    private long houseId; // 请求时的房源
    private int estateId;
    private int rentOrSale;
    private String zoneName;
    private String zoneAddress;
    private String block; // 板块
    private double lat;
    private double lon;
    private String[] urls; // 小区图片
    private String[] hdUrlArray; // 高清图
    private String[] hdDescArray; // 高清图描述
    private String wyType; // 房屋类型
    private String totalUser; // 房屋总数
    private String buildingDate;
    private String estateSpace; // 占地面积
    private String rjRate; // 容积率
    private String buildSpace; // 建筑面积
    private String greenRate;
    private String wyCompany; // 物业公司
    private String parks; // 停车位
    private String fee; // 物业费
    private String company; // 开发商
    private String estateMemo;
    private String subwayLines;
    private String schools;
    private PriceReferences priceReferences;
    private int estateTradeHistoryCnt; // 成交记录条数
    private int favoriteEstate; // 1 已关注
    private String houseLet; // 小区在租/在售房源总数
    private List<HouseMiniModel> estateHouseList;
    private List<EstateLayoutModel> estateLayoutList;

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public int getRentOrSale() {
        return rentOrSale;
    }

    public void setRentOrSale(int rentOrSale) {
        this.rentOrSale = rentOrSale;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneAddress() {
        return zoneAddress;
    }

    public void setZoneAddress(String zoneAddress) {
        this.zoneAddress = zoneAddress;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String[] getUrls() {
        return urls;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public String[] getHdUrlArray() {
        return hdUrlArray;
    }

    public void setHdUrlArray(String[] hdUrlArray) {
        this.hdUrlArray = hdUrlArray;
    }

    public String[] getHdDescArray() {
        return hdDescArray;
    }

    public void setHdDescArray(String[] hdDescArray) {
        this.hdDescArray = hdDescArray;
    }

    public String getWyType() {
        return wyType;
    }

    public void setWyType(String wyType) {
        this.wyType = wyType;
    }

    public String getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(String totalUser) {
        this.totalUser = totalUser;
    }

    public String getBuildingDate() {
        return buildingDate;
    }

    public void setBuildingDate(String buildingDate) {
        this.buildingDate = buildingDate;
    }

    public String getEstateSpace() {
        return estateSpace;
    }

    public void setEstateSpace(String estateSpace) {
        this.estateSpace = estateSpace;
    }

    public String getRjRate() {
        return rjRate;
    }

    public void setRjRate(String rjRate) {
        this.rjRate = rjRate;
    }

    public String getBuildSpace() {
        return buildSpace;
    }

    public void setBuildSpace(String buildSpace) {
        this.buildSpace = buildSpace;
    }

    public String getGreenRate() {
        return greenRate;
    }

    public void setGreenRate(String greenRate) {
        this.greenRate = greenRate;
    }

    public String getWyCompany() {
        return wyCompany;
    }

    public void setWyCompany(String wyCompany) {
        this.wyCompany = wyCompany;
    }

    public String getParks() {
        return parks;
    }

    public void setParks(String parks) {
        this.parks = parks;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEstateMemo() {
        return estateMemo;
    }

    public void setEstateMemo(String estateMemo) {
        this.estateMemo = estateMemo;
    }

    public String getSubwayLines() {
        return subwayLines;
    }

    public void setSubwayLines(String subwayLines) {
        this.subwayLines = subwayLines;
    }

    public String getSchools() {
        return schools;
    }

    public void setSchools(String schools) {
        this.schools = schools;
    }

    public PriceReferences getPriceReferences() {
        return priceReferences;
    }

    public void setPriceReferences(PriceReferences priceReferences) {
        this.priceReferences = priceReferences;
    }

    public int getEstateTradeHistoryCnt() {
        return estateTradeHistoryCnt;
    }

    public void setEstateTradeHistoryCnt(int estateTradeHistoryCnt) {
        this.estateTradeHistoryCnt = estateTradeHistoryCnt;
    }

    public int getFavoriteEstate() {
        return favoriteEstate;
    }

    public void setFavoriteEstate(int favoriteEstate) {
        this.favoriteEstate = favoriteEstate;
    }

    public String getHouseLet() {
        return houseLet;
    }

    public void setHouseLet(String houseLet) {
        this.houseLet = houseLet;
    }

    public List<HouseMiniModel> getEstateHouseList() {
        return estateHouseList;
    }

    public void setEstateHouseList(List<HouseMiniModel> estateHouseList) {
        this.estateHouseList = estateHouseList;
    }

    public List<EstateLayoutModel> getEstateLayoutList() {
        return estateLayoutList;
    }

    public void setEstateLayoutList(List<EstateLayoutModel> estateLayoutList) {
        this.estateLayoutList = estateLayoutList;
    }
}
