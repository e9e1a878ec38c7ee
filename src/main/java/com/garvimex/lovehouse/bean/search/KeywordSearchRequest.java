/*
 * Request bound to /Search/keywordService.rest, adding nothing else to SearchRequest.
 */
package com.garvimex.lovehouse.bean.search;

import unnamed.RequestPath;

@RequestPath(value = "/Search/keywordService.rest")
public class KeywordSearchRequest extends SearchRequest{

        
}
