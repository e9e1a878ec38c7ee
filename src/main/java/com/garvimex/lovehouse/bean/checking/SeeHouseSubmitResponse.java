/*
 * Response to adding a viewing appointment, carrying the new appointment id as a string, null when
 * absent.
 */
package com.garvimex.lovehouse.bean.checking;

import com.quanoza.framework.rest.Response;

/**
 * 描述：约看房源添加响应
 */
public class SeeHouseSubmitResponse extends Response {

    private String seeHouseId;

    public String getSeeHouseId() {
        return seeHouseId;
    }

    public void setSeeHouseId(String seeHouseId) {
        this.seeHouseId = seeHouseId;
    }
}
