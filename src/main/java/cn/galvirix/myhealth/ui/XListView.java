/*
 * A ListView with a header hint row for pull-to-refresh and a clickable footer hint for loading
 * more. Touch events drive the header: ACTION_DOWN records the start y, and moves while the first
 * row is visible show "pull" or "release" text depending on the distance. An ACTION_UP past the
 * threshold sets the refreshing flag and calls onRefresh. While that flag is set, touches are not
 * tracked, and the caller ends the state with stopRefresh.
 */
package cn.galvirix.myhealth.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvirix.myhealth.R;

/**
 * 下拉刷新、上拉加载的列表
 */
public class XListView extends ListView {
    private TextView mHeaderHint;//头部提示
    private TextView mFooterHint;//底部提示
    private IXListViewListener mListViewListener;
    private boolean mPullRefreshing = false;//是否正在刷新
    /**
     * -1 means no press is being tracked; it is set on down and reset on up or on any other
     * action.
     */
    private float mDownY = -1;
    /**
     * 48 dp in pixels; at density 2.0 this is 96 px.
     */
    private final int mPullHeight;//下拉多少才刷新

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullHeight = (int) (48 * getResources().getDisplayMetrics().density);
        View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        // Header and footer are added as non-selectable rows, so tapping them does not produce an
        // item click.
        addHeaderView(header, null, false);
        View footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        // A footer click is the only thing here that calls onLoadMore; scrolling to the end does
        // not.
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListViewListener != null) {
                    mListViewListener.onLoadMore();
                }
            }
        });
        addFooterView(footer, null, false);
    }

    /** 是否显示底部的"查看更多" */
    public void setPullLoadEnable(boolean enable) {
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /** 刷新结束, 收起头部 */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderHint.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a refresh, gestures go straight to ListView, so scrolling still works but no
        // second refresh can start.
        if (!mPullRefreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 在顶部往下拉
                    if (mDownY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() > mDownY) {
                        mHeaderHint.setVisibility(View.VISIBLE);
                        // With density 2 the threshold is 96 px: down at y=100 and a move to y=150
                        // shows "下拉刷新", while a move to y=200 shows "松开刷新数据".
                        mHeaderHint.setText(ev.getY() - mDownY >= mPullHeight ? "松开刷新数据" : "下拉刷新");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The release is judged on its own distance, so a drag that passed the
                    // threshold and came back below it hides the header instead of refreshing.
                    if (mDownY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - mDownY >= mPullHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在加载...");
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        mHeaderHint.setVisibility(View.GONE);
                    }
                    mDownY = -1;
                    break;
                default:
                    // getAction() is compared unmasked, so ACTION_CANCEL and the multi-touch
                    // pointer actions all land here, hiding the header and dropping the tracked
                    // press.
                    mHeaderHint.setVisibility(View.GONE);
                    mDownY = -1;
                    break;
            }
        }
        // ListView always gets the event as well, so normal scrolling and item clicks keep working
        // alongside the pull handling.
        return super.onTouchEvent(ev);
    }

    /** 下拉刷新、上拉加载的回调 */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
