/*
 * Supplies the loan calculator's rates and limits. Rates and a few limits live in a
 * CityCalculatorFavor object that is loaded lazily from MainPreferenceStore and kept in a static
 * cache. Every setter reads it through getFavor, changes one field and writes the whole object
 * back through saveFavor. The five rate getters fall back to the public static defaults when the
 * stored value is zero or negative, and applyFilterParams fills the stored values from a server
 * response. Loan caps and down-payment ratios are chosen by matching the current city's name.
 */
package unnamed;

import android.text.TextUtils;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.calculator.CityCalculatorFavor;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.city.FilterParamResponse;
import com.garvimex.lovehouse.ui.caculator.UserCalculatorFavorBiz;

public class LoanRateConfig {

    /**
     * Shared by all accessors. getFavor fills it and saveFavor replaces it, so reads see the last
     * saved object without reloading from the store.
     */
    private static CityCalculatorFavor cachedFavor;

    /**
     * Down-payment ratios: tier 1 is used for the Beijing match and tier 2 everywhere else, as
     * chosen in getFirstPayRate.
     */
    public static double firstPayRateTier1 = 0.20;
    public static double firstPayRateTier2 = 0.30;
    /**
     * Yearly rates as fractions (0.0435 is 4.35%), used when no positive server rate is stored;
     * these fields are public and can be reassigned.
     */
    public static double defaultBusinessLoanRateOne = 0.04350;
    public static double defaultBusinessLoanRateOneToFive = 0.04750;
    public static double defaultBusinessLoanRateOverFive = 0.04900;
    public static double defaultPublicFundLoanRateFive = 0.02750;
    public static double defaultPublicFundLoanRateOverFive = 0.03250;
    public static int defaultLoanYears = 20;

    public static CityCalculatorFavor getFavor() {
        if (cachedFavor == null) {
            synchronized (LoanRateConfig.class) {
                cachedFavor = MainPreferenceStore.getInstance().get(CityCalculatorFavor.class);
            }
        }

        // When nothing is stored, a blank object is cached but not persisted until some setter
        // saves it.
        if (cachedFavor == null) {
            cachedFavor = new CityCalculatorFavor();
        }

        return cachedFavor;
    }

    public static void saveFavor(CityCalculatorFavor favor) {
        LoanRateConfig.cachedFavor = favor;
        // Updates the cache before persisting, so later getters see the new value at once.
        MainPreferenceStore.getInstance().save(favor);
    }

    public static String getLoanHelpUrl() {
        // Called for its side effect of filling cachedFavor; this getter and the ones below then
        // read the field directly.
        getFavor();
        return cachedFavor.getLoanHelpUrl();
    }

    public static void setLoanHelpUrl(String loanHelpUrl) {
        // Read-modify-write on the shared cached object, the same pattern every setter here
        // follows.
        CityCalculatorFavor favor = getFavor();
        favor.setLoanHelpUrl(loanHelpUrl);
        saveFavor(favor);
    }

    public static double getServerBusinessLoanRateOne() {
        getFavor();
        double serverBusinessLoanRateOne = cachedFavor.getServerBusinessLoanRateOne();
        // A stored zero, as on a fresh object, counts as unset and yields the default, e.g.
        // 0.04350 for this rate.
        if (serverBusinessLoanRateOne <= 0.0) {
            serverBusinessLoanRateOne = defaultBusinessLoanRateOne;
        }

        return serverBusinessLoanRateOne;
    }

    public static void setServerBusinessLoanRateOne(double serverBusinessLoanRateOne) {
        CityCalculatorFavor favor = getFavor();
        favor.setServerBusinessLoanRateOne(serverBusinessLoanRateOne);
        saveFavor(favor);
    }

    public static double getServerBusinessLoanRateOneToFive() {
        getFavor();
        double serverBusinessLoanRateOneToFive = cachedFavor.getServerBusinessLoanRateOneToFive();
        if (serverBusinessLoanRateOneToFive <= 0.0) {
            serverBusinessLoanRateOneToFive = defaultBusinessLoanRateOneToFive;
        }

        return serverBusinessLoanRateOneToFive;
    }

    public static void setServerBusinessLoanRateOneToFive(double serverBusinessLoanRateOneToFive) {
        CityCalculatorFavor favor = getFavor();
        favor.setServerBusinessLoanRateOneToFive(serverBusinessLoanRateOneToFive);
        saveFavor(favor);
    }

    public static double getServerBusinessLoanRateOverFive() {
        getFavor();
        double serverBusinessLoanRateOverFive = cachedFavor.getServerBusinessLoanRateOverFive();
        if (serverBusinessLoanRateOverFive <= 0.0) {
            serverBusinessLoanRateOverFive = defaultBusinessLoanRateOverFive;
        }

        return serverBusinessLoanRateOverFive;
    }

    public static void setServerBusinessLoanRateOverFive(double serverBusinessLoanRateOverFive) {
        CityCalculatorFavor favor = getFavor();
        favor.setServerBusinessLoanRateOverFive(serverBusinessLoanRateOverFive);
        saveFavor(favor);
    }

    public static double getServerPublicFundLoanRateFive() {
        getFavor();
        double serverPublicFundLoanRateFive = cachedFavor.getServerPublicFundLoanRateFive();
        if (serverPublicFundLoanRateFive <= 0.0) {
            serverPublicFundLoanRateFive = defaultPublicFundLoanRateFive;
        }

        return serverPublicFundLoanRateFive;
    }

    public static void setServerPublicFundLoanRateFive(double serverPublicFundLoanRateFive) {
        CityCalculatorFavor favor = getFavor();
        favor.setServerPublicFundLoanRateFive(serverPublicFundLoanRateFive);
        saveFavor(favor);
    }

