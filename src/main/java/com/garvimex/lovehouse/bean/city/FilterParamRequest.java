package com.garvimex.lovehouse.bean.city;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 城市的筛选参数（价格、面积区间和贷款利率）
 */
@ApiPath(path = "/Search/filterParamService.rest")
public class FilterParamRequest extends Request {

    private String city; // 城市名

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
