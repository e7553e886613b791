// Small working replacement, written for this app, of the handmark pull-to-refresh library's
// PullToRefreshBase: a view that reloads when pulled down at its top and loads more when pulled
// up at its bottom.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout: a small label on top, the refreshable view filling the rest, a small
 * label at the bottom. Dragging down while the refreshable view is at its top (or up while it is
 * at its bottom) opens the label; let go past the label's height and the refresh starts: the
 * label reads 正在刷新 (正在加载 at the bottom) until onRefreshComplete, and the listener is told.
 * The mode says which pulls are allowed; the app's layouts set none and its lists page on
 * pull-up, so a view starts in BOTH.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pulls start a refresh.
     */
    public enum Mode {
        /** Pull down at the top. */
        PULL_FROM_START,
        /** Pull up at the bottom. */
        PULL_FROM_END,
        /** Both pulls. */
        BOTH,
        /** No pull gesture; only setRefreshing starts a refresh. */
        MANUAL_REFRESH_ONLY;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Told of a refresh from either end.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Told which end the refresh came from.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private final T mRefreshableView;
    private final TextView mHeaderLabel;
    private final TextView mFooterLabel;
    private final int mTouchSlop;
    private final int mLabelHeight;

    private Mode mMode = Mode.BOTH;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private int mState = STATE_RESET;
    /** True: the pull (or refresh) is at the top; false: at the bottom. */
    private boolean mFromStart;
    private boolean mIsBeingDragged;
    private float mInitialX;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLabelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());

        mHeaderLabel = createLabel(context);
        mFooterLabel = createLabel(context);
        T refreshable = createRefreshableView(context, attrs);
        super.addView(mHeaderLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshable, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Set last: from here on, views added from a layout go into the refreshable view.
        mRefreshableView = refreshable;
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(Color.parseColor("#999999"));
        label.setVisibility(GONE);
        return label;
    }

    /**
     * Makes the view that scrolls inside this one.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its very top, so a pull down can begin.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the refreshable view shows its very bottom, so a pull up can begin.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * Children given from a layout (or later) go into the refreshable view when it can hold
     * them, as a ScrollView's content does.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof android.widget.AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        mMode = mode != null ? mode : Mode.BOTH;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /**
     * Starts a refresh from the top, as a pull down would, unless a refresh is already running.
     */
    public void setRefreshing() {
        if (isRefreshing()) {
            return;
        }
        mFromStart = true;
        startRefreshing();
    }

    /**
     * Ends the running refresh and closes the label.
     */
    public void onRefreshComplete() {
        mIsBeingDragged = false;
        mState = STATE_RESET;
        setLabelHeight(mHeaderLabel, 0);
        setLabelHeight(mFooterLabel, 0);
    }

    private boolean gesturesAllowed() {
        return isEnabled() && (mMode.allowsStart() || mMode.allowsEnd()) && !isRefreshing();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gesturesAllowed()) {
            mIsBeingDragged = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    /**
     * Begins a pull when the finger went far enough, mostly up or down, towards an end the
     * refreshable view has reached and the mode allows.
     */
    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mInitialY;
        float dx = ev.getX() - mInitialX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mMode.allowsStart() && isReadyForPullStart()) {
            mFromStart = true;
        } else if (dy < 0 && mMode.allowsEnd() && isReadyForPullEnd()) {
            mFromStart = false;
        } else {
            return;
        }
        mIsBeingDragged = true;
        // Measured from here, so the slop does not jump the label open.
        mInitialY = ev.getY();
        mState = STATE_PULLING;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!gesturesAllowed()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch on this layout itself (not taken by the refreshable view).
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                return (mMode.allowsStart() && isReadyForPullStart()) || (mMode.allowsEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(ev);
                }
                if (mIsBeingDragged) {
                    float distance = mFromStart ? ev.getY() - mInitialY : mInitialY - ev.getY();
                    onPull(Math.max(0, Math.round(distance / FRICTION)));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == STATE_RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    private void onPull(int distance) {
        TextView label = mFromStart ? mHeaderLabel : mFooterLabel;
        boolean far = distance >= mLabelHeight;
        mState = far ? STATE_RELEASE_TO_REFRESH : STATE_PULLING;
        if (mFromStart) {
            label.setText(far ? "松开立即刷新" : "下拉刷新");
        } else {
            label.setText(far ? "松开加载更多" : "上拉加载更多");
        }
        setLabelHeight(label, Math.min(distance, mLabelHeight * 3));
    }

    private void startRefreshing() {
        mState = STATE_REFRESHING;
        TextView label = mFromStart ? mHeaderLabel : mFooterLabel;
        label.setText(mFromStart ? "正在刷新..." : "正在加载...");
        setLabelHeight(label, mLabelHeight);
        setLabelHeight(mFromStart ? mFooterLabel : mHeaderLabel, 0);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private static void setLabelHeight(TextView label, int height) {
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        label.setVisibility(height > 0 ? VISIBLE : GONE);
        if (lp.height != height) {
            lp.height = height;
            label.setLayoutParams(lp);
        }
    }
}
