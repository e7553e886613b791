// Plain stand-in for the Baidu map SDK (renderer): a marker image, read from a drawable resource
// when first needed.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = BitmapDescriptorFactory.decode(resId);
        }
        return bitmap;
    }
}
