// Plain stand-in for the Baidu map SDK (search server): places inside a building. Only city
// searches are made here, so none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
