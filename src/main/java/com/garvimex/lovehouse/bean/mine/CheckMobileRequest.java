package com.garvimex.lovehouse.bean.mine;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 业主委托前校验手机号能否委托该业务
 */
@ApiPath(path = "/commission/checkMobile.rest")
public class CheckMobileRequest extends Request {
    private String mobile;
    private int bizType; // 委托业务类型

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
