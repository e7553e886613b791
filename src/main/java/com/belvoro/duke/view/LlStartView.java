package com.belvoro.duke.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five small stars showing a rating, the first ones filled up to the level. setLevel fills
 * any LinearLayout this way, such as the rating rows of the service reviews.
 */
public class LlStartView extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public LlStartView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public LlStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the layout's children with five stars, the first level of them filled. Levels below
     * 0 or above 5 show none or all filled.
     */
    public static void setLevel(LinearLayout layout, Context context, int level) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        layout.setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (14 * density + 0.5f);
        int gap = (int) (3 * density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageDrawable(starDrawable(size, i < level ? StarBarTouch.STAR_FILL_COLOR : StarBarTouch.STAR_EMPTY_COLOR));
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            layout.addView(star, lp);
        }
    }

    private static ShapeDrawable starDrawable(int size, int color) {
        Path path = StarBarTouch.starPath(new Path(), size / 2f, size / 2f, size / 2f);
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, size, size));
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setAntiAlias(true);
        return drawable;
    }
}
