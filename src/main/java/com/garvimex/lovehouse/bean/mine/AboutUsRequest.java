/*
 * Field-less request; its annotated path is all that distinguishes it.
 */
package com.garvimex.lovehouse.bean.mine;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath(path="/user/aboutIwjw.rest")
public class AboutUsRequest extends Request {

}
