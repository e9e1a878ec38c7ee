/*
 * Bill entry with id, title, state, deadline days, overdue days, amounts, an offer list and payer
 * details. Title and creation time start as empty strings and the offer list as an empty list, so
 * a fresh Bill returns no nulls for them. The payer fields start null.
 */
package com.garvimex.lovehouse.bean.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单
 */
public class Bill {
    /**
     * 账单id
     */
    private long billId;

    /**
     * 账单标题
     */
    private String billTitle = "";

    /**
     * 账单创建时间
     */
    private String billCreateTime = "";

    /**
     * 账单状态
     */
    private int billState;

    /**
     * 租金支付截至天数
     */
    private int payDeadlineDay;

    /**
     * 账单逾期天数
     */
    private int billOverdueDay;
    /**
     * 账单金额
     */
    private double billAmount;

    /**
     * 优惠信息
     */
    private List<Preferential> preferentialInfo = new ArrayList<Preferential>();

    /**
     * Kept as an int rather than a boolean, so any integer set is returned unchanged.
     */
    private int isUnderPay;
    /**
     * The paid amount is stored apart from billAmount; nothing here derives one from the other or
     * checks that it stays within it.
     */
    private double billPaidAmt;


    private String payerName;

    private String payerIdCard;

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayerIdCard() {
        return payerIdCard;
    }

    public void setPayerIdCard(String payerIdCard) {
        this.payerIdCard = payerIdCard;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillCreateTime() {
        return billCreateTime;
    }

    /**
     * Passing null replaces the empty-string default, after which the getter returns null.
     */
    public void setBillCreateTime(String billCreateTime) {
        this.billCreateTime = billCreateTime;
    }

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public int getBillOverdueDay() {
        return billOverdueDay;
    }

    public void setBillOverdueDay(int billOverdueDay) {
        this.billOverdueDay = billOverdueDay;
    }

    public int getBillState() {
        return billState;
    }

    public void setBillState(int billState) {
        this.billState = billState;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public int getPayDeadlineDay() {
        return payDeadlineDay;
    }

    public void setPayDeadlineDay(int payDeadlineDay) {
        this.payDeadlineDay = payDeadlineDay;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bill's offers.
     */
    public List<Preferential> getPreferentialInfo() {
        return preferentialInfo;
    }

    /**
     * Stores the given list as is, replacing the default empty list; null makes the getter return
     * null.
     */
    public void setPreferentialInfo(List<Preferential> preferentialInfo) {
        this.preferentialInfo = preferentialInfo;
    }

    public double getBillPaidAmt() {
        return billPaidAmt;
    }

    public void setBillPaidAmt(double billPaidAmt) {
        this.billPaidAmt = billPaidAmt;
    }

    public int getIsUnderPay() {
        return isUnderPay;
    }

    public void setIsUnderPay(int isUnderPay) {
        this.isUnderPay = isUnderPay;
    }
}
