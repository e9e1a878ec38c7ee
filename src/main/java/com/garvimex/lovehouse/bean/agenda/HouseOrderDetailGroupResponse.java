package com.garvimex.lovehouse.bean.agenda;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 预约中的房源分组
 */
public class HouseOrderDetailGroupResponse extends Response {

    private List<ScheduleHouseGroup> scheduleHouseGroup;

    public List<ScheduleHouseGroup> getScheduleHouseGroup() {
        return scheduleHouseGroup;
    }

    public void setScheduleHouseGroup(List<ScheduleHouseGroup> scheduleHouseGroup) {
        this.scheduleHouseGroup = scheduleHouseGroup;
    }
}
