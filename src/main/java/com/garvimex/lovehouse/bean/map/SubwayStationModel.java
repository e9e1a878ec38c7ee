package com.garvimex.lovehouse.bean.map;

/**
 * 地铁站
 */
public class SubwayStationModel {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
