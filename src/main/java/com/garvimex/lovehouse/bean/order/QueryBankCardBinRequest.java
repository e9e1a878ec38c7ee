package com.garvimex.lovehouse.bean.order;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 查询银行卡卡种
 */
@ApiPath(path = "/order/queryBankCardBin.rest")
public class QueryBankCardBinRequest extends Request {
    private String cardNo;
    private String payType;
    private String flagAmtLimit;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFlagAmtLimit() {
        return flagAmtLimit;
    }

    public void setFlagAmtLimit(String flagAmtLimit) {
        this.flagAmtLimit = flagAmtLimit;
    }
}
