package com.garvimex.lovehouse.bean.checkhouse;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 从看房单删除房源
 */
@ApiPath(path = "/seekHouse/deleteSeekHouse.rest")
public class DeleteSeekHouseRequest extends Request {

    private long userId;
    private String houseIds; // 逗号分隔
    private String rentOrSales; // 与 houseIds 对应

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHouseIds() {
        return houseIds;
    }

    public void setHouseIds(String houseIds) {
        this.houseIds = houseIds;
    }

    public String getRentOrSales() {
        return rentOrSales;
    }

    public void setRentOrSales(String rentOrSales) {
        this.rentOrSales = rentOrSales;
    }
}
