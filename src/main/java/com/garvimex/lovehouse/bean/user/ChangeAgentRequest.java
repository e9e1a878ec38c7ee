package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 更换看房顾问
 */
@ApiPath(path = "/user/changeAgent.rest")
public class ChangeAgentRequest extends Request {
    private long userId;
    private String mobile; // 按手机号指定时的顾问手机
    private int blockId; // 按板块指定时的板块id
    private int bizType;
    private int cityId;
    private int operateType; // 1 按板块，2 按手机号

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
