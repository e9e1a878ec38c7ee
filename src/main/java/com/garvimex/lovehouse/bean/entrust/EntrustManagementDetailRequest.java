/*
 * Request for the full detail of one entrusted house, tagged with its endpoint path. It sends the
 * house id, the business line and hasHouseId, the same three values an EntrustHouseDetail list
 * item holds.
 */
package com.garvimex.lovehouse.bean.entrust;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath(path = "/commission/entrustInfoDetail.rest")
public class EntrustManagementDetailRequest extends Request {
    private long houseId;    //房源id
    private int rentOrSale;  //业务线类型
    /**
     * An int with the same name and type as the field in EntrustHouseDetail.
     */
    private int hasHouseId;

    public int getHasHouseId() {
        return hasHouseId;
    }

    public void setHasHouseId(int hasHouseId) {
        this.hasHouseId = hasHouseId;
    }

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
}
