/*
 * Response to an image upload that adds the parsed ImgData payload, under data, to the fields of
 * ImgUploadResponse.
 */
package com.garvimex.lovehouse.bean.complain;

import com.quanoza.framework.rest.ImgUploadResponse;

public class ComplainUploadImgResponse extends ImgUploadResponse {
    ImgData data;

    public ImgData getData() {
        return data;
    }

    public void setData(ImgData data) {
        this.data = data;
    }

}
