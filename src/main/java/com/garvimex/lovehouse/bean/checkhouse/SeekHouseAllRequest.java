package com.garvimex.lovehouse.bean.checkhouse;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 看房单（按城市、租售分组）
 */
@ApiPath(path = "/seekHouse/seekHouseAll.rest")
public class SeekHouseAllRequest extends Request {

    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
