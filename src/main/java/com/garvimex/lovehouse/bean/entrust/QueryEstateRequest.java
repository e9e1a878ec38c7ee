/*
 * Carries the city id and search keyword sent with the estate query. Both fields keep their Java
 * defaults, 0 and null, until set, and the rest of the request comes from Request.
 */
package com.garvimex.lovehouse.bean.entrust;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.tu;

/**
 * 查询指定城市下的小区接口
 */
@tu(a = "/commission/queryEstate.rest")
public class QueryEstateRequest extends Request {

    /**
     * 城市Id
     */
    private int cityId;
    /**
     * 关键字
     */
    private String keyword;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getCityId() {
        return cityId;
    }

    public String getKeyword() {
        return keyword;
    }
}
