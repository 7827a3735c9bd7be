// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase of the Android-PullToRefresh
// library (not served as a jar): a small working replacement with the members the game calls. A
// drag past the start or the end of the refreshable view, where the mode allows it, moves the
// view with the finger and, when let go far enough, calls the refresh listener; the view stays
// refreshing until onRefreshComplete. It draws no header or footer.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/** A view of type T that can be pulled past its start or its end to ask for a refresh. */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls are allowed. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** The axis along which the refreshable view scrolls and is pulled. */
    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Told of a pull in either direction. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told of a pull from the start (down) and a pull from the end (up) separately. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The finger moves this many pixels for each pixel the view moves. */
    static final float FRICTION = 2.0f;

    /** How far, in dp, the view has to be pulled to ask for a refresh. */
    static final int REFRESH_DISTANCE_DP = 48;

    T refreshableView;
    Mode mode = Mode.PULL_FROM_START;
    OnRefreshListener<T> onRefreshListener;
    OnRefreshListener2<T> onRefreshListener2;
    boolean refreshing;

    private final int touchSlop;
    private final int refreshDistance;
    private boolean dragging;
    private boolean pullFromStart;
    private float initialX, initialY, lastX, lastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = Math.round(REFRESH_DISTANCE_DP
                * context.getResources().getDisplayMetrics().density);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    /** True when the view shows its very start, so a pull from the start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its very end, so a pull from the end may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * The library's setPullToRefreshEnabled under its shrunk name: true allows the pull from the
     * start, false allows none.
     */
    public final void L(boolean enable) {
        setMode(enable ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh a pull started; the view may be pulled again. */
    public final void onRefreshComplete() {
        refreshing = false;
        scrollTo(0, 0);
    }

    private boolean horizontal() {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullFromStart() && !mode.permitsPullFromEnd()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragging = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialX = lastX = event.getX();
            initialY = lastY = event.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && !refreshing && !dragging) {
            float diff = horizontal() ? event.getX() - lastX : event.getY() - lastY;
            float across = horizontal() ? event.getY() - lastY : event.getX() - lastX;
            if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(across)) {
                if (diff > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    startDrag(event, true);
                } else if (diff < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    startDrag(event, false);
                }
            }
        }
        return dragging;
    }

    private void startDrag(MotionEvent event, boolean fromStart) {
        dragging = true;
        pullFromStart = fromStart;
        lastX = event.getX();
        lastY = event.getY();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                lastY = event.getY();
                int pull = pullDistance();
                if (horizontal()) {
                    scrollTo(pullFromStart ? -pull : pull, 0);
                } else {
                    scrollTo(0, pullFromStart ? -pull : pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean far = pullDistance() >= refreshDistance;
                scrollTo(0, 0);
                if (far && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    callRefreshListener();
                }
                return true;
            default:
                return true;
        }
    }

    /** How far the view is pulled now, in pixels, in the direction of the pull. */
    private int pullDistance() {
        float moved = horizontal() ? lastX - initialX : lastY - initialY;
        if (!pullFromStart) {
            moved = -moved;
        }
        return Math.round(Math.max(moved, 0) / FRICTION);
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pullFromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
