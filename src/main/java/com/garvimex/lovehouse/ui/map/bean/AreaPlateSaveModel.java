/*
 * Holds one city's districts and the blocks inside each district as parallel lists, so they can be
 * serialized and restored. The name starts as a fixed default, which the constructor replaces, and
 * parseFromMapModel fills the lists from a map response.
 */
package com.garvimex.lovehouse.ui.map.bean;

import com.garvimex.lovehouse.bean.map.MapResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaPlateSaveModel implements Serializable {
    private static final long serialVersionUID = -6552937733343770161L;

    public String cityname = "上海";

    /**
     * Entry i holds the block names of the district at the same index in areaData and areaIdData.
     */
    public ArrayList<String[]> plateData = new ArrayList<String[]>();

    public ArrayList<String> areaData = new ArrayList<String>();

    public ArrayList<String> areaIdData = new ArrayList<String>();

    public AreaPlateSaveModel(String cityname) {
        this.cityname = cityname;
    }

    // 将mapmodel中数据拆分 -> areaIdData,areaData,plateData
    public void parseFromMapModel(MapResponse model) {
        // The area array sets the loop count, so the block and id arrays must be at least as long.
        // Entries are appended, so a second call adds duplicates.
        for (int i = 0; i < model.getAreaArray().length; i++) {
            this.areaData.add(model.getAreaArray()[i]);
            this.plateData.add(model.getBlockArray()[i]);
            this.areaIdData.add(model.getAreaIdArray()[i]);
        }
    }
}
