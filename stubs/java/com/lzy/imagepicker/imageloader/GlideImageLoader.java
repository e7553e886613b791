// Small working replacement, written for this app, of the imagepicker library's
// GlideImageLoader.
package com.lzy.imagepicker.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Shows an image, from a file path or a web address, in an ImageView with Glide.
 */
public class GlideImageLoader {

    /**
     * width and height, when above 0, are the size the image is decoded at.
     */
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DrawableRequestBuilder<?> request;
        if (path != null && path.startsWith("/")) {
            request = Glide.with(activity).load(Uri.fromFile(new File(path)));
        } else {
            request = Glide.with(activity).load(path);
        }
        request = request.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
