package com.garvimex.lovehouse.bean.order;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 账单详情
 */
@ApiPath(path = "/order/getBillDetail.rest")
public class BillDetailRequest extends Request {
    private long billId;
    private int type; // 订单类型

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
