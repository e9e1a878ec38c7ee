package com.garvimex.lovehouse.bean.map;

/**
 * 小区户型图
 */
public class EstateLayoutModel {

    private String smallImage;
    private String bigImage;

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }
}
