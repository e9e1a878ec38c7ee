/*
 * Request annotated with the notice-count path; carries a user id.
 */
package com.garvimex.lovehouse.bean.message;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath(path = "/notice/getNoticeNums.rest")
public class NoticeRequest extends Request {
    private long userId;
}
