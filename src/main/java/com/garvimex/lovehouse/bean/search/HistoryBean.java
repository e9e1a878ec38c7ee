package com.garvimex.lovehouse.bean.search;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史，ORMLite 表 "searchhistory"。id is generated, so each insert adds a row; SearchInfoDBUtil
 * removes the older duplicate first.
 */
@DatabaseTable(tableName = "searchhistory")
public class HistoryBean {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int type; // 0 租房，1 售房

    @DatabaseField
    private String key;

    @DatabaseField
    private String estateId; // 无则为 null

    @DatabaseField
    private String estateName;

    @DatabaseField
    private String estateType;

    @DatabaseField
    private int cityId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
