/*
 * Empty request whose annotation targets /Search/supportCityService.rest.
 */
package com.garvimex.lovehouse.bean.city;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.RestPath;

@RestPath(path = "/Search/supportCityService.rest")
public class SupportCityServiceRequest extends Request {

}
