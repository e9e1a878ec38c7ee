package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 一条地铁线路及其站点
 */
public class SubwayLineResponse extends Response {

    private int subwayLineId;
    private String lineName;
    private List<SubwayStationModel> subwayStationList;

    public int getSubwayLineId() {
        return subwayLineId;
    }

    public void setSubwayLineId(int subwayLineId) {
        this.subwayLineId = subwayLineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public List<SubwayStationModel> getSubwayStationList() {
        return subwayStationList;
    }

    public void setSubwayStationList(List<SubwayStationModel> subwayStationList) {
        this.subwayStationList = subwayStationList;
    }
}
