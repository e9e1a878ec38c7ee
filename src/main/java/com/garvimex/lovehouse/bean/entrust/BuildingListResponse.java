package com.garvimex.lovehouse.bean.entrust;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 小区的楼栋列表
 */
public class BuildingListResponse extends Response {
    private int lockStatus; // 楼栋、单元的填写方式
    private List<BuildingModel> buildingList;

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public List<BuildingModel> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<BuildingModel> buildingList) {
        this.buildingList = buildingList;
    }
}
