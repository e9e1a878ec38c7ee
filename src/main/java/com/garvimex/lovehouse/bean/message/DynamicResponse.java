/*
 * Response holding a count and a message for estate activity, the same pair for house activity,
 * and one indicator per kind for new activity. Each field is set and read on its own; no method
 * derives one value from another.
 */
package com.garvimex.lovehouse.bean.message;

import com.quanoza.framework.rest.Response;

/**
 * 楼盘和房源的动态数目
 */
public class DynamicResponse extends Response {
    /**
     * The count and its message are separate fields, so setting one does not update the other;
     * whoever fills the response must set both.
     */
    private int estateDynamicCnt;
    private String estateDynamicMsg;
    private int houseDynamicCnt;
    private String houseDynamicMsg;
    /**
     * Stored as an int, so any integer set here is returned unchanged.
     */
    private int hasNewDynamicEstate;
    private int hasNewDynamicHouse;

    public int getEstateDynamicCnt() {
        return estateDynamicCnt;
    }

    public void setEstateDynamicCnt(int estateDynamicCnt) {
        this.estateDynamicCnt = estateDynamicCnt;
    }

    public String getEstateDynamicMsg() {
        return estateDynamicMsg;
    }

    public void setEstateDynamicMsg(String estateDynamicMsg) {
        this.estateDynamicMsg = estateDynamicMsg;
    }

    public int getHouseDynamicCnt() {
        return houseDynamicCnt;
    }

    public void setHouseDynamicCnt(int houseDynamicCnt) {
        this.houseDynamicCnt = houseDynamicCnt;
    }

    public String getHouseDynamicMsg() {
        return houseDynamicMsg;
    }

    public void setHouseDynamicMsg(String houseDynamicMsg) {
        this.houseDynamicMsg = houseDynamicMsg;
    }

    public int getHasNewDynamicEstate() {
        return hasNewDynamicEstate;
    }

    public void setHasNewDynamicEstate(int hasNewDynamicEstate) {
        this.hasNewDynamicEstate = hasNewDynamicEstate;
    }

    public int getHasNewDynamicHouse() {
        return hasNewDynamicHouse;
    }

    public void setHasNewDynamicHouse(int hasNewDynamicHouse) {
        this.hasNewDynamicHouse = hasNewDynamicHouse;
    }
}
