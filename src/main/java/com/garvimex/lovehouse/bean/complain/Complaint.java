package com.garvimex.lovehouse.bean.complain;

import java.util.List;

/**
 * 一条投诉
 */
public class Complaint {
    private String complaintNo; // 投诉编号
    private int agentType; // 1 看房顾问，2 业主顾问
    private String agentName;
    private String mendianName; // 门店
    private int status; // 0 待处理，1 处理完成，2 处理中
    private String reason;
    private String content;
    private String createTime;
    private List<String> smallPicUrl; // 缩略图
    private List<String> picUrl; // 原图，与缩略图一一对应

    public String getComplaintNo() {
        return complaintNo;
    }

    public void setComplaintNo(String complaintNo) {
        this.complaintNo = complaintNo;
    }

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getMendianName() {
        return mendianName;
    }

    public void setMendianName(String mendianName) {
        this.mendianName = mendianName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(List<String> smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public List<String> getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(List<String> picUrl) {
        this.picUrl = picUrl;
    }
}
