package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 城市的地铁线路列表
 */
public class SubwayPageResponse extends Response {

    private List<SubwayLineResponse> rows;

    public List<SubwayLineResponse> getRows() {
        return rows;
    }

    public void setRows(List<SubwayLineResponse> rows) {
        this.rows = rows;
    }
}
