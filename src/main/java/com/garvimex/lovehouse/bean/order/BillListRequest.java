package com.garvimex.lovehouse.bean.order;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 订单的账单列表，分页
 */
@ApiPath(path = "/order/getBillList.rest")
public class BillListRequest extends Request {
    private long orderId;
    private int type; // 订单类型
    private int offSet;
    private int pageSize;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
