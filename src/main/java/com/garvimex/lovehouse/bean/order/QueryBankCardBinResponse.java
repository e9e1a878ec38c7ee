package com.garvimex.lovehouse.bean.order;

import com.quanoza.framework.rest.Response;

/**
 * 银行卡卡种
 */
public class QueryBankCardBinResponse extends Response {
    private String bankName;
    private int cardType; // 2 储蓄卡，3 信用卡

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
