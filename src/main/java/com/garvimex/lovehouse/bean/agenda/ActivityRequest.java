package com.garvimex.lovehouse.bean.agenda;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 上报活动页的分享
 */
@ApiPath(path = "/activity/shareActivity.rest")
public class ActivityRequest extends Request {

    private long userId;
    private String activityName;
    private String areaId; // 当前城市的省份id
    private String shareType; // 分享渠道

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
