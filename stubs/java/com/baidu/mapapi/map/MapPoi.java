// Plain stand-in for the Baidu map SDK (renderer): a named place of the base map. This map draws
// no base-map places, so none is ever tapped.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
