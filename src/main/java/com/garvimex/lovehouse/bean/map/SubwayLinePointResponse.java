package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

/**
 * 地铁线路上的一个坐标点
 */
public class SubwayLinePointResponse extends Response {

    private double pointLat;
    private double pointLon;

    public double getPointLat() {
        return pointLat;
    }

    public void setPointLat(double pointLat) {
        this.pointLat = pointLat;
    }

    public double getPointLon() {
        return pointLon;
    }

    public void setPointLon(double pointLon) {
        this.pointLon = pointLon;
    }
}
