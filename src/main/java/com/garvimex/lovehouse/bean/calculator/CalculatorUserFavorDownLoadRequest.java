package com.garvimex.lovehouse.bean.calculator;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 取用户在某城市保存的房贷计算器设置
 */
@ApiPath(path = "/House/getMortgageCalculator.rest")
public class CalculatorUserFavorDownLoadRequest extends Request {

    private long userId;
    private int cityId; // 当前城市的省份id

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
