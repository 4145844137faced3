// Working replacement for support-v4's SwipeRefreshLayout (absent from support-v4 r7): a vertical
// LinearLayout whose children come from the layout, topped by a small "refreshing" label. A downward
// pull while its first content child cannot scroll up calls OnRefreshListener.onRefresh() and shows the
// label until setRefreshing(false). The label takes the first colour given to setColorScheme.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView label;
    private final int touchSlop;
    private final int pullThreshold;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;

    /**
     * Only this two-argument constructor exists here, while the support library's class also has
     * one taking just a Context.
     */
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (64 * density);
        label = new TextView(context);
        label.setText("正在刷新...");
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        label.setVisibility(refreshing ? VISIBLE : GONE);
    }

    /** Takes colour resource ids; the refreshing label uses the first. */
    public void setColorScheme(int... colorResIds) {
        // The support library uses every given colour for its spinning progress indicator; here
        // only the first colours the label and the rest are ignored.
        label.setTextColor(getResources().getColor(colorResIds[0], getContext().getTheme()));
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != label) {
                return !child.canScrollVertically(-1);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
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
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX) && contentAtTop()) {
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulled = dragging && ev.getY() - downY >= pullThreshold;
                dragging = false;
                if (pulled) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
