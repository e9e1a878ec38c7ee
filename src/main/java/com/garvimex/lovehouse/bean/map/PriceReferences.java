package com.garvimex.lovehouse.bean.map;

import java.util.List;

/**
 * 价格参考：月均价、环比/同比/今年以来的涨跌（如 "-1.5%"），以及板块均价和成交均价走势。
 */
public class PriceReferences {

    private String monthAveragePrice;
    private String lastMonth;
    private String lastYear;
    private String sinceThisYear;
    private String startYear; // 走势第一个月所在年份
    private List<EstateAvgPrice> priceAvgList; // 板块均价
    private List<EstateAvgPrice> tradePriceAvgList; // 成交均价

    public String getMonthAveragePrice() {
        return monthAveragePrice;
    }

    public void setMonthAveragePrice(String monthAveragePrice) {
        this.monthAveragePrice = monthAveragePrice;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    public String getLastYear() {
        return lastYear;
    }

    public void setLastYear(String lastYear) {
        this.lastYear = lastYear;
    }

    public String getSinceThisYear() {
        return sinceThisYear;
    }

    public void setSinceThisYear(String sinceThisYear) {
        this.sinceThisYear = sinceThisYear;
    }

    public String getStartYear() {
        return startYear;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public List<EstateAvgPrice> getPriceAvgList() {
        return priceAvgList;
    }

    public void setPriceAvgList(List<EstateAvgPrice> priceAvgList) {
        this.priceAvgList = priceAvgList;
    }

    public List<EstateAvgPrice> getTradePriceAvgList() {
        return tradePriceAvgList;
    }

    public void setTradePriceAvgList(List<EstateAvgPrice> tradePriceAvgList) {
        this.tradePriceAvgList = tradePriceAvgList;
    }

    /**
     * One month of a price line; price is numeric text, empty when there was none.
     */
    public static class EstateAvgPrice {

        private String month;
        private String price;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
