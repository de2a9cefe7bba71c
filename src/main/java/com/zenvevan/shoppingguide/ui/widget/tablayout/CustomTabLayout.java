/*
 * Scrolling tab bar for a ViewPager. Its tabs sit in one horizontal strip built from the adapter's
 * page titles. A page listener keeps the selected tab's text size, alpha and scroll position in
 * step with the pager. setViewPager must run before notifyDataSetChanged, and notifyDataSetChanged
 * must run again whenever the adapter's pages change.
 */
package com.zenvevan.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签显示页标题，点击标签切换页面，翻页时选中对应标签并滚动到可见处
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private ViewPager viewPager;
    /**
     * Both sizes default to 15 sp, so until setTabTextSize sets different sizes, selection changes
     * only the alpha.
     */
    private float selectedTextSize = 15, normalTextSize = 15;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /*** 选中与未选中标签的文字大小(sp) ***/
    public void setTabTextSize(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
    }

    /*** 选中标签滚动到的位置相对标签左边的偏移(px) ***/
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Tab clicks only change the pager's page. This listener then moves the highlight, so
        // swipes and clicks follow the same path.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    /*** 按ViewPager的页重建标签 ***/
    public void notifyDataSetChanged() {
        // Old tabs are removed first. With no adapter the strip stays empty, and selectTab finds
        // no child to scroll to.
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Converts 10 dp of side padding to pixels for the screen's density, for example 20 px
            // at a density of 2.0.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The new tabs start unselected, so the highlight is reapplied to the pager's current
        // page.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(i == position ? selectedTextSize : normalTextSize);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        View selected = strip.getChildAt(position);
        if (selected != null) {
            // The scroll target is the tab's left edge plus the offset, floored at 0. A tab at 300
            // px with offset -120 scrolls to 180, and one at 50 px scrolls to 0. A position with
            // no tab skips scrolling.
            smoothScrollTo(Math.max(0, selected.getLeft() + scrollOffset), 0);
        }
    }
}
