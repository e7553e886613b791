// Small working replacement, written for this app, of the autolayout library's AutoUtils.
package com.zhy.autolayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Scales a view laid out for a 720 px wide design to this screen: its fixed width and height,
 * its margins and its padding are multiplied by the screen width over 720. Only the view given
 * is changed, once (a second call on the same view does nothing); MATCH_PARENT and
 * WRAP_CONTENT stay as they are.
 */
public class AutoUtils {

    private static final int DESIGN_WIDTH = 720;

    /**
     * The views already scaled (held weakly, so they can still be collected).
     */
    private static final Set<View> SCALED = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<View, Boolean>()));

    private AutoUtils() {
    }

    public static void auto(View view) {
        if (view == null || !SCALED.add(view)) {
            return;
        }
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        float scale = dm.widthPixels / (float) DESIGN_WIDTH;

        view.setPadding(scaled(view.getPaddingLeft(), scale), scaled(view.getPaddingTop(), scale),
                scaled(view.getPaddingRight(), scale), scaled(view.getPaddingBottom(), scale));

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.width > 0) {
            lp.width = scaled(lp.width, scale);
        }
        if (lp.height > 0) {
            lp.height = scaled(lp.height, scale);
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = scaled(mlp.leftMargin, scale);
            mlp.topMargin = scaled(mlp.topMargin, scale);
            mlp.rightMargin = scaled(mlp.rightMargin, scale);
            mlp.bottomMargin = scaled(mlp.bottomMargin, scale);
        }
        view.setLayoutParams(lp);
    }

    /**
     * A design size on this screen; a size that was not 0 stays at least 1 px.
     */
    private static int scaled(int designPx, float scale) {
        if (designPx == 0) {
            return 0;
        }
        int value = Math.round(designPx * scale);
        if (value == 0) {
            return designPx > 0 ? 1 : -1;
        }
        return value;
    }
}
