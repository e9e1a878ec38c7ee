package com.garvimex.lovehouse.bean.rent;

import com.garvimex.lovehouse.bean.base.Request;

/**
 * 发布出租房源（第一步）请求的基类，只有它的 _ 子类；没有页面发送它，所以不带路径。
 */
public class ReleasedRentFirstRequest extends Request {
}
