package com.garvimex.lovehouse.bean.order;

/**
 * 账单明细里的一项费用
 */
public class BillAmount {
    private String title; // 费用名称
    private double price; // 金额，负数为减免

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
