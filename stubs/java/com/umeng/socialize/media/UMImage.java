// Plain stand-in for the Umeng share SDK (sign-in service): an image to share, from a drawable resource.
// Nothing here draws it, so neither the resource nor the thumbnail is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle {
        SCALE
    }

    /**
     * How the image is shrunk before it is handed to a platform.
     */
    public CompressStyle compressStyle = CompressStyle.SCALE;

    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }
}
