/*
 * Builds a reusable title bar from a layout with a left button, a centered title and a right
 * button. Both constructors inflate the layout and then wire the listeners, and by default the
 * left button finishes the hosting Activity while the right button has no handler. Each setter
 * stores its value and then reapplies every stored text or listener, and the visibility setters
 * switch a part between VISIBLE and GONE.
 */
package cn.galvirix.myhealth.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvirix.myhealth.R;

/**
 * 公用的标题类
 */
public class CommonTitleView extends LinearLayout {
    private Context mContext;
    private Button btLeft;
    private Button btRight;
    private TextView tvTitle;
    private String titleStr;//标题
    private String leftBtStr;//左边按钮标题
    private String rightBtStr;//右边按钮标题
    private OnClickListener leftOnClickListener;
    private OnClickListener rightOnClickListener;

    public CommonTitleView(Context context) {
        super(context);
        mContext = context;
        initView();
        // initView must run first: it looks up the buttons and sets the default left listener that
        // initListener attaches.
        initListener();
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.common_title, this);
        btLeft = (Button) findViewById(R.id.common_title_left_bt);
        btRight = (Button) findViewById(R.id.common_title_right_bt);
        tvTitle = (TextView) findViewById(R.id.common_title_title_tv);
        // Casts the context to Activity when clicked, so this default handler only works when the
        // view is inflated in an Activity.
        leftOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        };
    }

    /**
     * Reapplies all three texts; a null or empty value is skipped, so setting "" leaves the
     * previous text showing.
     */
    private void initStr() {
        if (!TextUtils.isEmpty(titleStr)) {
            tvTitle.setText(titleStr);
        }
        if (!TextUtils.isEmpty(leftBtStr)) {
            btLeft.setText(leftBtStr);
        }
        if (!TextUtils.isEmpty(rightBtStr)) {
            btRight.setText(rightBtStr);
        }
    }

    private void initListener() {
        // A null listener is skipped rather than cleared, so passing null to a setter keeps the
        // handler already on the button.
        if (leftOnClickListener != null) {
            btLeft.setOnClickListener(leftOnClickListener);
        }
        if (rightOnClickListener != null) {
            btRight.setOnClickListener(rightOnClickListener);
        }

    }

    public void setLeftOnClickListener(OnClickListener leftOnClickListener) {
        this.leftOnClickListener = leftOnClickListener;
        initListener();
    }

    public void setRightOnClickListener(OnClickListener rightOnClickListener) {
        this.rightOnClickListener = rightOnClickListener;
        initListener();
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        initStr();
    }

    public void setLeftBtStr(String leftBtStr) {
        this.leftBtStr = leftBtStr;
        initStr();
    }

    public void setRightBtStr(String rightBtStr) {
        this.rightBtStr = rightBtStr;
        initStr();
    }

    /**
     * 设置左边按钮是否可见
     *
     * @param isVisable
     */
    public void setLeftButtonVisable(boolean isVisable) {
        if (isVisable) {
            btLeft.setVisibility(VISIBLE);
        } else {
            // GONE also removes the button from layout, unlike INVISIBLE, which would keep its
            // space.
            btLeft.setVisibility(GONE);
        }
    }

    /**
     * 设置右边按钮是否可见
     *
     * @param isVisable
     */
    public void setRightButtonVisable(boolean isVisable) {
        if (isVisable) {
            btRight.setVisibility(VISIBLE);
        } else {
            btRight.setVisibility(GONE);
        }
    }

    /**
     * 设置中间标题是否可见
     *
     * @param isVisable
     */
    public void setTitleTvVisable(boolean isVisable) {
        if (isVisable) {
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }
}
