/*
 * Serializable holder for a user's own calculator choices: repayment method, down payment share,
 * loan years for each loan type, a commercial rate discount, and overrides entered on the DIY
 * page. The four diy fields have package access as well as accessors; three start at -1 and the
 * rate starts at 0. Setters store values unchecked, so the ranges given in the field notes hold
 * only if callers keep them.
 */
package com.garvimex.lovehouse.bean.calculator;

import java.io.Serializable;

/**
 * Project：MYSecondHandHouse
 * Package：com.garvimex.lovehouse.bean.calculator
 */
public class UserCalculatorFavor implements Serializable {

    //设置是否为等额本息还款 ，true=等额本息  false=等额本金
    private boolean averagePayEveryMonth = true;

    //首付比例(范围0-1)
    private double userFirstPayPercent;

    //公积金贷款年限,用户可以调整，范围是1-5年
    private int publicFundLoanYears;

    //商业贷款折扣(范围0-3)
    private double businessLoanDiscount;

    //商业贷款年限
    private int businessLoanYears;

    //DIY页面用户自定义首付
    double diyFirstPay = -1;

    //DIY页面用户自定义商业贷款利率
    double diyBusinessLoanRate = 0;

    //DIY页面用户自定义商业贷款总费用
    double diyBusinessLoanTotalMoney = -1;

    //DIY页面用户自定义公积金贷款的总费用
    double diyPublicFundLoanTotalMoney = -1;

    public double getUserFirstPayPercent() {
        return userFirstPayPercent;
    }

    public void setUserFirstPayPercent(double userFirstPayPercent) {
        this.userFirstPayPercent = userFirstPayPercent;
    }

    public int getPublicFundLoanYears() {
        return publicFundLoanYears;
    }

    /**
     * Not clamped to the 1-5 range in the field note; 10 would be stored as is.
     */
    public void setPublicFundLoanYears(int publicFundLoanYears) {
        this.publicFundLoanYears = publicFundLoanYears;
    }

    public double getBusinessLoanDiscount() {
        return businessLoanDiscount;
    }

    /**
     * The 0-3 range in the field note is not enforced here.
     */
    public void setBusinessLoanDiscount(double businessLoanDiscount) {
        this.businessLoanDiscount = businessLoanDiscount;
    }

    public int getBusinessLoanYears() {
        return businessLoanYears;
    }

    public void setBusinessLoanYears(int businessLoanYears) {
        this.businessLoanYears = businessLoanYears;
    }

    /**
     * True by default, selecting equal installments; false selects equal principal.
     */
    public boolean isAveragePayEveryMonth() {
        return averagePayEveryMonth;
    }

    public void setAveragePayEveryMonth(boolean averagePayEveryMonth) {
        this.averagePayEveryMonth = averagePayEveryMonth;
    }

    /**
     * Returns -1 until a DIY down payment is set.
     */
    public double getDiyFirstPay() {
        return diyFirstPay;
    }

    public void setDiyFirstPay(double diyFirstPay) {
        this.diyFirstPay = diyFirstPay;
    }

    /**
     * Starts at 0 rather than -1, unlike the other three diy values.
     */
    public double getDiyBusinessLoanRate() {
        return diyBusinessLoanRate;
    }

    public void setDiyBusinessLoanRate(double diyBusinessLoanRate) {
        this.diyBusinessLoanRate = diyBusinessLoanRate;
    }

    public double getDiyBusinessLoanTotalMoney() {
        return diyBusinessLoanTotalMoney;
    }

    public void setDiyBusinessLoanTotalMoney(double diyBusinessLoanTotalMoney) {
        this.diyBusinessLoanTotalMoney = diyBusinessLoanTotalMoney;
    }

    /**
     * Returns -1 until a DIY fund loan total is set.
     */
    public double getDiyPublicFundLoanTotalMoney() {
        return diyPublicFundLoanTotalMoney;
    }

    public void setDiyPublicFundLoanTotalMoney(double diyPublicFundLoanTotalMoney) {
        this.diyPublicFundLoanTotalMoney = diyPublicFundLoanTotalMoney;
    }
}
