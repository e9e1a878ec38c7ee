package com.garvimex.lovehouse.bean.agenda;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 预约中的房源（按城市、租售分组）
 */
@ApiPath(path = "/appointment/orderHouseList.rest")
public class AgendaOrderHouseRequest extends Request {

    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
