/*
 * Inherits all tab behaviour from CustomTabLayout and adds only the XML constructor. Its tabs show
 * whatever titles the attached pager's adapter returns.
 */
package com.zenvevan.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 限时抢场次指示条：每页一项，显示该页标题（场次时间及状态）
 */
public class RecyclerIndicatorView extends CustomTabLayout {
    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
