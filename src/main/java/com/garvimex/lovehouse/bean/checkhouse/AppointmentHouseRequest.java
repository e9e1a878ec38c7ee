package com.garvimex.lovehouse.bean.checkhouse;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 预约看房
 */
@ApiPath(path = "/seekHouse/appointmentHouse.rest")
public class AppointmentHouseRequest extends Request {

    private long userId;
    private String houseIds; // 逗号分隔
    private String rentOrSales; // 与 houseIds 对应
    private String appointmentTime; // 日期与时段连在一起
    private String username;
    private int gender; // 1 男，2 女
    private String city;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHouseIds() {
        return houseIds;
    }

    public void setHouseIds(String houseIds) {
        this.houseIds = houseIds;
    }

    public String getRentOrSales() {
        return rentOrSales;
    }

    public void setRentOrSales(String rentOrSales) {
        this.rentOrSales = rentOrSales;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
