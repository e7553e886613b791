/*
 * Pages between the two stacked children by scrolling this layout itself, from 0 to its height,
 * without moving the children. onInterceptTouchEvent watches touches that are headed for the
 * children. It claims the gesture once shouldStartDrag, through the recursive canScroll, finds the
 * page's content at its edge, and onTouchEvent then follows the finger with scrollTo. On release,
 * release picks a page from the distance and from the speed read from a VelocityTracker, then
 * hands the rest of the move to a Scroller that computeScroll steps frame by frame. Both touch
 * methods share the dragging flag, the touch-down point, the page index and the tracker.
 */
package com.belvoro.duke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-size pages stacked vertically: the first child on top, the second below it. On the top
 * page, dragging up once its content cannot scroll further down pulls the lower page in; on the
 * lower page, dragging down once its content is at its top brings the top page back. A drag past
 * a sixth of the height, or a quick flick, completes the change; a shorter one springs back.
 * ShowNextPageNotifier hears each time the lower page is reached.
 */
public class DragLayout extends ViewGroup {

    /**
     * Told when a drag brings the lower page in.
     */
    public interface ShowNextPageNotifier {
        /**
         * Called from release once for each drag that moves from the top page to the lower one, as
         * soon as the settle animation starts rather than when it ends.
         */
        void onDragNext();
    }

    private static final int ANIMATION_MS = 350;

    /**
     * Animates the settle after a release. computeScroll reads it each frame, and while it runs a
     * new touch catches the pages and onLayout leaves the scroll alone.
     */
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Release speed in pixels per second beyond which a release counts as a flick: 600 dp per
     * second, e.g. 1200 at density 2, matching tracker velocities computed in 1000 ms units.
     */
    private final int flingVelocity;
    private VelocityTracker velocityTracker;
    private ShowNextPageNotifier nextPageListener;

    /**
     * 0: the top page is shown, 1: the lower page.
     */
    private int page;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * Finger y of the previous applied move, so each move scrolls by the change since then. It is
     * reset when a drag starts, so the travel inside the touch slop does not show up as a jump.
     */
    private float lastY;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        flingVelocity = (int) (600 * getResources().getDisplayMetrics().density);
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * height, width, (i + 1) * height);
        }
        // After a size change with no animation running, the scroll is re-aligned to the current
        // page, e.g. page 1 at a new height of 1000 scrolls to 1000; otherwise the old offset
        // would show parts of both pages.
        if (changed && scroller.isFinished()) {
            scrollTo(0, page * height);
        }
    }

    private View topPage() {
        return getChildAt(0);
    }

    private View bottomPage() {
        return getChildAt(1);
    }

    /**
     * Whether this drag (dy: finger movement since the touch went down) should move the pages.
     */
    private boolean shouldStartDrag(float x, float y, float dx, float dy) {
        // Refuses with fewer than two pages, while the vertical travel is still within the touch
        // slop, or when the move is more sideways than vertical.
        if (getChildCount() < 2 || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        float localY = y + getScrollY();
        float localX = x + getScrollX();
        // Finger moving up on the top page: take over only if the content under the finger can
        // scroll no further down; the lower page mirrors this for a downward move.
        if (page == 0 && dy < 0) {
            View top = topPage();
            return !canScroll(top, 1, localX - top.getLeft(), localY - top.getTop());
        }
        if (page == 1 && dy > 0) {
            View bottom = bottomPage();
            return !canScroll(bottom, -1, localX - bottom.getLeft(), localY - bottom.getTop());
        }
        return false;
    }

    /**
     * Whether the view, or a view inside it under the point (x, y in the view's coordinates), can
     * still scroll in the direction (1: down the content, -1: up).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, so those drawn on top come first. Only a
            // child containing the point is checked, with the point converted into its coordinates
            // using the group's scroll and the child's translation.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                // A touch that lands while the pages still animate is claimed at once, without
                // waiting for the slop.
                dragging = !scroller.isFinished();
                if (dragging) {
                    // Catch the pages while they are still moving.
                    scroller.abortAnimation();
                }
                trackVelocity(ev);
                return dragging;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                // Uses the same start test as onTouchEvent. Returning true takes the rest of the
                // gesture from the child, which gets a cancel.
                if (!dragging && shouldStartDrag(ev.getX(), ev.getY(), ev.getX() - downX, ev.getY() - downY)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldStartDrag(ev.getX(), ev.getY(), ev.getX() - downX, ev.getY() - downY)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    // A finger moving up lowers y and raises the scroll: at scroll 0, a move from
                    // y 500 to 440 gives 60. The result is clamped between the top page (0) and
                    // the lower page (height).
                    int target = Math.round(getScrollY() - (ev.getY() - lastY));
                    scrollTo(0, Math.max(0, Math.min(getHeight(), target)));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Units of 1000 give pixels per second, the unit of flingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    release(velocityTracker.getYVelocity());
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag settles by distance alone, as if released at no speed.
                    release(0);
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
        }
        return true;
    }

    /**
     * Ends a drag: settles on the page the drag went far or fast enough towards.
     */
    private void release(float velocityY) {
        int height = getHeight();
        int threshold = height / 6;
        int scrollY = getScrollY();
        int target;
        if (page == 0) {
            // Goes to the lower page if pulled past a sixth of the height or flicked up faster
            // than flingVelocity, unless flicked down that fast. At height 1200 (threshold 200)
            // and scroll 300, speed 0 gives 1; the same scroll flicked down at 1500 with
            // flingVelocity 1200 gives 0.
            target = (scrollY > threshold || velocityY < -flingVelocity) && velocityY <= flingVelocity ? 1 : 0;
        } else {
            // The mirrored test, where the distance pulled down is the height minus the scroll.
            target = (height - scrollY > threshold || velocityY > flingVelocity) && velocityY >= -flingVelocity ? 0 : 1;
        }
        boolean reachedNext = page == 0 && target == 1;
        page = target;
        scroller.startScroll(0, scrollY, 0, target * height - scrollY, ANIMATION_MS);
        invalidate();
        if (reachedNext && nextPageListener != null) {
            nextPageListener.onDragNext();
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves to its current y and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