    public static double getServerPublicFundLoanRateOverFive() {
        getFavor();
        double serverPublicFundLoanRateOverFive = cachedFavor.getServerPublicFundLoanRateOverFive();
        if (serverPublicFundLoanRateOverFive <= 0.0) {
            serverPublicFundLoanRateOverFive = defaultPublicFundLoanRateOverFive;
        }

        return serverPublicFundLoanRateOverFive;
    }

    public static void setServerPublicFundLoanRateOverFive(double serverPublicFundLoanRateOverFive) {
        CityCalculatorFavor favor = getFavor();
        favor.setServerPublicFundLoanRateOverFive(serverPublicFundLoanRateOverFive);
        saveFavor(favor);
    }

    public static double getServerPublicFundLoanMax() {
        getFavor();
        // Unlike the rate getters, this returns the stored value as is, with no default.
        return cachedFavor.getServerPublicFundLoanMax();
    }

    public static void setServerPublicFundLoanMax(double serverPublicFundLoanMax) {
        CityCalculatorFavor favor = getFavor();
        favor.setServerPublicFundLoanMax(serverPublicFundLoanMax);
        saveFavor(favor);
    }

    public static double getServerFirstPayPercent() {
        getFavor();
        return cachedFavor.getServerFirstPayPercent();
    }

    public static void setServerFirstPayPercent(double serverFirstPayPercent) {
        CityCalculatorFavor favor = getFavor();
        favor.setServerFirstPayPercent(serverFirstPayPercent);
        saveFavor(favor);
    }

    public static double getMaxLoanAmount() {
        // Branches are tested in order and the first match wins. A city that matches none keeps
        // 600000, the same value as the first branch.
        double maxLoanAmount = 600000.0;
        if (isNanjingWuhanChengdu()) {
            maxLoanAmount = 600000;
        } else if (isTianjinChongqing()) {
            maxLoanAmount = 800000;
        } else if (isShenzhen()) {
            maxLoanAmount = 900000;
        } else if (isShanghaiGuangzhouHangzhou()) {
            maxLoanAmount = 1000000;
        } else if (isBeijing()) {
            maxLoanAmount = 1200000;
        }

        return maxLoanAmount;
    }

    public static double getFirstPayRate() {
        // 0.20 for a city whose name contains the Beijing name, otherwise 0.30.
        double firstPayRate = firstPayRateTier2;
        if (isBeijing()) {
            firstPayRate = firstPayRateTier1;
        }

        return firstPayRate;
    }

    public static double getPublicFundLoanRate() {
        double publicFundLoanRate = 0.0;

        int publicFundLoanYears = UserCalculatorFavorBiz.getPublicFundLoanYears();
        // Terms up to and including 5 years use the five-year rate. For example, 5 years reads
        // getServerPublicFundLoanRateFive and 6 years the over-five rate.
        if (publicFundLoanYears <= 5) {
            publicFundLoanRate = LoanRateConfig.getServerPublicFundLoanRateFive();
        } else if (publicFundLoanYears > 5) {
            publicFundLoanRate = LoanRateConfig.getServerPublicFundLoanRateOverFive();
        }

        return publicFundLoanRate;
    }

    public static boolean isNanjingWuhanChengdu() {
        boolean result = false;
        // The city name is fetched again on every call; a null or empty name never matches.
        final String currentCityName = CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName();
        // Uses contains rather than equals, so a longer name that includes one of these city names
        // also matches.
        if (!TextUtils.isEmpty(currentCityName) && (currentCityName.contains("南京") || currentCityName.contains("武汉") || currentCityName.contains("成都"))) {
            result = true;
        }

        return result;
    }

    public static boolean isTianjinChongqing() {
        boolean result = false;
        final String currentCityName = CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName();
        if (!TextUtils.isEmpty(currentCityName) && (currentCityName.contains("天津") || currentCityName.contains("重庆"))) {
            result = true;
        }

        return result;
    }

    public static boolean isShenzhen() {
        boolean result = false;
        final String currentCityName = CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName();
        if (!TextUtils.isEmpty(currentCityName) && currentCityName.contains("深圳")) {
            result = true;
        }

        return result;
    }

    public static boolean isShanghaiGuangzhouHangzhou() {
        boolean result = false;
        final String currentCityName = CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName();
        if (!TextUtils.isEmpty(currentCityName) && (currentCityName.contains("上海") || currentCityName.contains("广州") || currentCityName.contains("杭州"))) {
            result = true;
        }

        return result;
    }

    public static boolean isBeijing() {
        boolean result = false;
        final String currentCityName = CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName();
        if (!TextUtils.isEmpty(currentCityName) && currentCityName.contains("北京")) {
            result = true;
        }

        return result;
    }

    public static void applyFilterParams(FilterParamResponse param) {
        // The response gives rates in percent, so 4.9 is stored as 0.049. Each setter saves on its
        // own, so the store is written once per line.
        setServerBusinessLoanRateOne(param.getLoanRateOne() / (double) 100);
        setServerBusinessLoanRateOneToFive(param.getLoanRateFive() / (double) 100);
        setServerBusinessLoanRateOverFive(param.getLoanRate() / (double) 100);
        setServerPublicFundLoanRateFive(param.getGongjijinRateFive() / (double) 100);
        setServerPublicFundLoanRateOverFive(param.getGongjijinRate() / (double) 100);
        // The public-fund maximum is stored without scaling.
        setServerPublicFundLoanMax(param.getMaxGongjijin());
    }
}
