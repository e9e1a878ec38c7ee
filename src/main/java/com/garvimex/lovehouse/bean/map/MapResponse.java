package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 地图标记与区域数据。The three area arrays are parallel: blockArray[i] holds the plates of
 * areaArray[i], and areaIdArray[i] its id. lat/lon are the located point of a keyword search, 0 when
 * nothing was found.
 */
public class MapResponse extends Response {

    private String mapTitle;
    private List<MapMarkModel> markList;
    private List<MapMarkModel> stationList;
    private String[] areaArray;
    private String[][] blockArray;
    private String[] areaIdArray;
    private double lat;
    private double lon;

    public String getMapTitle() {
        return mapTitle;
    }

    public void setMapTitle(String mapTitle) {
        this.mapTitle = mapTitle;
    }

    public List<MapMarkModel> getMarkList() {
        return markList;
    }

    public void setMarkList(List<MapMarkModel> markList) {
        this.markList = markList;
    }

    public List<MapMarkModel> getStationList() {
        return stationList;
    }

    public void setStationList(List<MapMarkModel> stationList) {
        this.stationList = stationList;
    }

    public String[] getAreaArray() {
        return areaArray;
    }

    public void setAreaArray(String[] areaArray) {
        this.areaArray = areaArray;
    }

    public String[][] getBlockArray() {
        return blockArray;
    }

    public void setBlockArray(String[][] blockArray) {
        this.blockArray = blockArray;
    }

    public String[] getAreaIdArray() {
        return areaIdArray;
    }

    public void setAreaIdArray(String[] areaIdArray) {
        this.areaIdArray = areaIdArray;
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
}
