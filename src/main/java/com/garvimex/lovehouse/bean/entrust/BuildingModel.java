package com.garvimex.lovehouse.bean.entrust;

import java.util.List;

/**
 * 楼栋及其单元
 */
public class BuildingModel {
    private String buildingName;
    private List<String> danyuanList; // 单元，没有时为 null

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public List<String> getDanyuanList() {
        return danyuanList;
    }

    public void setDanyuanList(List<String> danyuanList) {
        this.danyuanList = danyuanList;
    }
}
