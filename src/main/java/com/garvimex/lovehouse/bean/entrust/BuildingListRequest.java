/*
 * Request for building information under one sub-estate, tagged with its endpoint path;
 * subEstateId is its only field and is an int.
 */
package com.garvimex.lovehouse.bean.entrust;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath(path = "/commission/getBuildingInfo.rest")
public class BuildingListRequest extends Request {
    private int subEstateId;

    public int getSubEstateId() {
        return subEstateId;
    }

    public void setSubEstateId(int subEstateId) {
        this.subEstateId = subEstateId;
    }
}
