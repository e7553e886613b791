// Plain stand-in for the Baidu map SDK (search server): a city suggested for a keyword.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
