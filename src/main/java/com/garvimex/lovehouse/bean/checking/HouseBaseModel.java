package com.garvimex.lovehouse.bean.checking;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/**
 * 列表中的一套房源。
 * In the viewing list and the booked-house list a house and its group watch each other: checking a
 * house tells its group (which is checked only while all its houses are), and checking a group checks
 * or unchecks all its houses.
 */
public class HouseBaseModel extends Observable implements Observer, Serializable {

    private static final long serialVersionUID = 1L;

    private long houseId;
    private int estateId; // 小区id
    private String estateName;
    private String areaName; // 区域
    private String plateName; // 板块
    private int rentOrSale; // 0 出租，1 出售
    private String rentPrice; // 元/月
    private String sellPrice; // 万
    private String unitPrice;
    private String[] picUrls;
    private String[] middlePicUrls; // 中图，附近查房的图片页用
    private int picNum;
    private int videoNum;
    private String videoPic;
    private String videoUrl;
    private int bedroomSum;
    private int livingRoomSum;
    private int wcSum;
    private String houseSpace;
    private String decorateType;
    private int floor;
    private int layers; // 总楼层
    private String floorType;
    private String pubDate; // 发布日期
    private String subwayLine;
    private String distance; // 离当前位置的距离
    private double lat;
    private double lon;
    private int aboveFiveYear;
    private int onlyOne;
    private int school;
    private int subway;
    private int sign; // 房源标签
    private int publishByUser;
    private int enable = 1; // 是否可用
    private int collectionState; // 1 已收藏（登录时服务端给出）
    private boolean isChecked; // 在看房单/预约房源里是否选中
    private boolean imageLoaded; // 列表图片已加载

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

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public int getRentOrSale() {
        return rentOrSale;
    }

    public void setRentOrSale(int rentOrSale) {
        this.rentOrSale = rentOrSale;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String[] getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String[] picUrls) {
        this.picUrls = picUrls;
    }

    public String[] getMiddlePicUrls() {
        return middlePicUrls;
    }

    public void setMiddlePicUrls(String[] middlePicUrls) {
        this.middlePicUrls = middlePicUrls;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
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

    public int getBedroomSum() {
        return bedroomSum;
    }

    public void setBedroomSum(int bedroomSum) {
        this.bedroomSum = bedroomSum;
    }

    public int getLivingRoomSum() {
        return livingRoomSum;
    }

    public void setLivingRoomSum(int livingRoomSum) {
        this.livingRoomSum = livingRoomSum;
    }

    public int getWcSum() {
        return wcSum;
    }

    public void setWcSum(int wcSum) {
        this.wcSum = wcSum;
    }

    public String getHouseSpace() {
        return houseSpace;
    }

    public void setHouseSpace(String houseSpace) {
        this.houseSpace = houseSpace;
    }

    public String getDecorateType() {
        return decorateType;
    }

    public void setDecorateType(String decorateType) {
        this.decorateType = decorateType;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getLayers() {
        return layers;
    }

    public void setLayers(int layers) {
        this.layers = layers;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getSubwayLine() {
        return subwayLine;
    }

    public void setSubwayLine(String subwayLine) {
        this.subwayLine = subwayLine;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getCollectionState() {
        return collectionState;
    }

    public void setCollectionState(int collectionState) {
        this.collectionState = collectionState;
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    public void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Toggles the check and tells the group.
     */
    public void changeChecked() {
        isChecked = !isChecked;
        notifyChanged();
    }

    /**
     * Tells the group that this house's check changed.
     */
    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }

    /**
     * The group's check is passed down as a Boolean.
     */
    @Override
    public void update(Observable group, Object checked) {
        if (checked instanceof Boolean) {
            isChecked = (Boolean) checked;
        }
    }
}
