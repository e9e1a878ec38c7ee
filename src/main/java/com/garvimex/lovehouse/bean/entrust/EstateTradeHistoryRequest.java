package com.garvimex.lovehouse.bean.entrust;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 小区成交记录，分页
 */
@ApiPath(path = "/commission/getEstateTradeHistory.rest")
public class EstateTradeHistoryRequest extends Request {
    private long estateId;
    private int rentOrSale;
    private int offSet;
    private int pageSize;

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public int getRentOrSale() {
        return rentOrSale;
    }

    public void setRentOrSale(int rentOrSale) {
        this.rentOrSale = rentOrSale;
    }

    public int getOffSet() {
        return offSet;
    }

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
