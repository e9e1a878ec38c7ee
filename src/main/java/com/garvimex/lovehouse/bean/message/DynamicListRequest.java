package com.garvimex.lovehouse.bean.message;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 房源动态列表，分页
 */
@ApiPath(path = "/notice/getDynamicList.rest")
public class DynamicListRequest extends Request {
    private long userId;
    private int type; // 动态类型
    private int offSet;
    private int pageSize;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOffSet() {
        return offSet;
    }

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
