package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 房源详情
 */
public class HouseDetailResponse extends Response {

    private long houseId;
    private int areaId; // 小区id
    private int rentOrSale; // 0 出租，1 出售
    private String zoneName; // 小区名
    private String zoneAddress;
    private String block; // 板块
    private String building; // 楼栋
    private String houseRoom; // 户型，如 "2室1厅1卫"
    private String houseSpace;
    private String sellPrice; // 万
    private String rentPrice; // 元/月
    private String unitPrice;
    private String decorateType;
    private String floorType;
    private String finishDate; // 年代
    private String elevatorNum;
    private String floorHouseNum; // 楼面户数
    private String isGoodExposure; // 南北通风
    private String forward; // 朝向
    private String publishDate;
    private String subwayLines;
    private String schools;
    private int aboveFiveYear;
    private int onlyOne;
    private int school;
    private int subway;
    private int sign; // 房源标签
    private int publishByUser;
    private double lat;
    private double lon;
    private String[] picUrls;
    private String[] hdUrlArray;
    private String[] hdDescArray;
    private String thumbImg; // 分享缩略图
    private String shareUrl;
    private int videoNum;
    private String videoPic;
    private String videoUrl;
    private String estateImg;
    private String estateAvgPrice;
    private int estateTradeHistoryCnt;
    private int favoriteEstate; // 1 小区已关注
    private boolean favorite; // 房源已收藏
    private String existLookHouse; // 是否已在看房单
    private String houseLet; // 小区内房源总数
    private List<HouseMiniModel> estateHouseList;
    private List<HouseMiniModel> recommendHouseList;
    private PriceReferences priceReferences;

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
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

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getHouseRoom() {
        return houseRoom;
    }

    public void setHouseRoom(String houseRoom) {
        this.houseRoom = houseRoom;
    }

    public String getHouseSpace() {
        return houseSpace;
    }

    public void setHouseSpace(String houseSpace) {
        this.houseSpace = houseSpace;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getDecorateType() {
        return decorateType;
    }

    public void setDecorateType(String decorateType) {
        this.decorateType = decorateType;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getElevatorNum() {
        return elevatorNum;
    }

    public void setElevatorNum(String elevatorNum) {
        this.elevatorNum = elevatorNum;
    }

    public String getFloorHouseNum() {
        return floorHouseNum;
    }

    public void setFloorHouseNum(String floorHouseNum) {
        this.floorHouseNum = floorHouseNum;
    }

    public String getIsGoodExposure() {
        return isGoodExposure;
    }

    public void setIsGoodExposure(String isGoodExposure) {
        this.isGoodExposure = isGoodExposure;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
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

    public int getAboveFiveYear() {
        return aboveFiveYear;
    }

    public void setAboveFiveYear(int aboveFiveYear) {
        this.aboveFiveYear = aboveFiveYear;
    }

    public int getOnlyOne() {
        return onlyOne;
    }

    public void setOnlyOne(int onlyOne) {
        this.onlyOne = onlyOne;
    }

    public int getSchool() {
        return school;
    }

    public void setSchool(int school) {
        this.school = school;
    }

    public int getSubway() {
        return subway;
    }

    public void setSubway(int subway) {
        this.subway = subway;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getPublishByUser() {
        return publishByUser;
    }

    public void setPublishByUser(int publishByUser) {
        this.publishByUser = publishByUser;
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

    public String[] getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String[] picUrls) {
        this.picUrls = picUrls;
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

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getEstateImg() {
        return estateImg;
    }

    public void setEstateImg(String estateImg) {
        this.estateImg = estateImg;
    }

    public String getEstateAvgPrice() {
        return estateAvgPrice;
    }

    public void setEstateAvgPrice(String estateAvgPrice) {
        this.estateAvgPrice = estateAvgPrice;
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

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getExistLookHouse() {
        return existLookHouse;
    }

    public void setExistLookHouse(String existLookHouse) {
        this.existLookHouse = existLookHouse;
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

    public List<HouseMiniModel> getRecommendHouseList() {
        return recommendHouseList;
    }

    public void setRecommendHouseList(List<HouseMiniModel> recommendHouseList) {
        this.recommendHouseList = recommendHouseList;
    }

    public PriceReferences getPriceReferences() {
        return priceReferences;
    }

    public void setPriceReferences(PriceReferences priceReferences) {
        this.priceReferences = priceReferences;
    }
}
