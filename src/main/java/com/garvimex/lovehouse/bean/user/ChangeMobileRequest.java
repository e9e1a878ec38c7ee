package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 把用户绑定的手机号换成 mobile，authCode 是发到新号码的验证码；返回 UserInfoResponse。
 */
@ApiPath(path = "/user/changeMobile.rest")
public class ChangeMobileRequest extends Request {
    private long userId;
    private String mobile;
    private String authCode;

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

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
