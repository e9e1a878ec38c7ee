package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 关注的小区列表
 */
public class CollectionEstateListResponse extends Response {

    private int total; // 关注的小区总数
    private List<CollectionEstateModel> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CollectionEstateModel> getRows() {
        return rows;
    }

    public void setRows(List<CollectionEstateModel> rows) {
        this.rows = rows;
    }
}
