/*
 * Response bean for the mortgage calculator path, extending the framework Response with seven loan
 * settings. Boxed fields stay null when absent, and six of the seven getters swap null for a
 * default so callers can unbox without checks.
 */
package com.garvimex.lovehouse.bean.calculator;

import com.quanoza.framework.rest.Response;

import unnamed.ApiPath;

@ApiPath("/House/saveMortgageCalculator.rest")
public class CalculatorUserFavorDownLoadResponse extends Response{
	/****
	 * "saveTime":null, "modifyTime":null, "id":689, "userId":76, "firstPayPer":0.5
	 * "provFundYear":null, "provFundMoney":20000, "provFundInter":0,
	 * "commerLoanYear":20, "commerLoanInter":0.0444, "repayment":2,
	 * "normalProcent":20000000, "remark":null, "delMark":1
	 */

	private Double commerLoanInter;
	private Integer provFundYear;
	private Integer commerLoanYear;
	private Long downPayment;
	private Integer repayment;
	private Long normalProcent;
	private Long provFundMoney;

	public Double getCommerLoanInter() {
		// Null reads as 0.0, so an absent rate looks the same as a zero rate.
		return commerLoanInter==null ? 0d:commerLoanInter;
	}

	public void setCommerLoanInter(Double commerLoanInter) {
		this.commerLoanInter = commerLoanInter;
	}

	public Integer getProvFundYear() {
		return provFundYear==null?0:provFundYear;
	}

	public void setProvFundYear(Integer provFundYear) {
		this.provFundYear = provFundYear;
	}

	public Integer getCommerLoanYear() {
		return commerLoanYear==null ? 0:commerLoanYear;
	}

	public void setCommerLoanYear(Integer commerLoanYear) {
		this.commerLoanYear = commerLoanYear;
	}

	public Integer getRepayment() {
		// An absent repayment method reads as 1, while the other defaulted getters give 0.
		return repayment ==null ? 1:repayment;
	}

	public void setRepayment(Integer repayment) {
		this.repayment = repayment;
	}

	public Long getNormalProcent() {
		// The ternary mixes int 0 with Long, so the result is promoted to long and reboxed, giving
		// 0L on null.
		return normalProcent==null?0:normalProcent;
	}

	public void setNormalProcent(Long normalProcent) {
		this.normalProcent = normalProcent;
	}

	public Long getProvFundMoney() {
		return provFundMoney==null?0:provFundMoney;
	}

	public void setProvFundMoney(Long provFundMoney) {
		this.provFundMoney = provFundMoney;
	}

	/**
	 * The only getter with no null default, so unboxing its result throws NullPointerException
	 * when downPayment was never set.
	 */
	public Long getDownPayment() {
		return downPayment;
	}

	public void setDownPayment(Long downPayment) {
		this.downPayment = downPayment;
	}

}
