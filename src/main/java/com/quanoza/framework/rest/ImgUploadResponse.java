package com.quanoza.framework.rest;

/**
 * 图片上传的返回，status 为 1 表示上传成功。
 */
public class ImgUploadResponse extends Response {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
