package com.belvoro.duke.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * description: Glide 图片加载
 * The path may be a URL or a local file path. A load for an activity that is finishing or
 * destroyed is skipped, since Glide refuses it.
 */
public class GlideUtils {

    //加载图片
    public static void loadImageView(Context context, String path, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Shows placeholderResId while loading and errorResId if the load fails.
     */
    public static void loadImageViewLoding(Context context, String path, ImageView imageView, int placeholderResId, int errorResId) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderResId).error(errorResId).into(imageView);
    }

    /**
     * For avatars. These sit in round image views, which cannot draw Glide's cross-fade, so the
     * picture is set without animation.
     */
    public static void loadImageViewHead(Context context, String path, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
