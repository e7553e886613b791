// Plain stand-in for the Umeng share SDK (sign-in service): an image to share, from a drawable resource.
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

    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public int getResId() {
        return resId;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
