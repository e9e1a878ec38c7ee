package com.garvimex.lovehouse.bean.order;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 订单详情（含第一页账单）
 */
@ApiPath(path = "/order/getOrderDetail.rest")
public class OrderDetailRequest extends Request {
    private long orderId;
    private int type; // 订单类型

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
}
