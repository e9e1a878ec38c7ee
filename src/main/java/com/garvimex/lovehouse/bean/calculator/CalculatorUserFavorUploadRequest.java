/*
 * Request bean posted to the same mortgage calculator path as CalculatorUserFavorDownLoadResponse,
 * carrying city and user ids and the same seven loan settings. Unlike the response, its getters
 * return the raw boxed values, so settings never set stay null.
 */
package com.garvimex.lovehouse.bean.calculator;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath("/House/saveMortgageCalculator.rest")
public class CalculatorUserFavorUploadRequest extends Request {
	/**
	 * Primitive, so it reads 0 when never set, unlike the boxed loan fields below.
	 */
	private int cityId;
	private long userId;
	/***
	 * "commerLoanInter":0.0444, "provFundYear":1, "commerLoanYear":2,
	 * "repayment":1, "normalProcent":200000,
	 */

	private Double commerLoanInter;
	/**
	 * Boxed like the other loan settings so that an unset value stays null rather than becoming 0.
	 */
	private Integer provFundYear;
	private Integer commerLoanYear;
	private Long downPayment;
	private Integer repayment;
	private Long normalProcent;
	private Long provFundMoney;

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * No default is applied here, so a null rate is passed through unchanged.
	 */
	public Double getCommerLoanInter() {
		return commerLoanInter;
	}

	public void setCommerLoanInter(Double commerLoanInter) {
		this.commerLoanInter = commerLoanInter;
	}

	public Integer getProvFundYear() {
		return provFundYear;
	}

	public void setProvFundYear(Integer provFundYear) {
		this.provFundYear = provFundYear;
	}

	public Integer getCommerLoanYear() {
		return commerLoanYear;
	}

	public void setCommerLoanYear(Integer commerLoanYear) {
		this.commerLoanYear = commerLoanYear;
	}

	public Integer getRepayment() {
		return repayment;
	}

	public void setRepayment(Integer repayment) {
		this.repayment = repayment;
	}

	public Long getNormalProcent() {
		return normalProcent;
	}

	public void setNormalProcent(Long normalProcent) {
		this.normalProcent = normalProcent;
	}

	public Long getProvFundMoney() {
		return provFundMoney;
	}

	public void setProvFundMoney(Long provFundMoney) {
		this.provFundMoney = provFundMoney;
	}

	/**
	 * Returns null until set, matching the response bean's getter for the same field.
	 */
	public Long getDownPayment() {
		return downPayment;
	}

	public void setDownPayment(Long downPayment) {
		this.downPayment = downPayment;
	}

}
