/*
 * Detailed bill response with state, deadline as both a date string and a day count, rental
 * period, totals, bill and contract numbers, offer and amount lists, timestamps, payment method
 * and payer details. Fields are independent; every accessor just stores or returns its field. The
 * deadline time, period bounds, contract number, creation time, completion time and title default
 * to empty strings. The bill number, serial number, payment method text, payer fields and both
 * lists start null.
 */
package com.garvimex.lovehouse.bean.order;

import com.quanoza.framework.rest.Response;

import java.util.List;

public class BillDetailResponse extends Response {

    /**
     * Plain int with no range check. BillPayCompleteRequest has a field of the same name and type,
     * but nothing here links them.
     */
    private int type;
    /**
     * Starts null, unlike the string fields given empty defaults below.
     */
    private String serialNo;
    /**
     * 账单状态
     */
    private int billState;
    /**
     * 租金支付截至日期
     */
    private String payDeadlineTime = "";

    /**
     * 账单租住时间段开始
     */
    private String billPeriodFrom = "";
    /**
     * 账单租住时间段结束
     */
    private String billPeriodTo = "";


    /**
     * 总金额
     */
    private double amountTotal;
    /**
     * 租金支付截至天数
     */
    private int payDeadlineDay;
    /**
     * 账单逾期天数
     */
    private int billOverdueDay;

    /**
     * 账单编号
     */
    private String billNo;
    /**
     * 合同编号
     */
    private String contractNo = "";
    /**
     * 优惠信息
     */
    private List<Preferential> preferentialInfo;
    /**
     * 账单金额列表
     */
    private List<BillAmount> billAmountList;
    /**
     * 账单详情创建时间
     */
    private String billCreateTime = "";
    /**
     * 交易时间
     */
    private String payCompleteTime = "";
    /**
     * 账单标题
     */
    private String billTitle = "";

    /**
     * Text form kept next to the int payMethod. Neither setter updates the other, so a change to
     * one needs a matching change to the other.
     */
    private String payMethodStr;
    private int isUnderPay;
    /**
     * Separate from amountTotal and from the items in billAmountList; no method here sums the list
     * or compares the two values.
     */
    private double billAmt;

    private int payMethod;

    /**
     * Payer name and ID card number default to null and are returned exactly as set.
     */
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

    public int getBillState() {
        return billState;
    }

    public void setBillState(int billState) {
        this.billState = billState;
    }

    public String getPayDeadlineTime() {
        return payDeadlineTime;
    }

    /**
     * Setting this does not change payDeadlineDay; the date and the day count stay in step only if
     * the code that fills them keeps them so.
     */
    public void setPayDeadlineTime(String payDeadlineTime) {
        this.payDeadlineTime = payDeadlineTime;
    }

    public int getPayDeadlineDay() {
        return payDeadlineDay;
    }

    public void setPayDeadlineDay(int payDeadlineDay) {
        this.payDeadlineDay = payDeadlineDay;
    }

    public int getBillOverdueDay() {
        return billOverdueDay;
    }

    public void setBillOverdueDay(int billOverdueDay) {
        this.billOverdueDay = billOverdueDay;
    }

    public String getPayCompleteTime() {
        return payCompleteTime;
    }

    public void setPayCompleteTime(String payCompleteTime) {
        this.payCompleteTime = payCompleteTime;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    /**
     * Unlike Bill, this list has no default, so it reads null until set; callers should check it
     * before iterating.
     */
    public List<Preferential> getPreferentialInfo() {
        return preferentialInfo;
    }

    public void setPreferentialInfo(List<Preferential> preferentialInfo) {
        this.preferentialInfo = preferentialInfo;
    }

    public String getBillPeriodFrom() {
        return billPeriodFrom;
    }

    public void setBillPeriodFrom(String billPeriodFrom) {
        this.billPeriodFrom = billPeriodFrom;
    }

    public String getBillPeriodTo() {
        return billPeriodTo;
    }

    public void setBillPeriodTo(String billPeriodTo) {
        this.billPeriodTo = billPeriodTo;
    }

    /**
     * Returns the stored list itself, or null if it was never set; changes made through it affect
     * this response.
     */
    public List<BillAmount> getBillAmountList() {
        return billAmountList;
    }

    public void setBillAmountList(List<BillAmount> billAmountList) {
        this.billAmountList = billAmountList;
    }

    public double getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(double amountTotal) {
        this.amountTotal = amountTotal;
    }

    /**
     * billNo starts null while contractNo starts empty, so a test for absence must handle both
     * forms.
     */
    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    /**
     * @return the billCreateTime
     */
    public String getBillCreateTime() {
        return billCreateTime;
    }

    /**
     * @param billCreateTime the billCreateTime to set
     */
    public void setBillCreateTime(String billCreateTime) {
        this.billCreateTime = billCreateTime;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodStr() {
        return payMethodStr;
    }

    public void setPayMethodStr(String payMethodStr) {
        this.payMethodStr = payMethodStr;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsUnderPay() {
        return isUnderPay;
    }

    public void setIsUnderPay(int isUnderPay) {
        this.isUnderPay = isUnderPay;
    }

    public double getBillAmt() {
        return billAmt;
    }

    public void setBillAmt(double billAmt) {
        this.billAmt = billAmt;
    }
}
