package com.garvimex.lovehouse.bean.user;

import com.quanoza.framework.rest.Response;

/**
 * 用户资料；资料修改（姓名、性别）也返回修改后的资料。
 */
public class UserInfoResponse extends Response {
    private long userId;
    private String realName; // 姓名
    private int gender; // 性别，2 为女
    private String mobile; // 手机号

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
