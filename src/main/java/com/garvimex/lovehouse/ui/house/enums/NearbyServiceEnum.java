/*
 * Lists the nearby-service categories shown for a house, each with a numeric code, the keyword
 * used for it, and drawable ids for its normal and pressed icons. find maps a numeric code back to
 * its constant.
 */
package com.garvimex.lovehouse.ui.house.enums;

import com.garvimex.lovehouse.R;

/**
 * 功能:周边信息枚举
 */
public enum NearbyServiceEnum {
    /**
     * Codes run 0 to 6 in declaration order, and find depends on each code being unique.
     */
    SUBWAY(0, "地铁站", R.drawable.image_nearby_subway_nor,
            R.drawable.image_nearby_subway_pre),
    BUS(1, "公交站", R.drawable.image_nearby_bus_nor,
            R.drawable.image_nearby_bus_pre),
    SCHOOL(2, "学校", R.drawable.image_nearby_school_nor,
            R.drawable.image_nearby_school_pre),
    HOSPITAL(3, "医院", R.drawable.image_nearby_hospital_nor,
            R.drawable.image_nearby_hospital_pre),
    RESTAURANT(4, "餐饮", R.drawable.image_nearby_restaurant_nor,
            R.drawable.image_nearby_restaurant_pre),
    BANK(5, "ATM", R.drawable.image_nearby_bank_nor,
            R.drawable.image_nearby_bank_pre),
    SHOPPING(6, "购物", R.drawable.image_nearby_shopping_nor,
            R.drawable.image_nearby_shopping_pre);

    private int code;
    private String keyword;
    private int normalResId;
    private int pressedResId;

    NearbyServiceEnum(int code, String keyword, int normalResId, int pressedResId) {
        this.code = code;
        this.keyword = keyword;
        this.normalResId = normalResId;
        this.pressedResId = pressedResId;
    }

    public int getCode() {
        return code;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getNormalResId() {
        return normalResId;
    }

    public int getPressedResId() {
        return pressedResId;
    }

    /**
     * Tests the constants in declaration order and returns the first whose code matches, so
     * find(4) returns RESTAURANT and find(7) or find(-1) returns null; callers must handle null,
     * and a new constant needs its own branch here.
     */
    public static NearbyServiceEnum find(int code) {
        return (SUBWAY.getCode() == code) ? SUBWAY :
                (BUS.getCode() == code) ? BUS :
                        (SCHOOL.getCode() == code) ? SCHOOL :
                                (HOSPITAL.getCode() == code) ? HOSPITAL :
                                        (RESTAURANT.getCode() == code) ? RESTAURANT :
                                                (BANK.getCode() == code) ? BANK :
                                                        (SHOPPING.getCode() == code) ? SHOPPING : null;

    }
}
