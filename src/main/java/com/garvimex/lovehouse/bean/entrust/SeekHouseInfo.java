package com.garvimex.lovehouse.bean.entrust;

/**
 * 一次带看记录
 */
public class SeekHouseInfo {
    private String assigneeName; // 带看经纪人
    private String assigneeTel;
    private String assigneePic;
    private String date; // 带看时间

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public String getAssigneeTel() {
        return assigneeTel;
    }

    public void setAssigneeTel(String assigneeTel) {
        this.assigneeTel = assigneeTel;
    }

    public String getAssigneePic() {
        return assigneePic;
    }

    public void setAssigneePic(String assigneePic) {
        this.assigneePic = assigneePic;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
