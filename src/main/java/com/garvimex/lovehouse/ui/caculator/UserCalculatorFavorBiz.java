/*
 * Keeps the user's mortgage calculator preferences in one static cached UserCalculatorFavor. The
 * object is loaded from MainPreferenceStore on first use and saved again after every setter
 * through sync. Getters return defaults when a stored year count or discount is zero or negative.
 * The derived methods split a house price into a down payment, a public fund loan and a business
 * loan. Each loan amount, with its rate and years, goes to LoanCalculator for monthly payment,
 * monthly decrease and total interest. syncDataFromServer copies a server response onto the same
 * setters, so later calculations read the downloaded values.
 */
package com.garvimex.lovehouse.ui.caculator;

import com.garvimex.lovehouse.bean.calculator.CalculatorUserFavorDownLoadResponse;
import com.garvimex.lovehouse.bean.calculator.UserCalculatorFavor;

import java.io.Serializable;

import unnamed.Logger;
import unnamed.MainPreferenceStore;
import unnamed.LoanRateConfig;
import unnamed.LoanCalculator;

/**
 * 获取用户的计算器配置. 如果为空则返回默认值
 */
public class UserCalculatorFavorBiz implements Serializable {

    /**
     * Shared cache for every static method here; it stays null until initCalculateFavor runs, and
     * sync replaces it with whatever object it is given.
     */
    private static UserCalculatorFavor userCalculatorFavor;

    /**
     * Returns one cached instance shared by every getter and setter. It loads from
     * MainPreferenceStore only while the cache is null. If nothing is stored, a new default object is
     * cached, but it is not saved until a setter runs.
     */
    public static UserCalculatorFavor initCalculateFavor() {
        if (userCalculatorFavor == null) {
            synchronized (UserCalculatorFavor.class) {
                userCalculatorFavor = (UserCalculatorFavor) MainPreferenceStore.getInstance().load(UserCalculatorFavor.class);
            }
        }
        // Covers a store that has nothing saved yet: a fresh default object becomes the cache, so
        // getters never see null.
        if (userCalculatorFavor == null) {
            userCalculatorFavor = new UserCalculatorFavor();
        }
        return userCalculatorFavor;
    }

    /**
     * Every setter hands the cached object back, so the cache and the stored copy hold the same
     * values after each change. Passing any other object replaces the cache with it.
     */
    public static void sync(UserCalculatorFavor data) {
        userCalculatorFavor = data;
        MainPreferenceStore.getInstance().save(data);
    }

    public static double getUserFirstPayPercent() {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        return userCalculatorFavor.getUserFirstPayPercent();
    }

    public static void setUserFirstPayPercent(double userFirstPayPercent) {

        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        userCalculatorFavor.setUserFirstPayPercent(userFirstPayPercent);
        sync(userCalculatorFavor);
    }

    public static int getPublicFundLoanYears() {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        int years = userCalculatorFavor.getPublicFundLoanYears();
        // Zero or negative means unset and falls back to the configured default term, so the rate
        // bracket and the payment formulas always get a positive year count.
        if (years <= 0) {
            years = LoanRateConfig.defaultLoanYears;
        }
        return years;
    }

    public static void setPublicFundLoanYears(int publicFundLoanYears) {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        userCalculatorFavor.setPublicFundLoanYears(publicFundLoanYears);
        sync(userCalculatorFavor);
    }


    public static double getBusinessLoanDiscount() {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        // An unset discount (zero or below) becomes 1.0, so the server rate is used unchanged; a
        // stored 0.9 would make the rate 90% of the server value.
        if (userCalculatorFavor.getBusinessLoanDiscount() <= 0)
            return 1.0;
        else
            return userCalculatorFavor.getBusinessLoanDiscount();
    }

    public static void setBusinessLoanDiscount(double businessLoanDiscount) {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        userCalculatorFavor.setBusinessLoanDiscount(businessLoanDiscount);
        sync(userCalculatorFavor);
    }

    public static int getBusinessLoanYears() {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        int years = userCalculatorFavor.getBusinessLoanYears();
        if (years <= 0) {
            years = LoanRateConfig.defaultLoanYears;
        }
        return years;
    }

    public static void setBusinessLoanYears(int businessLoanYears) {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        userCalculatorFavor.setBusinessLoanYears(businessLoanYears);
        sync(userCalculatorFavor);
    }

