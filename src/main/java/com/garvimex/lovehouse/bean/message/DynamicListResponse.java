package com.garvimex.lovehouse.bean.message;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 房源动态列表
 */
public class DynamicListResponse extends Response {
    private int totalNum;
    private List<HouseDynamicModel> dynamicList;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<HouseDynamicModel> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<HouseDynamicModel> dynamicList) {
        this.dynamicList = dynamicList;
    }
}
