/*
 * One page of the main screen, built without an activity lifecycle of its own. The constructor
 * inflates view_base_pager and keeps handles on the title parts and the content frame. The host
 * shows mRootView and calls initData, whose default does nothing, so subclasses override it to
 * fill flContent.
 */
package com.tech.zhigaowushang.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.zhigaowushang.R;

/**
 * 主界面的一页：标题栏 + 内容区flContent，子类在initData中填充内容
 */
public class JSLBasePager {
    /**
     * Simple name of the runtime subclass, so each page's logs carry that page's own name.
     */
    public String TAG = getClass().getSimpleName();
    public Activity mActivity;
    /** 整页的根布局，由宿主界面显示 */
    public View mRootView;
    /** 整个顶部区域 */
    public LinearLayout titleLayoutTop;
    /** 标题栏 */
    public RelativeLayout titleLayout;
    /** 标题栏左侧按钮区 */
    public LinearLayout leftLayout;
    public TextView tvTitle;
    /** 内容区 */
    public FrameLayout flContent;

    public JSLBasePager(Activity activity) {
        mActivity = activity;
        mRootView = View.inflate(activity, R.layout.view_base_pager, null);
        titleLayoutTop = (LinearLayout) mRootView.findViewById(R.id.pager_title_top);
        titleLayout = (RelativeLayout) mRootView.findViewById(R.id.pager_title_layout);
        leftLayout = (LinearLayout) mRootView.findViewById(R.id.pager_left_layout);
        tvTitle = (TextView) mRootView.findViewById(R.id.pager_title);
        flContent = (FrameLayout) mRootView.findViewById(R.id.pager_content);
    }

    /** 加载本页数据并填充flContent */
    public void initData() {
    }
}
