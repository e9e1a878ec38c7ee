package com.garvimex.lovehouse.bean.complain;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 我的投诉列表
 */
public class ComplaintListResponse extends Response {
    private int total;
    private List<Complaint> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Complaint> getRows() {
        return rows;
    }

    public void setRows(List<Complaint> rows) {
        this.rows = rows;
    }
}