    public static double getDiyFirstPay() {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        return userCalculatorFavor.getDiyFirstPay();
    }

    public static void setDiyFirstPay(double diyFirstPay) {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        userCalculatorFavor.setDiyFirstPay(diyFirstPay);
        sync(userCalculatorFavor);
    }


    public static double getDiyBusinessLoanRate() {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        return userCalculatorFavor.getDiyBusinessLoanRate();
    }

    public static void setDiyBusinessLoanRate(double diyBusinessLoanRate) {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        userCalculatorFavor.setDiyBusinessLoanRate(diyBusinessLoanRate);
        sync(userCalculatorFavor);
    }

    public static double getDiyBusinessLoanTotalMoney() {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        return userCalculatorFavor.getDiyBusinessLoanTotalMoney();
    }

    public static void setDiyBusinessLoanTotalMoney(double diyBusinessLoanTotalMoney) {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        userCalculatorFavor.setDiyBusinessLoanTotalMoney(diyBusinessLoanTotalMoney);
        sync(userCalculatorFavor);
    }

    public static double getDiyPublicFundLoanTotalMoney() {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        return userCalculatorFavor.getDiyPublicFundLoanTotalMoney();
    }

    public static void setDiyPublicFundLoanTotalMoney(double diyPublicFundLoanTotalMoney) {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        userCalculatorFavor.setDiyPublicFundLoanTotalMoney(diyPublicFundLoanTotalMoney);
        sync(userCalculatorFavor);
    }

    public static boolean isAveragePayEveryMonth() {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        return userCalculatorFavor.isAveragePayEveryMonth();
    }

    public static void setAveragePayEveryMonth(boolean averagePayEveryMonth) {
        UserCalculatorFavor userCalculatorFavor = initCalculateFavor();
        userCalculatorFavor.setAveragePayEveryMonth(averagePayEveryMonth);
        sync(userCalculatorFavor);
    }


    /**
     * A positive custom rate wins outright. Otherwise the server rate is chosen by business loan
     * term (exactly 1 year, 2 to 5 years, or over 5) and multiplied by the discount. Example: 20
     * years with a 0.9 discount gives the over-five rate times 0.9.
     */
    public static double getRealBusinessLoanRate() {
        double rate = getDiyBusinessLoanRate();
        // Written as a negated greater-than, so zero, negative values and NaN all take the
        // server-rate path.
        if (!(rate > 0.0)) {
            int years = getBusinessLoanYears();
            double discount = getBusinessLoanDiscount();
            if (years == 1) {
                rate = LoanRateConfig.getServerBusinessLoanRateOne() * discount;
            } else if (years <= 5) {
                rate = LoanRateConfig.getServerBusinessLoanRateOneToFive() * discount;
            } else {
                rate = LoanRateConfig.getServerBusinessLoanRateOverFive() * discount;
            }
        }
        return rate;
    }

    /**
     * Each setter saves on its own, so the store is written once per field. Repayment code 1
     * selects equal monthly payments, 2 selects equal principal, and any other code leaves the
     * current mode as it is.
     */
    public static void syncDataFromServer(CalculatorUserFavorDownLoadResponse calculatorUserFavor) {
        setPublicFundLoanYears(calculatorUserFavor.getProvFundYear());
        setBusinessLoanYears(calculatorUserFavor.getCommerLoanYear());
        if (calculatorUserFavor.getRepayment().intValue() == 1) {
            setAveragePayEveryMonth(true);
        } else if (calculatorUserFavor.getRepayment().intValue() == 2) {
            setAveragePayEveryMonth(false);
        }
        // The server sends whole percentages: 30 becomes 0.3 here.
        setUserFirstPayPercent(calculatorUserFavor.getNormalProcent().longValue() / 100.0);
        // Same scaling for the interest rate: 4.9 becomes 0.049.
        setDiyBusinessLoanRate(calculatorUserFavor.getCommerLoanInter() / 100.0);
        // longValue drops any fractional part before the amount is stored as a double.
        setDiyPublicFundLoanTotalMoney(calculatorUserFavor.getProvFundMoney().longValue());
        setDiyFirstPay(calculatorUserFavor.getDownPayment().longValue());
        setPublicFundLoanYears(calculatorUserFavor.getProvFundYear());
    }


