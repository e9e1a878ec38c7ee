package com.garvimex.lovehouse.bean.complain;

import com.garvimex.lovehouse.bean.base.Request;

import java.util.ArrayList;

import unnamed.ApiPath;

/**
 * 提交投诉
 */
@ApiPath(path = "/complaint/submitComplaint.rest")
public class SubmitComplaintRequest extends Request {
    private String name; // 投诉人姓名
    private String moblie; // 投诉人手机
    private int reasonId;
    private String content;
    private ArrayList<String> picUrlKeys; // 已上传图片的key
    private long agentId;
    private String agentName;
    private String agentMobile;
    private int agentType;
    private String mendianName;
    private int bizType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getPicUrlKeys() {
        return picUrlKeys;
    }

    public void setPicUrlKeys(ArrayList<String> picUrlKeys) {
        this.picUrlKeys = picUrlKeys;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public String getMendianName() {
        return mendianName;
    }

    public void setMendianName(String mendianName) {
        this.mendianName = mendianName;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
