package com.garvimex.lovehouse.bean.mine;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 业主委托首页信息（开通租房、买房的城市）
 */
@ApiPath(path = "/commission/initInfo.rest")
public class InitInfoRequest extends Request {
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
