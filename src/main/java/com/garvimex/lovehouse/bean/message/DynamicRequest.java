package com.garvimex.lovehouse.bean.message;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 楼盘和房源动态的数目
 */
@ApiPath(path = "/notice/getDynamicNums.rest")
public class DynamicRequest extends Request {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
