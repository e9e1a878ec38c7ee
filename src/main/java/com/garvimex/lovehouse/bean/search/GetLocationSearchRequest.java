package com.garvimex.lovehouse.bean.search;

import unnamed.ApiPath;

/**
 * 定位某个搜索提示（小区/板块/区域）在地图上的位置。
 */
@ApiPath(path = "/Search/locationSearch.rest")
public class GetLocationSearchRequest extends SearchRequest {

    private int tipsType; // 提示类型，即 KeywordModel 的 estateType
    private int cityId;

    public int getTipsType() {
        return tipsType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
