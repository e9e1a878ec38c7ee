package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

/**
 * 地图上按关键字（区域/小区）搜索标记。
 */
@tu(a = "/Map/mapSearch.rest")
public class MapSearchRequest extends BaseMapRequest {

    private int areaId;
    private String key; // 搜索关键字

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
