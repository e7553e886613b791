// Plain stand-in for the Baidu map SDK (search server): the details of one place. Only city
// searches are made here, so none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
