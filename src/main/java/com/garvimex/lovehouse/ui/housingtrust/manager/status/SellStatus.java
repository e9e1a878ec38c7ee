/*
 * Describes the five states of a listing for sale, each with an index, two colour ints and a
 * display label, and answers the HouseStatus permission queries by comparing indexes. Unlike
 * rentals, Signing (index 5) counts as an active state: history, sharing and an agent are reported
 * for Selling, Off_Shelf and Signing alike, while price editing stays limited to Selling. The biz
 * value is stored on the shared constant, so setBizType affects every holder of it.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager.status;

import com.garvimex.lovehouse.R;

import unnamed.HouseStatus;

/**
 * 出售房源状态
 */
public enum SellStatus implements HouseStatus {

    Pending_Audit(1, -14241643, -671047038, "待审核"),
    Selling(2, -14241643, -671047038, "出售中"),
    Audit_Failure(3, -6710887, -661022311, "审核失败"),
    Off_Shelf(4, -6710887, -661022311, "已下架"),
    Signing(5, -14241643, -671047038, "签约中");

    /**
     * Left at 0 by the constructor until setBizType assigns it.
     */
    private int biz;
    private int index;
    private int rgb;
    private int argb;
    private String status;

    SellStatus(int index, int rgb, int argb, String status) {
        this.index = index;
        this.rgb = rgb;
        this.argb = argb;
        this.status = status;
    }

    @Override
    public int getBizType() {
        return this.biz;
    }

    @Override
    public void setBizType(int biz) {
        this.biz = biz;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getRgb() {
        return this.rgb;
    }

    @Override
    public int getArgb() {
        return this.argb;
    }

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public int getBizIconId() {
        return R.drawable.commission_sell_ic;
    }

    @Override
    public boolean hasHisRec() {
        return this.index == Selling.getIndex() || this.index == Off_Shelf.getIndex() || this.index == Signing.getIndex();
    }

    @Override
    public boolean canEditPrice() {
        return this.index == Selling.getIndex();
    }

    @Override
    public boolean canShare() {
        return this.index == Selling.getIndex() || this.index == Off_Shelf.getIndex() || this.index == Signing.getIndex();
    }

    @Override
    public boolean hasAgent() {
        return this.index == Selling.getIndex() || this.index == Off_Shelf.getIndex() || this.index == Signing.getIndex();
    }

    @Override
    public String getUnit() {
        // Sale prices are in units of ten thousand (万), while RentalStatus uses yuan per month.
        return "万";
    }

    @Override
    public String getExpect() {
        return "期望售价: ";
    }

    @Override
    public String getExpectHint() {
        return "输入您的期望售价";
    }

    @Override
    public String getEditPrice() {
        return "编辑售价";
    }
}
