// Plain stand-in for the Baidu map SDK (renderer): a description of something to put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
