package com.garvimex.lovehouse.ui.personal.manager;

/**
 * 本地保存的用户资料（UserInfoManager 与 unnamed.UserInfo 表之间传递）。
 */
public class UserInfoBase {
    private long userId;
    private String realName;
    private int gender;
    private String mobile;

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