    /**
     * 首付
     */
    public static double getFirstPayTotal(double houseTotal) {
        double total;
        double diyFirst = getDiyFirstPay();
        // A positive custom down payment is a fixed amount capped at the house price: a 500000
        // house with a custom 800000 yields 500000. Otherwise the price is multiplied by the
        // percentage.
        if (diyFirst > 0) {
            if (houseTotal < diyFirst)
                total = houseTotal;
            else
                total = diyFirst;
        } else {
            double percent = getRealFirstPayPercent(houseTotal);
            total = houseTotal * percent;
        }
        return total;
    }

    /**
     * With a positive custom down payment, the result is an amount divided by 10000, not a
     * fraction. It uses the custom amount, or the house price if that is smaller and nonzero;
     * custom 300000 on a 1000000 house gives 30. Without one, it returns the user's nonzero
     * percentage or the configured first-pay rate.
     */
    public static double getRealFirstPayPercent(double houseTotal) {
        double firstPercent;
        if (getDiyFirstPay() > 0) {
            double first10W = getDiyFirstPay();
            if (houseTotal == 0.0) {
                firstPercent = first10W / 10000;
            } else if (houseTotal > first10W) {
                firstPercent = first10W / 10000;
            } else {
                firstPercent = houseTotal / 10000;
            }
        } else {
            if (getUserFirstPayPercent() != 0.0) {
                firstPercent = getUserFirstPayPercent();
            } else {
                firstPercent = LoanRateConfig.getFirstPayRate();
            }
        }

        return firstPercent;
    }

    /**
     * 需要贷款多少
     */
    public static double getNeedLoanTotalMoney(double houseTotalMoney) {
        // Whatever the down payment leaves: a 1000000 house at 30% needs 700000 borrowed.
        return houseTotalMoney - getFirstPayTotal(houseTotalMoney);
    }

    /**
     * 商业贷款总额
     */
    public static double getBusinessLoanTotalMoney(double houseTotalMoney) {
        double totalMoney;
        double diy = getDiyBusinessLoanTotalMoney();
        // Zero counts as a custom value here, so only a negative stored amount makes the business
        // loan the remainder. For example, 1000000 minus 300000 down minus 600000 public fund
        // leaves 100000.
        if (diy >= 0) {
            totalMoney = diy;
        } else {
            totalMoney = houseTotalMoney - getFirstPayTotal(houseTotalMoney) - getPublicFundLoanTotalMoney(houseTotalMoney);
        }
        return totalMoney;
    }

    /**
     * 公积金贷款总额
     */
    public static double getPublicFundLoanTotalMoney(double houseTotalMoney) {
        double totalMoney;
        double diyPublicFundLoan = getDiyPublicFundLoanTotalMoney();
        double needLoantotalMoney = getNeedLoanTotalMoney(houseTotalMoney);
        Logger.d("diyPublicFundLoan", "" + diyPublicFundLoan);
        Logger.d("needLoantotalMoney", "" + needLoantotalMoney);
        // A custom amount (zero or more) is capped at the amount needed. Without one, the loan is
        // zero when the down payment covers the whole house. Otherwise it is the smaller of the
        // configured ceiling and the need: a need of 700000 against a 600000 ceiling gives 600000.
        if (diyPublicFundLoan >= 0) {
            if (diyPublicFundLoan > needLoantotalMoney) {
                totalMoney = needLoantotalMoney;
            } else {
                totalMoney = diyPublicFundLoan;
            }
        } else {
            Logger.d("houseTotalMoney == getFirstPayTotal(houseTotalMoney)", (houseTotalMoney == getFirstPayTotal(houseTotalMoney)) + "");
            if (houseTotalMoney == getFirstPayTotal(houseTotalMoney)) {
                totalMoney = 0;
            } else {
                // 公积金贷款额度上限
                totalMoney = LoanRateConfig.getMaxLoanAmount();
                if (!(needLoantotalMoney > totalMoney)) {
                    totalMoney = needLoantotalMoney;
                }
            }

        }
        return totalMoney;
    }

    /**
     * 商业贷款月供
     */
    public static double getBusinessCalculatedMonthPay(double houseTotalMoney) {
        double averageMonthPay;
        double BusinessLoan = getBusinessLoanTotalMoney(houseTotalMoney);
        double rate = getRealBusinessLoanRate();


        int loanYears = getBusinessLoanYears();
        // Equal payments give the fixed monthly amount. Equal principal gives the first, largest
        // month, which then falls by getDeceaseMoneyForBusinessLoan each month.
        if (isAveragePayEveryMonth()) {
            averageMonthPay = LoanCalculator.equalPaymentMonthly(BusinessLoan, rate, loanYears);
        } else {
            averageMonthPay = LoanCalculator.equalPrincipalFirstMonth(BusinessLoan, rate, loanYears);
        }
        return averageMonthPay;
    }

