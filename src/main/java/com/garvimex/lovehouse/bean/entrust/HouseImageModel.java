package com.garvimex.lovehouse.bean.entrust;

/**
 * 房源图片
 */
public class HouseImageModel {
    private String imgUrl;
    private String description;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
