/*
 * Carries a city's filter settings in a REST response. It says whether renting, sales and their
 * commissions are offered, holds lists of price and space ranges as RegionProperties, and gives
 * loan and housing-fund rates with a fund limit. The class only stores and returns these values,
 * apart from supportRent and supportSale, which turn the int flags into booleans.
 */
package com.garvimex.lovehouse.bean.city;

import com.quanoza.framework.rest.Response;

import java.util.List;

public class FilterParamResponse extends Response {
    private String               city;
    /**
     * 1 means supported; supportRent reads it that way, and any other value, including the default
     * 0, counts as unsupported.
     */
    private int                  hasRent;
    private int                  hasSale;
    /**
     * The commission flags have no boolean helper, so callers compare them with 1 themselves.
     */
    private int                  hasSaleCommision;
    private int                  hasRentCommision;
    /**
     * Price ranges, each with a title and low and high bounds held as strings; spaceRegion has the
     * same shape.
     */
    private List<RegionProperties> priceRegion;
    private List<RegionProperties> spaceRegion;

    private double loanRate;  //商贷利率
    private double gongjijinRate; //公积金基准利率
    private int    maxGongjijin;//公积金最大额度

    private double loanRateFive; //商贷利率 => 5年以上
    private double gongjijinRateFive; //公积金基准利率 => 5年以上

    private double loanRateOne;//商贷利率 => 1年以内

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getHasRent() {
        return hasRent;
    }

    public void setHasRent(int hasRent) {
        this.hasRent = hasRent;
    }

    public int getHasSale() {
        return hasSale;
    }

    public void setHasSale(int hasSale) {
        this.hasSale = hasSale;
    }

    public int getHasSaleCommision() {
        return hasSaleCommision;
    }

    public void setHasSaleCommision(int hasSaleCommision) {
        this.hasSaleCommision = hasSaleCommision;
    }

    public int getHasRentCommision() {
        return hasRentCommision;
    }

    public void setHasRentCommision(int hasRentCommision) {
        this.hasRentCommision = hasRentCommision;
    }

    public List<RegionProperties> getPriceRegion() {
        return priceRegion;
    }

    public void setPriceRegion(List<RegionProperties> priceRegion) {
        this.priceRegion = priceRegion;
    }

    public List<RegionProperties> getSpaceRegion() {
        return spaceRegion;
    }

    public void setSpaceRegion(List<RegionProperties> spaceRegion) {
        this.spaceRegion = spaceRegion;
    }

    /**
     * True only for exactly 1, so 2 gives false.
     */
    public boolean supportRent() {
        return 1 == getHasRent();
    }

    public boolean supportSale() {
        return 1 == getHasSale();
    }

    public double getLoanRate() {
        return loanRate;
    }

    public void setLoanRate(double loanRate) {
        this.loanRate = loanRate;
    }

    public double getGongjijinRate() {
        return gongjijinRate;
    }

    public void setGongjijinRate(double gongjijinRate) {
        this.gongjijinRate = gongjijinRate;
    }

    public int getMaxGongjijin() {
        return maxGongjijin;
    }

    public void setMaxGongjijin(int maxGongjijin) {
        this.maxGongjijin = maxGongjijin;
    }

    public double getLoanRateFive() {
        return loanRateFive;
    }

    public void setLoanRateFive(double loanRateFive) {
        this.loanRateFive = loanRateFive;
    }

    public double getGongjijinRateFive() {
        return gongjijinRateFive;
    }

    public void setGongjijinRateFive(double gongjijinRateFive) {
        this.gongjijinRateFive = gongjijinRateFive;
    }

    public double getLoanRateOne() {
        return loanRateOne;
    }

    public void setLoanRateOne(double value) {
        loanRateOne =value;
    }
}
