package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.tu;

/**
 * 小区详情请求（房源id 与小区id 一起发送，坐标为用户位置）。
 */
@tu(a = "/House/estateDetail.rest")
public class HouseRequest extends Request {

    private int esateId; // 小区id（字段名照服务端拼写）
    private long houseId;
    private int rentOrSell; // 0 出租，1 出售
    private String lat;
    private String lon;
    private long userId; // 登录时才设置

    public int getEsateId() {
        return esateId;
    }

    public void setEsateId(int esateId) {
        this.esateId = esateId;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public int getRentOrSell() {
        return rentOrSell;
    }

    public void setRentOrSell(int rentOrSell) {
        this.rentOrSell = rentOrSell;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
