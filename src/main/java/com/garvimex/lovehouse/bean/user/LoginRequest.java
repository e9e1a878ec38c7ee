package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 手机号加短信验证码登录；未注册的手机号由服务器自动注册。
 */
@ApiPath(path = "/user/login.rest")
public class LoginRequest extends Request {
    private String mobile;
    private String authCode;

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
