/*
 * Response payload that adds a list of SeekHouseGroup rows to the shared Response base and is
 * marked Serializable.
 */
package com.garvimex.lovehouse.bean.orderlist;

import com.quanoza.framework.rest.Response;

import java.io.Serializable;
import java.util.List;

public class SeekHouseGroupListResponse extends Response implements Serializable {
    private List<SeekHouseGroup> rows;

    public List<SeekHouseGroup> getRows() {
        return rows;
    }

    public void setRows(List<SeekHouseGroup> rows) {
        this.rows = rows;
    }
}
