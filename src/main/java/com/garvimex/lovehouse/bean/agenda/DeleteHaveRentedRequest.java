package com.garvimex.lovehouse.bean.agenda;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 删除预约中已租出/已售出的房源
 */
@ApiPath(path = "/appointment/deleteHaveRented.rest")
public class DeleteHaveRentedRequest extends Request {

    private long userId;
    private String houseIds; // 逗号分隔
    private int bizType;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHouseIds() {
        return houseIds;
    }

    public void setHouseIds(String houseIds) {
        this.houseIds = houseIds;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
