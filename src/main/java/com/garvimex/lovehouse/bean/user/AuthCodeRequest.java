package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 请求短信验证码：服务器生成验证码发到该手机号，并记住它，供登录、验证手机号和换绑时核对。
 */
@ApiPath(path = "/user/sendAuthCode.rest")
public class AuthCodeRequest extends Request {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
