// Plain stand-in for the Baidu map SDK (renderer): start-up of the map SDK. Nothing needs setting up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
