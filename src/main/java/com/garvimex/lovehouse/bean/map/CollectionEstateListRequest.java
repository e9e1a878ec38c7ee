package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.tu;

/**
 * 当前用户关注的小区列表，分页。
 */
@tu(a = "/collection/collectEstateList.rest")
public class CollectionEstateListRequest extends Request {

    private int offset;
    private int pageSize;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
