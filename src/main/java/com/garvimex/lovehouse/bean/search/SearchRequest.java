package com.garvimex.lovehouse.bean.search;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 搜索请求的公共参数。Sent as itself by the tab hosts and the area pickers to get the city's
 * districts and plates; its subclasses carry their own paths.
 */
@ApiPath(path = "/Search/searchArea.rest")
public class SearchRequest extends Request {

    private String city; // 城市名或省份id
    private String key; // 关键字
    private String block; // 板块名
    private int areaId;
    private int rentOrSale; // 0 出租，1 出售
    private long userId;
    private String[] latlonArray;
    private double lat;
    private double lon;
    private int level; // 地图缩放级别
    private int offset;
    private int pageSize;
    private int sequence; // 排序方式
    private int lowPrice;
    private int highPrice;
    private int room; // 室数筛选，按位编码
    private int rooms;
    private int decorateType;
    private int houseAge;
    private int lowSpace;
    private int highSpace;
    private int aboveFiveYear;
    private int onlyOne;
    private int school;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String[] getLatlonArray() {
        return latlonArray;
    }

    public void setLatlonArray(String[] latlonArray) {
        this.latlonArray = latlonArray;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(int lowPrice) {
        this.lowPrice = lowPrice;
    }

    public int getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(int highPrice) {
        this.highPrice = highPrice;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getRooms() {
        return rooms;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public int getDecorateType() {
        return decorateType;
    }

    public void setDecorateType(int decorateType) {
        this.decorateType = decorateType;
    }

    public int getHouseAge() {
        return houseAge;
    }

    public void setHouseAge(int houseAge) {
        this.houseAge = houseAge;
    }

    public int getLowSpace() {
        return lowSpace;
    }

    public void setLowSpace(int lowSpace) {
        this.lowSpace = lowSpace;
    }

    public int getHighSpace() {
        return highSpace;
    }

    public void setHighSpace(int highSpace) {
        this.highSpace = highSpace;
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
}
