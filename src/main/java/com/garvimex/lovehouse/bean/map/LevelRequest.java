package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

/**
 * 按地图级别加载区域/板块/小区的标记（地图找房）。
 */
@tu(a = "/Map/mapMarkListByLevel.rest")
public class LevelRequest extends BaseMapRequest {

    /**
     * 0 asks the server for every mark under the current level (BaiduMapPresenter sets it
     * only then); otherwise it stays 1.
     */
    private int flag = 1;
    private int stationId; // 地铁站附近的标记时为站点id

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }
}
