package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.tu;

/**
 * 当前用户关注的房源列表（可用/已下架两组），分页。
 */
@tu(a = "/collection/collectHouseList.rest")
public class CollectionHouseListRequest extends Request {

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
