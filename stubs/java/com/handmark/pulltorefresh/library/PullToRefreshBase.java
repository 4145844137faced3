// Working replacement for Android-PullToRefresh's PullToRefreshBase: a vertical LinearLayout holding a
// small header TextView and the refreshable view. Pulling down while the view is at its top shows the
// header and, once pulled far enough and released, calls OnRefreshListener.onRefresh(this) and shows a
// refreshing label until onRefreshComplete(). Only the start (header) side exists (Mode.PULL_FROM_START).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String RELEASE_LABEL = "松开刷新";
    private static final String REFRESHING_LABEL = "正在刷新...";

    private final T refreshableView;
    private final TextView header;
    private final int touchSlop;
    private final int pullThreshold;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence lastUpdatedLabel;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 48dp pull arms the refresh in this stub; the library measures the pull against
        // the size of its header layout instead.
        pullThreshold = (int) (48 * density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the view the user scrolls (the ListView for PullToRefreshListView). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        // PULL_FROM_START is the only mode: the header is always the pull side.
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        // The header disappears at once in this stub; the library scrolls it back out of sight
        // smoothly.
        header.setVisibility(GONE);
    }

    /** Texts of both sides; only the start (header) side exists here. */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** Texts of the chosen sides; the end side is never shown in PULL_FROM_START mode. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) {
                    pullLabel = label;
                    if (!refreshing) {
                        showLabel(pullLabel);
                    }
                }
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) {
                    lastUpdatedLabel = label;
                    showLabel(refreshing ? REFRESHING_LABEL : pullLabel);
                }
            }
        };
    }

    private void showLabel(CharSequence label) {
        // The last-updated text becomes a second line of the one header TextView; the library
        // shows it in a separate text view under the main label.
        header.setText(lastUpdatedLabel == null || lastUpdatedLabel.length() == 0
                ? label : label + "\n" + lastUpdatedLabel);
    }

    private boolean atTop() {
        return !refreshableView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh this stub lets the list take the touches and scroll; by default the
        // library eats move events while refreshing.
        if (refreshing || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX) && atTop()) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || !isEnabled()) {
            return false;
        }
        // onInterceptTouchEvent has seen the ACTION_DOWN and kept where it was.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dy > touchSlop && atTop()) {
                    dragging = true;
                }
                if (dragging) {
                    // The header just appears at its full height in this stub; in the library the
                    // header and list move down with the finger and slide back afterwards.
                    header.setVisibility(dy > 0 ? VISIBLE : GONE);
                    showLabel(dy >= pullThreshold ? RELEASE_LABEL : pullLabel);
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulled = dragging && dy >= pullThreshold;
                dragging = false;
                if (pulled) {
                    refreshing = true;
                    showLabel(REFRESHING_LABEL);
                    header.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                header.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }
}
