package com.garvimex.lovehouse.bean.complain;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 我的投诉列表，分页
 */
@ApiPath(path = "/complaint/getComplaintList.rest")
public class GetComplaintListRequest extends Request {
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
