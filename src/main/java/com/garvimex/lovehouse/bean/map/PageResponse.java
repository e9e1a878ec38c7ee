package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 房源分页结果；按小区取时还带板块和月均价。
 */
public class PageResponse extends Response {

    private int total; // 总条数
    private List<HouseBaseModel> rows;
    private int blockId;
    private String blockName;
    private String monthAveragePrice;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<HouseBaseModel> getRows() {
        return rows;
    }

    public void setRows(List<HouseBaseModel> rows) {
        this.rows = rows;
    }

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getMonthAveragePrice() {
        return monthAveragePrice;
    }

    public void setMonthAveragePrice(String monthAveragePrice) {
        this.monthAveragePrice = monthAveragePrice;
    }
}
