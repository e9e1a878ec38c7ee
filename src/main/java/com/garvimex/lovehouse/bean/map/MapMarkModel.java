package com.garvimex.lovehouse.bean.map;

import java.io.Serializable;

/**
 * 地图上的一个标记：区域、板块、小区（grade 1 到 3）或地铁站。
 */
public class MapMarkModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int areaId;
    private String areaName;
    private int grade; // 标记级别：3 小区，2 板块，其余为区域
    private int houseNum; // 房源套数
    private String monthAveragePrice;
    private double lat;
    private double lon;
    private int stationId;
    private String stationName;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(int houseNum) {
        this.houseNum = houseNum;
    }

    public String getMonthAveragePrice() {
        return monthAveragePrice;
    }

    public void setMonthAveragePrice(String monthAveragePrice) {
        this.monthAveragePrice = monthAveragePrice;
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

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
