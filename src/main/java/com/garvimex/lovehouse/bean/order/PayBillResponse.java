/*
 * Response for paying a bill, with several payment-info strings, a prepay id, a WxPayModel object,
 * a serial number and the bill id. Accessors only store and return fields; which payment fields
 * get filled depends on the code that fills them.
 */
package com.garvimex.lovehouse.bean.order;

import com.quanoza.framework.rest.Response;

public class PayBillResponse extends Response {

    private String payInfo;

    private String prepayId;

    private String bkAuthPayInfo;

    private String bkQuickPayInfo;
    /**
     * An object field rather than a string. It starts null, and the getter returns the stored
     * reference.
     */
    private WxPayModel wxPayModel;

    private String serialNo;

    private long billId;

    public String getBkAuthPayInfo() {
        return bkAuthPayInfo;
    }

    public void setBkAuthPayInfo(String bkAuthPayInfo) {
        this.bkAuthPayInfo = bkAuthPayInfo;
    }

    public String getBkQuickPayInfo() {
        return bkQuickPayInfo;
    }

    public void setBkQuickPayInfo(String bkQuickPayInfo) {
        this.bkQuickPayInfo = bkQuickPayInfo;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public WxPayModel getWxPayModel() {
        return wxPayModel;
    }

    public void setWxPayModel(WxPayModel wxPayModel) {
        this.wxPayModel = wxPayModel;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    /**
     * Covers billId, serialNo, prepayId and payInfo only, leaving out bkAuthPayInfo,
     * bkQuickPayInfo and wxPayModel. Null strings print as 'null'. For example, billId 7 with
     * nothing else set gives PayBillResponse{billId=7, serialNo='null', prepayId='null',
     * payInfo='null'}.
     */
    @Override
    public String toString() {
        return "PayBillResponse{" +
                "billId=" + billId +
                ", serialNo='" + serialNo + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", payInfo='" + payInfo + '\'' +
                '}';
    }
}
