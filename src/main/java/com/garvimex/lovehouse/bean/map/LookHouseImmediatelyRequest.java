package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.checkhouse.AppointmentHouseRequest;

import unnamed.tu;

/**
 * 立即看房：参数与预约看房相同，只是路径不同。
 */
@tu(a = "/seekHouse/lookHouseImmediately.rest")
public class LookHouseImmediatelyRequest extends AppointmentHouseRequest {
}
