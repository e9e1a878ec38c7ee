/*
 * Serializable pairing of one HouseBaseModel with an int picture display position, for the nearby
 * house view.
 */
package com.garvimex.lovehouse.bean.checking;

import java.io.Serializable;

/**
 * Description 附近查房页面需要的房源数据模型
 */
public class AreaHouseDetailModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private HouseBaseModel houseBaseModel;

    /**
     * Defaults to 0 when unset; nothing here bounds it to the house's pictures.
     */
    private int picShowPosition;

    public HouseBaseModel getHouseBaseModel() {
        return houseBaseModel;
    }

    public void setHouseBaseModel(HouseBaseModel houseBaseModel) {
        this.houseBaseModel = houseBaseModel;
    }

    public int getPicShowPosition() {
        return picShowPosition;
    }

    public void setPicShowPosition(int picShowPosition) {
        this.picShowPosition = picShowPosition;
    }
}
