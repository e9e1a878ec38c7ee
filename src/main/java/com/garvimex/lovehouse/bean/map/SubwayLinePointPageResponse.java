package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 地铁线路走向：每行是一条线路的坐标点。
 */
public class SubwayLinePointPageResponse extends Response {

    private List<SubwayLinePointAllResponse> rows;

    public List<SubwayLinePointAllResponse> getRows() {
        return rows;
    }

    public void setRows(List<SubwayLinePointAllResponse> rows) {
        this.rows = rows;
    }
}
