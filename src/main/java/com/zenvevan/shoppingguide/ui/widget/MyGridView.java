/*
 * GridView that measures itself to the height of all its rows, so an outer scrolling parent does
 * the scrolling.
 */
package com.zenvevan.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部条目、不自身滚动的GridView，用于ScrollView等滚动布局中
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large size makes the grid report its full content height
        // instead of the parent's limit. The shift keeps the size clear of the bits MeasureSpec
        // uses for the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
