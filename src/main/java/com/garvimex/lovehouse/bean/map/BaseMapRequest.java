package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.base.Request;

/**
 * 地图请求的公共参数：视野中心、缩放级别、城市、出租/出售和筛选条件。
 * Never sent as itself; each subclass carries its own path.
 */
public class BaseMapRequest extends Request {

    private String[] latlonArray; // 地图可视区域的经纬度
    private String city; // 城市名（地铁请求里是省份id）
    private double lat; // 地图中心纬度
    private double lon; // 地图中心经度
    private int level; // 地图缩放级别
    private int rentOrSale; // 0 出租，1 出售
    private int lowPrice;
    private int highPrice;
    private int room; // 室数筛选，按位编码
    private int decorateType; // 装修（租房）
    private int houseAge; // 房龄（二手房）
    private int lowSpace;
    private int highSpace;
    private int aboveFiveYear; // 满五年，1 选中
    private int onlyOne; // 唯一住房，1 选中
    private int school; // 学区房，1 选中

    public String[] getLatlonArray() {
        return latlonArray;
    }

    public void setLatlonArray(String[] latlonArray) {
        this.latlonArray = latlonArray;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public int getRentOrSale() {
        return rentOrSale;
    }

    public void setRentOrSale(int rentOrSale) {
        this.rentOrSale = rentOrSale;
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
