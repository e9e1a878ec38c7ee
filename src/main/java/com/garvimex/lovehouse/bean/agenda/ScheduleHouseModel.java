package com.garvimex.lovehouse.bean.agenda;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;

/**
 * 预约中的一套房源
 */
public class ScheduleHouseModel extends HouseBaseModel {

    private static final long serialVersionUID = 1L;

    private String picUrl; // 列表图片

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
