package com.garvimex.lovehouse.bean.agenda;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 日程列表一页，以及预约中房源数和活动 banner
 */
public class ScheduleGroupPageResponse extends Response {

    private int total;
    private List<ScheduleListModel> rows;
    private int seekHouseNum; // 预约中的房源数
    private String activityName;
    private String activityBannerUrl;
    private String activityPageUrl;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ScheduleListModel> getRows() {
        return rows;
    }

    public void setRows(List<ScheduleListModel> rows) {
        this.rows = rows;
    }

    public int getSeekHouseNum() {
        return seekHouseNum;
    }

    public void setSeekHouseNum(int seekHouseNum) {
        this.seekHouseNum = seekHouseNum;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityBannerUrl() {
        return activityBannerUrl;
    }

    public void setActivityBannerUrl(String activityBannerUrl) {
        this.activityBannerUrl = activityBannerUrl;
    }

    public String getActivityPageUrl() {
        return activityPageUrl;
    }

    public void setActivityPageUrl(String activityPageUrl) {
        this.activityPageUrl = activityPageUrl;
    }
}
