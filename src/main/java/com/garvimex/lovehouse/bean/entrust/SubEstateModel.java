package com.garvimex.lovehouse.bean.entrust;

/**
 * 小区子划分
 */
public class SubEstateModel {
    private int subEstateId;
    private String subEstateName;

    public int getSubEstateId() {
        return subEstateId;
    }

    public void setSubEstateId(int subEstateId) {
        this.subEstateId = subEstateId;
    }

    public String getSubEstateName() {
        return subEstateName;
    }

    public void setSubEstateName(String subEstateName) {
        this.subEstateName = subEstateName;
    }
}
