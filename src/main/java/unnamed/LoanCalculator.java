/*
 * Computes mortgage figures for two repayment schemes: equal total monthly payments, and equal
 * monthly principal with falling interest. The calculations turn the yearly rate into a monthly
 * one by dividing by 12 and run over loanYears * 12 months. Money is rounded to 2 decimals,
 * half-up. The equal-principal methods first round the monthly rate to 6 decimals, while
 * equalPaymentMonthly does not. The two total-interest methods build on equalPaymentMonthly and
 * equalPrincipalSchedule, and main prints sample results for a fixed loan.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LoanCalculator {

    public static void main(String[] args) {
        // With these inputs the term is 336 months and the rounded monthly rate is 0.003879,
        // giving a first equal-principal payment of 5892.86 + 7680.42 = 13573.28.
        double loanAmount = 198 * 10000; // 贷款总额
        double yearRate = 0.04655; // 年利率
        int loanYears = 28; // 贷款年限

        // 等额本息的月供
        double equalRepayment = LoanCalculator.equalPaymentMonthly(loanAmount, yearRate, loanYears);
        System.out.println("等额本息还款-月供：" + equalRepayment);

        // 等额本金的首月还款
        double firstMonthPayment = LoanCalculator.equalPrincipalFirstMonth(loanAmount, yearRate, loanYears);
        System.out.println("等额本金还款法-首月还款：" + firstMonthPayment);
    }

    /**
     * 等额本息-月供
     *
     * @param loanAmount 贷款总额
     * @param yearRate   年利率
     * @param loanYears  贷款年限
     */
    public static double equalPaymentMonthly(double loanAmount, double yearRate, int loanYears) {
        double repayment = 0;
        try {
            // 先把年利率化成月利率
            double monthlyLoanRate = toMonthlyRate(yearRate);

            // 开始算月供
            repayment = loanAmount * monthlyLoanRate * Math.pow(1 + monthlyLoanRate, loanYears * 12)
                    / (Math.pow(1 + monthlyLoanRate, loanYears * 12) - 1);

            // A zero rate gives 0/0 = NaN and zero years gives infinity. new BigDecimal then
            // throws NumberFormatException, a subclass of IllegalArgumentException, so the catch
            // below returns 0.
            BigDecimal b = new BigDecimal(repayment);
            repayment = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            repayment = 0;
        }
        return repayment;
    }

    /**
     * 等额本息-总利息
     *
     * @param loanAmount 贷款总额
     * @param yearRate   年利率
     * @param loanYears  贷款年限
     */
    public static double equalPaymentTotalInterest(double loanAmount, double yearRate, int loanYears) {
        double totalInterest = 0;
        try {
            // 先算等额本息-月供
            double monthlyRepayment = equalPaymentMonthly(loanAmount, yearRate, loanYears);

            // 年数 * 12 = 还款月数
            // (总利息 + 贷款总额) / 还款月数 = 每月还款数， 因此有了如下计算方式：总利息 = 还款月数 * 每月还款数 - 贷款总额
            totalInterest = monthlyRepayment * loanYears * 12.0 - loanAmount;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return totalInterest;
    }

    /**
     * 等额本金-总利息
     *
     * @param loanAmount 贷款总额
     * @param yearRate   年利率
     * @param loanYears  贷款年限
     */
    public static double equalPrincipalTotalInterest(double loanAmount, double yearRate, int loanYears) {
        double totalInterest = 0;
        try{
            // 获取所有还款数据
            List<Double> repayments = equalPrincipalSchedule(loanAmount, yearRate, loanYears);

            // 把所有还款数加在一起
            double totalRepayment = 0;
            // Entries are already rounded to cents, so the sum can differ slightly from an
            // unrounded total.
            for (double repayment : repayments) {
                totalRepayment += repayment;
            }

            // 总利息=总还款-贷款总额
            totalInterest = totalRepayment - loanAmount;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return totalInterest;
    }

    /**
     * 等额本金首月还款
     *
     * @param loanAmount 贷款总额
     * @param yearRate   年利率
     * @param loanYears  贷款年限
     */
    public static double equalPrincipalFirstMonth(double loanAmount, double yearRate, int loanYears) {
        double repayment = 0;

        // 先把年利率化成月利率
        double monthlyLoanRate = toMonthlyRate(yearRate);
        BigDecimal b = new BigDecimal(monthlyLoanRate);
        monthlyLoanRate = b.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 贷款总额/还款月数，就是每月需要还款的本金
        double monthlyPrincipal = loanAmount / (loanYears * 12);

        // 每月还款=每月还款的本金+月利率*当月初剩余还款本金
        // 由于是首月，因此剩余本金=贷款总额
        repayment = monthlyPrincipal + monthlyLoanRate * loanAmount;

        b = new BigDecimal(repayment);
        repayment = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return repayment;
    }

    /**
     * 等额本金-还款数据表
     *
     * @param loanAmount 本金金额
     * @param yearRate   年利率
     * @param loanYears  年数
     * @return 每月还款数
     */
    public static List<Double> equalPrincipalSchedule(double loanAmount, double yearRate, int loanYears) {
        final List<Double> list = new ArrayList<Double>();
        // With loanYears 0 the term is 0, the loop never runs and an empty list is returned.
        final int loanTenor = loanYears * 12;
        final double principal = loanAmount / loanTenor;

        // 先把年利率化成月利率
        double monthlyLoanRate = toMonthlyRate(yearRate);
        BigDecimal b = new BigDecimal(monthlyLoanRate);
        monthlyLoanRate = b.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 每月还款 = 每月还款的本金 + 月利率 * 当月初剩余还款本金
        for (int i = 1; i <= loanTenor; i++) {
            // Month i charges interest on the principal left after i − 1 payments. For the sample
            // loan the last month (i = 336) is 5892.857 × 1.003879 ≈ 5915.72.
            final double monthlyRepayment = principal + monthlyLoanRate * (loanAmount - (principal * (i - 1)));
            b = new BigDecimal(monthlyRepayment);
            list.add(b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }

        return list;
    }

    /**
     * 等额本金-每月递减
     *
     * @param loanAmount 本金金额
     * @param yearRate   年利率
     * @param loanYears  年数
     * @return 每月递减额
     */
    public static double equalPrincipalMonthlyDecrease(double loanAmount, double yearRate, int loanYears) {
        final int loanTenor = loanYears * 12;
        final double principal = loanAmount / loanTenor;

        double monthlyLoanRate = toMonthlyRate(yearRate);
        BigDecimal b = new BigDecimal(monthlyLoanRate);
        monthlyLoanRate = b.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

        // 首月还款与次月还款之差
        final double firstMonthRepayment = (principal + monthlyLoanRate * loanAmount);
        final double secondMonthRepayment = principal + monthlyLoanRate * (loanAmount - principal);
        // The difference reduces to principal × monthly rate and is not rounded; for the sample
        // loan 5892.857 × 0.003879 ≈ 22.86.
        return firstMonthRepayment - secondMonthRepayment;
    }

    /**
     * 年利率转换成月利率
     *
     * @param yearRate 年利率
     * @return 月利率
     */
    public static double toMonthlyRate(double yearRate) {
        // Plain division with no compounding, e.g. 0.04655 / 12 ≈ 0.00387917.
        return yearRate / 12;
    }
}
