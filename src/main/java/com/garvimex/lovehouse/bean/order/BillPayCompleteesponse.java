package com.garvimex.lovehouse.bean.order;

import com.quanoza.framework.rest.Response;

/**
 * 支付完成确认的返回
 */
public class BillPayCompleteesponse extends Response {
    private int payStatus; // 1 为服务端确认已支付

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
