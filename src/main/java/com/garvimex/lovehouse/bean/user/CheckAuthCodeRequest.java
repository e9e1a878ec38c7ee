package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 核对发到某手机号的验证码（换绑前验证当前手机号），结果只看 errorCode。
 */
@ApiPath(path = "/user/checkAuthCode.rest")
public class CheckAuthCodeRequest extends Request {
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
