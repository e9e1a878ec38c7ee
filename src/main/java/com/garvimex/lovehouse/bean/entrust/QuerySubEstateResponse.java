package com.garvimex.lovehouse.bean.entrust;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 小区的子划分
 */
public class QuerySubEstateResponse extends Response {
    private List<SubEstateModel> subEstateList;

    public List<SubEstateModel> getSubEstateList() {
        return subEstateList;
    }

    public void setSubEstateList(List<SubEstateModel> subEstateList) {
        this.subEstateList = subEstateList;
    }
}
