package com.garvimex.lovehouse.bean.mine;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 取消收藏房源
 */
@ApiPath(path = "/collection/deleteCollectHouse.rest")
public class DeleteCollectionRequest extends Request {
    private long houseId;
    private int rentOrSale;
    private long userId;

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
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
}
