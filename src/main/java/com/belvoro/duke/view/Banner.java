package com.belvoro.duke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image carousel: a ViewPager of images loaded from URLs, advancing by itself every delay time
 * and wrapping from the last image to the first, with a row of dots for the current image.
 *
 * Positions given to the callers are 1-based: the first image is position 1.
 */
public class Banner extends FrameLayout {

    /**
     * Banner styles for setBannerStyle.
     */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    /**
     * Places of the dots for setIndicatorGravity.
     */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /**
     * Told which image (1-based) is shown whenever it changes.
     */
    public interface CallBack {
        void onScrollChang(int index);
    }

    /**
     * Told of a tap on an image, with its 1-based position.
     */
    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final IndicatorView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object[] images = new Object[0];
    private int delayTime = 2000;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = CENTER;
    private CallBack callBack;
    private OnBannerClickListener bannerClickListener;
    private int lastReportedIndex = -1;
    private boolean playing;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (images.length > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        lp.leftMargin = dp(12);
        lp.rightMargin = dp(12);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int index = toRealIndex(position);
                indicator.setCurrent(index - 1);
                reportIndex(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The two extra pages at the ends show the last and first image; once the pager
                // rests on one, it jumps to the real page of that image.
                if (state == ViewPager.SCROLL_STATE_IDLE && images.length > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(images.length, false);
                    } else if (current == images.length + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        updateIndicator();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * NOT_INDICATOR (0) hides the dots, CIRCLE_INDICATOR (1) shows them.
     */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        updateIndicator();
    }

    /**
     * LEFT (5), CENTER (6) or RIGHT (7) along the bottom edge.
     */
    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        int horizontal = Gravity.CENTER_HORIZONTAL;
        if (gravity == LEFT) {
            horizontal = Gravity.LEFT;
        } else if (gravity == RIGHT) {
            horizontal = Gravity.RIGHT;
        }
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
    }

    /**
     * Time in milliseconds each image stays before the next one slides in.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = Math.max(500, delayTime);
        if (playing) {
            startAutoPlay();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    /**
     * Shows these images (URLs, or anything Glide loads) from the first one and starts the
     * automatic advance. Replaces any images shown before; null or empty shows none.
     */
    public void setImages(Object[] imageList) {
        stopAutoPlay();
        images = imageList == null ? new Object[0] : imageList.clone();
        lastReportedIndex = -1;
        viewPager.setAdapter(new ImageAdapter());
        indicator.setCount(images.length);
        updateIndicator();
        if (images.length == 0) {
            return;
        }
        // The pager tells of the first page at once; mark it as told so that only the post
        // below reports it.
        lastReportedIndex = 1;
        viewPager.setCurrentItem(images.length > 1 ? 1 : 0, false);
        lastReportedIndex = -1;
        indicator.setCurrent(0);
        // The first image is reported on the next turn of the main loop, so that a caller which
        // sets up what the callback reads right after setImages has done so.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (images.length > 0) {
                    reportIndex(toRealIndex(viewPager.getCurrentItem()));
                }
            }
        });
        startAutoPlay();
    }

    private int toRealIndex(int pagerPosition) {
        int count = images.length;
        if (count <= 1) {
            return 1;
        }
        if (pagerPosition == 0) {
            return count;
        }
        if (pagerPosition == count + 1) {
            return 1;
        }
        return pagerPosition;
    }

    private void reportIndex(int index) {
        if (index != lastReportedIndex) {
            lastReportedIndex = index;
            if (callBack != null) {
                callBack.onScrollChang(index);
            }
        }
    }

    private void updateIndicator() {
        indicator.setVisibility(bannerStyle == CIRCLE_INDICATOR && images.length > 1 ? VISIBLE : GONE);
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlay);
        playing = images.length > 1;
        if (playing) {
            handler.postDelayed(autoPlay, delayTime);
        }
    }

    private void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlay);
    }

    /**
     * A finger on the banner holds the automatic advance until it lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = images.length;
            return count > 1 ? count + 2 : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = toRealIndex(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        bannerClickListener.OnBannerClick(v, index);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Object image = images[index - 1];
            if (image != null) {
                Glide.with(container.getContext()).load(image).centerCrop().into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            Glide.clear(view);
            container.removeView(view);
        }
    }

    /**
     * Row of dots, the current one white and larger, the others translucent white, each with a
     * faint dark rim so they stay visible on light images.
     */
    private static class IndicatorView extends View {
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius;
        private final float selectedRadius;
        private final float gap;
        private int count;
        private int current;

        IndicatorView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            radius = 3f * density;
            selectedRadius = 4f * density;
            gap = 8f * density;
            rim.setStyle(Paint.Style.STROKE);
            rim.setStrokeWidth(Math.max(1f, density / 2f));
            rim.setColor(0x55000000);
        }

        void setCount(int count) {
            this.count = count;
            current = 0;
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = (int) (count * selectedRadius * 2 + Math.max(0, count - 1) * gap + 2);
            int height = (int) (selectedRadius * 2 + 2);
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cy = getHeight() / 2f;
            float x = 1 + selectedRadius;
            for (int i = 0; i < count; i++) {
                boolean selected = i == current;
                float r = selected ? selectedRadius : radius;
                fill.setColor(selected ? 0xFFFFFFFF : 0x99FFFFFF);
                canvas.drawCircle(x, cy, r, fill);
                canvas.drawCircle(x, cy, r, rim);
                x += selectedRadius * 2 + gap;
            }
        }
    }
}
