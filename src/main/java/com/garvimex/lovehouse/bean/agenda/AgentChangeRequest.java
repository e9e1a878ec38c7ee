package com.garvimex.lovehouse.bean.agenda;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 变更看房顾问
 */
@ApiPath(path = "/user/changeAssignee.rest")
public class AgentChangeRequest extends Request {

    private int userId;
    private String mobile; // 指定顾问的手机号
    private int operateType; // 1 随机分配，2 指定手机号

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
