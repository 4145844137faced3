// Working replacement for jfeinstein's SlidingMenu (com.slidingmenu.lib.SlidingMenu), left menu only.
// attachToActivity moves the activity's content views into this FrameLayout, which takes their place
// under android.R.id.content; setMenu inflates the menu layout into it, hidden. toggle() shows the menu
// on the left (width = this view's width minus the behind offset) and shifts the content right, or hides
// it again. No slide animation. With TOUCHMODE_FULLSCREEN a rightward swipe on the content opens the menu
// (unless a view under the finger can scroll left); a leftward swipe or a tap on the visible content closes it.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout content;
    private final int touchSlop;
    private View menu;
    private int behindOffset;
    /**
     * Starting at 0, only TOUCHMODE_FULLSCREEN swipes the menu open; the library defaults to
     * margin mode, which opens it from the left edge.
     */
    private int touchModeAbove;
    private boolean showing;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only LEFT exists. */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /** There is no slide animation, so the fade has nothing to act on. */
    public void setFadeEnabled(boolean enabled) {
    }

    public void setFadeDegree(float degree) {
    }

    /** Only SLIDING_CONTENT: wraps the views under android.R.id.content. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            content.addView(child, child.getLayoutParams());
        }
        root.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(menuWidth(), LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void toggle() {
        setShowing(!showing);
    }

    private void setShowing(boolean show) {
        showing = show;
        menu.setVisibility(show ? VISIBLE : GONE);
        content.setTranslationX(show ? menuWidth() : 0);
    }

    private int menuWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, width - behindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        menu.getLayoutParams().width = Math.max(0, (width > 0 ? width
                : getResources().getDisplayMetrics().widthPixels) - behindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        content.setTranslationX(showing ? menuWidth() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // While open, touches on the visible strip of content belong to the menu.
                return showing && ev.getX() >= menuWidth();
            case MotionEvent.ACTION_MOVE:
                // Once this returns true the rest of the gesture comes to onTouchEvent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
                    boolean close = showing && dx < 0;
                    boolean open = !showing && dx > 0 && touchModeAbove == TOUCHMODE_FULLSCREEN
                            && !canScrollLeft(content, (int) downX, (int) downY);
                    return close || open;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // onInterceptTouchEvent has seen the ACTION_DOWN and kept where it was.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return showing || touchModeAbove == TOUCHMODE_FULLSCREEN;
            case MotionEvent.ACTION_UP:
                if (!showing && dx > 4 * touchSlop && touchModeAbove == TOUCHMODE_FULLSCREEN) {
                    setShowing(true);
                } else if (showing && (dx < -4 * touchSlop
                        || Math.abs(dx) <= touchSlop && downX >= menuWidth())) {
                    setShowing(false);
                }
                return true;
            default:
                return true;
        }
    }

    /** Whether a view under (x, y), given in the coordinates of v, can scroll its content to the left. */
    private static boolean canScrollLeft(View v, int x, int y) {
        if (v.canScrollHorizontally(-1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int cx = x + v.getScrollX() - child.getLeft();
                int cy = y + v.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight() && canScrollLeft(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
