package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 检查新版本
 */
@ApiPath(path = "/user/getUpdateInfo.rest")
public class UpdateInfoRequest extends Request {
    private int type;
    private String channel; // 渠道

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
