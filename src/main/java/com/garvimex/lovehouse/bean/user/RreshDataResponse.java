package com.garvimex.lovehouse.bean.user;

import com.quanoza.framework.rest.Response;

/**
 * /user/freshData.rest 的返回：tab 页角标用的计数和客服电话，由 UserSession 保存。
 */
public class RreshDataResponse extends Response {
    private int seekHouseNum; // 看房单数
    private int scheduleNum; // 日程数
    private String phoneKf; // 客服电话

    public int getSeekHouseNum() {
        return seekHouseNum;
    }

    public void setSeekHouseNum(int seekHouseNum) {
        this.seekHouseNum = seekHouseNum;
    }

    public int getScheduleNum() {
        return scheduleNum;
    }

    public void setScheduleNum(int scheduleNum) {
        this.scheduleNum = scheduleNum;
    }

    public String getPhoneKf() {
        return phoneKf;
    }

    public void setPhoneKf(String phoneKf) {
        this.phoneKf = phoneKf;
    }
}
