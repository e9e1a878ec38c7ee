package com.garvimex.lovehouse.bean.mine;

import com.quanoza.framework.rest.Response;

/**
 * 意见反馈获取Response
 */
public class FeedbackResponse extends Response {
}
