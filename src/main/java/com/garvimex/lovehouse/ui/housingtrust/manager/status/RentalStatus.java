/*
 * Describes the four states of a rental listing, each constant holding a numeric index, two colour
 * ints and a display label, and answers the HouseStatus questions about which actions a state
 * allows by comparing its index with those of Rentaling and Off_Shelf. Every constant is a single
 * shared instance, so a value given to setBizType is seen by every holder of that constant.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager.status;

import com.garvimex.lovehouse.R;

import unnamed.HouseStatus;

/**
 * 出租房源状态
 */
public enum RentalStatus implements HouseStatus {

    Pending_Audit(1, -10721321, -666874416, "待审核"),
    Rentaling(2, -10721321, -666874416, "出租中"),
    Audit_Failure(3, -6710887, -661022311, "审核失败"),
    Off_Shelf(4, -6710887, -661022311, "已下架");

    /**
     * Not set by the constructor, so it reads 0 until setBizType is called.
     */
    private int biz;
    private int index;
    private int rgb;
    private int argb;
    private String status;

    RentalStatus(int index, int rgb, int argb, String status) {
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
        return R.drawable.commission_rent_ic;
    }

    @Override
    public boolean hasHisRec() {
        // History exists only while renting or after removal from the shelf; Pending_Audit (index
        // 1) and Audit_Failure (index 3) return false.
        return this.index == Rentaling.getIndex() || this.index == Off_Shelf.getIndex();
    }

    @Override
    public boolean canEditPrice() {
        return this.index == Rentaling.getIndex();
    }

    @Override
    public boolean canShare() {
        return this.index == Rentaling.getIndex() || this.index == Off_Shelf.getIndex();
    }

    @Override
    public boolean hasAgent() {
        return false;
    }

    @Override
    public String getUnit() {
        return "元/月";
    }

    @Override
    public String getExpect() {
        return "期望租金: ";
    }

    @Override
    public String getExpectHint() {
        return "输入您的期望租金";
    }

    @Override
    public String getEditPrice() {
        return "编辑租金";
    }
}
