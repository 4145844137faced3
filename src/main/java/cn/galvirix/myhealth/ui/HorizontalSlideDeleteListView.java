/*
 * Closes a row left open by HorizontalSlideAdapter when the next touch arrives. While the
 * adapter's mLockOnTouch flag is set, down and move events are consumed and the open mScrollView
 * is scrolled back with FOCUS_LEFT. An up event clears the lock and is then dispatched normally.
 */
package cn.galvirix.myhealth.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.galvirix.myhealth.adapter.HorizontalSlideAdapter;

/**
 * 水平滑动删除的ListView
 */
public class HorizontalSlideDeleteListView extends ListView {

	private HorizontalSlideAdapter mAdapter;

	public HorizontalSlideDeleteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mAdapter != null && mAdapter.mLockOnTouch) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN
					|| ev.getAction() == MotionEvent.ACTION_MOVE) {
				if (mAdapter.mScrollView != null) {
					mAdapter.scrollView(mAdapter.mScrollView, FOCUS_LEFT);
					// Cleared so later events in the same gesture do not scroll the row again.
					mAdapter.mScrollView = null;
				}
				return true;
			}

			if (ev.getAction() == MotionEvent.ACTION_UP) {
				// The up event is not consumed; it falls through to the normal dispatch below.
				mAdapter.mLockOnTouch = false;
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);

		// Any other adapter type fails this cast; a null adapter leaves mAdapter null, which turns
		// the touch lock off.
		mAdapter = (HorizontalSlideAdapter) adapter;
	}

	
}
