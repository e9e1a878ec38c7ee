/*
 * Request annotated with the bill-payment-completion path, carrying a bill id and an int type.
 */
package com.garvimex.lovehouse.bean.order;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath(path = "/order/billPayComplete.rest")
public class BillPayCompleteRequest extends Request {
    private long billId;
    private int type;

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    /**
     * No check on the value; any int is stored.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * For billId 42 and type 1 this yields BillPayCompleteRequest{billId=42, type=1}.
     */
    @Override
    public String toString() {
        return "BillPayCompleteRequest{" +
                "billId=" + billId +
                ", type=" + type +
                '}';
    }
}
