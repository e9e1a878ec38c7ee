package com.garvimex.lovehouse.bean.search;

/**
 * 一条搜索提示
 */
public class KeywordModel {

    private String keywords; // 显示的关键字
    private String estateId; // 按 estateType 是小区、板块或区域的id，数字文本
    private String estateName;
    private String estateType; // 0、1 或其他，数字文本；"-1" 表示只是输入的文字
    private int cityId;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getEstateType() {
        return estateType;
    }

    public void setEstateType(String estateType) {
        this.estateType = estateType;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
