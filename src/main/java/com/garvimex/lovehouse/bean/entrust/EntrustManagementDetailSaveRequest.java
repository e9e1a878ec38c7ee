/*
 * Request that saves changes to one entrusted house, tagged with its endpoint path, sending
 * houseType, houseId and price. Here price is a long, while the detail response returns price as a
 * String and only minPrice and maxPrice as longs.
 */
package com.garvimex.lovehouse.bean.entrust;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath(path = "/commission/entrustInfoDetailSave.rest")
public class EntrustManagementDetailSaveRequest extends Request {
    private int houseType;

    private long houseId;
    private long price;

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
