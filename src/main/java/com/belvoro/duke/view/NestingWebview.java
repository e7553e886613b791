package com.belvoro.duke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for use inside a ScrollView: it measures itself to the height of the whole page, so the
 * outer view does the scrolling.
 */
public class NestingWebview extends WebView {

    public NestingWebview(Context context) {
        super(context);
    }

    public NestingWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestingWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
