/*
 * Serializable holder for loan parameters configured per province or city on the server:
 * commercial rates for three term bands, provident fund rates for two bands, the fund loan cap and
 * a preset down payment share. Every numeric field is a primitive double, so an unset value reads
 * as 0.0, while loanHelpUrl starts as an empty string. No method picks the rate for a given term;
 * callers choose among the getters by loan years.
 */
package com.garvimex.lovehouse.bean.calculator;

import java.io.Serializable;

/**
 * Project：MYSecondHandHouse
 * Package：com.garvimex.lovehouse.bean.calculator
 * Description：各省、市，服务端配置的还款参数模型
 */
public class CityCalculatorFavor implements Serializable {

    //商业贷款利率，还款期限在1年以内
    private double serverBusinessLoanRateOne;
    //商业贷款利率，还款期限在2-5年
    private double serverBusinessLoanRateOneToFive;
    //商业贷款利率，还款期限在六年以上
    private double serverBusinessLoanRateOverFive;

    //公积金贷款，还款期限在1-5年
    private double serverPublicFundLoanRateFive;
    //公积金贷款，还款期限在6-30年
    private double serverPublicFundLoanRateOverFive;


    //最大的公积金贷款额
    private double serverPublicFundLoanMax;

    //首付预设值（0-1之间）
    private double serverFirstPayPercent;

    //如果要了解更多关联贷款。。。设置相应的url,默认是空字符串
    private String loanHelpUrl = "";

    /**
     * Rate for terms within one year; a two-year term instead uses
     * getServerBusinessLoanRateOneToFive.
     */
    public double getServerBusinessLoanRateOne() {
        return serverBusinessLoanRateOne;
    }

    public void setServerBusinessLoanRateOne(double serverBusinessLoanRateOne) {
        this.serverBusinessLoanRateOne = serverBusinessLoanRateOne;
    }

    public double getServerBusinessLoanRateOneToFive() {
        return serverBusinessLoanRateOneToFive;
    }

    public void setServerBusinessLoanRateOneToFive(double serverBusinessLoanRateOneToFive) {
        this.serverBusinessLoanRateOneToFive = serverBusinessLoanRateOneToFive;
    }

    /**
     * Rate for terms above five years; a 20-year term falls in this band.
     */
    public double getServerBusinessLoanRateOverFive() {
        return serverBusinessLoanRateOverFive;
    }

    public void setServerBusinessLoanRateOverFive(double serverBusinessLoanRateOverFive) {
        this.serverBusinessLoanRateOverFive = serverBusinessLoanRateOverFive;
    }

    /**
     * Fund rate for the one-to-five-year band, the same range a user may pick for fund loan years.
     */
    public double getServerPublicFundLoanRateFive() {
        return serverPublicFundLoanRateFive;
    }

    public void setServerPublicFundLoanRateFive(double serverPublicFundLoanRateFive) {
        this.serverPublicFundLoanRateFive = serverPublicFundLoanRateFive;
    }

    public double getServerPublicFundLoanRateOverFive() {
        return serverPublicFundLoanRateOverFive;
    }

    public void setServerPublicFundLoanRateOverFive(double serverPublicFundLoanRateOverFive) {
        this.serverPublicFundLoanRateOverFive = serverPublicFundLoanRateOverFive;
    }

    /**
     * Cap on the provident fund loan amount; comparing a requested amount against it is left to
     * callers.
     */
    public double getServerPublicFundLoanMax() {
        return serverPublicFundLoanMax;
    }

    public void setServerPublicFundLoanMax(double serverPublicFundLoanMax) {
        this.serverPublicFundLoanMax = serverPublicFundLoanMax;
    }

    public double getServerFirstPayPercent() {
        return serverFirstPayPercent;
    }

    /**
     * Stored as given: the 0-1 range in the field note is not checked here, so 1.5 would be kept.
     */
    public void setServerFirstPayPercent(double serverFirstPayPercent) {
        this.serverFirstPayPercent = serverFirstPayPercent;
    }

    public String getLoanHelpUrl() {
        return loanHelpUrl;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setLoanHelpUrl(String loanHelpUrl) {
        this.loanHelpUrl = loanHelpUrl;
    }
}