    /**
     * 公积金月供
     */
    public static double getPublicFundCalculatedMonthPay(double houseTotalMoney) {
        double averageMonthPay;
        double PublicFundLoan = getPublicFundLoanTotalMoney(houseTotalMoney);
        // The public fund rate always comes from config; neither the custom business rate nor the
        // discount applies to it.
        double rate = LoanRateConfig.getPublicFundLoanRate();


        int loanYears = getPublicFundLoanYears();
        if (isAveragePayEveryMonth()) {
            averageMonthPay = LoanCalculator.equalPaymentMonthly(PublicFundLoan, rate, loanYears);
        } else {
            averageMonthPay = LoanCalculator.equalPrincipalFirstMonth(PublicFundLoan, rate, loanYears);
        }
        return averageMonthPay;
    }


    /**
     * 商业贷款与公积金贷款每月递减总额
     */
    public static double getAverageCapitalDeceaseMoneyEveryMonth(double houseTotalMoney) {
        double deceaseMoneyEveryMonth;
        // Adds the two loans' monthly decreases; the result only matters in equal-principal mode,
        // but it is computed in either mode.
        deceaseMoneyEveryMonth = getDeceaseMoneyForBusinessLoan(houseTotalMoney) + getDeceaseMoneyForPublicFundLoan(houseTotalMoney);
        return deceaseMoneyEveryMonth;
    }

    /**
     * 商业贷款每月递减
     */
    public static double getDeceaseMoneyForBusinessLoan(double houseTotalMoney) {
        // Uses the same amount, rate and term as the business monthly payment, so the first-month
        // figure and this decrease describe one schedule.
        double deceaseRate = LoanCalculator.equalPrincipalMonthlyDecrease(getBusinessLoanTotalMoney(houseTotalMoney), getRealBusinessLoanRate(), getBusinessLoanYears());
        return deceaseRate;
    }

    /**
     * 公积金贷款每月递减
     */
    public static double getDeceaseMoneyForPublicFundLoan(double houseTotalMoney) {
        double deceaseRate = LoanCalculator.equalPrincipalMonthlyDecrease(getPublicFundLoanTotalMoney(houseTotalMoney), LoanRateConfig.getPublicFundLoanRate(), getPublicFundLoanYears());
        return deceaseRate;
    }

    /**
     * 总支付利息
     */
    public static double getAllInterest(double houseTotalMoney) {
        // Total interest for both loans under the current repayment mode, with each part computed
        // independently from the same house price.
        return getBusinessInterest(houseTotalMoney) + getPublicInterest(houseTotalMoney);
    }

    /**
     * 商业贷款总利息
     */
    public static double getBusinessInterest(double houseTotalMoney) {
        double interest;
        double BusinessLoan = getBusinessLoanTotalMoney(houseTotalMoney);
        double rate = getRealBusinessLoanRate();
        int loanYears = getBusinessLoanYears();
        // The repayment mode picks the interest formula, matching the choice made for the monthly
        // payment.
        if (isAveragePayEveryMonth()) {
            interest = LoanCalculator.equalPaymentTotalInterest(BusinessLoan, rate, loanYears);
        } else {
            interest = LoanCalculator.equalPrincipalTotalInterest(BusinessLoan, rate, loanYears);
        }
        return interest;
    }

    public static double getPublicInterest(double houseTotalMoney) {
        double interest;
        double PublicFundLoan = getPublicFundLoanTotalMoney(houseTotalMoney);
        double rate = LoanRateConfig.getPublicFundLoanRate();
        int loanYears = getPublicFundLoanYears();
        // Mirrors getBusinessInterest with the public fund amount, the configured public fund rate
        // and the public fund term.
        if (isAveragePayEveryMonth()) {
            interest = LoanCalculator.equalPaymentTotalInterest(PublicFundLoan, rate, loanYears);
        } else {
            interest = LoanCalculator.equalPrincipalTotalInterest(PublicFundLoan, rate, loanYears);
        }
        return interest;
    }
}
