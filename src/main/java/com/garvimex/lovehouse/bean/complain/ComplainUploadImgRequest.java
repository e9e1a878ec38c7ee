/*
 * Request body for uploading one complaint image, tagged with its endpoint path. It carries the
 * image as a base64 string plus its length, a time value, a secret value, a storage base path and
 * a flag. The JSONField names set the JSON keys, so the server sees keys such as "App-Time" and
 * "ossBasePath" instead of the Java field names.
 */
package com.garvimex.lovehouse.bean.complain;

import com.alibaba.fastjson.annotation.JSONField;
import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath(path = "/uploadSingleFileEncryBase64OriginalComplain.action")
public class ComplainUploadImgRequest extends Request {
    
    /**
     * Holds the image bytes already base64-encoded as text.
     */
    String fileBytes;       //base64


    /**
     * Kept as a String, so callers convert the numeric length to text themselves.
     */
    String length;

    @JSONField(name = "App-Time")
    String appTime;

    @JSONField(name = "ossBasePath")
    String path;

    /**
     * A String, not a boolean, sent under the same key name.
     */
    @JSONField(name = "isMakeOriginal")
    String isMakeOriginal;
    @JSONField(name = "App-Secret")
    String appSecret;

    public String getFileBytes() {
        return fileBytes;
    }

    public void setFileBytes(String fileBytes) {
        this.fileBytes = fileBytes;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getAppTime() {
        return appTime;
    }

    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIsMakeOriginal() {
        return isMakeOriginal;
    }

    public void setIsMakeOriginal(String isMakeOriginal) {
        this.isMakeOriginal = isMakeOriginal;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
