package com.garvimex.lovehouse.bean.mine;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 我的收藏房源列表，分页
 */
@ApiPath(path = "/collection/getCollectHouseList.rest")
public class PageListRequest extends Request {
    private long userId;
    private int offset;
    private int pageSize;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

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
