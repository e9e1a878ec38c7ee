package com.garvimex.lovehouse.bean.order;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 我的订单列表，分页
 */
@ApiPath(path = "/order/getOrderList.rest")
public class OrderListRequest extends Request {
    private int offSet;
    private int pageSize;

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
