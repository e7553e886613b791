// Plain stand-in for the Baidu map SDK (renderer): something on the map; higher zIndex lies on top.
package com.baidu.mapapi.map;

public abstract class Overlay {
    final int zIndex;

    Overlay(int zIndex) {
        this.zIndex = zIndex;
    }
}
