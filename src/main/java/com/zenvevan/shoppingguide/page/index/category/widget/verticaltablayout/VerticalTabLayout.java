/*
 * A scrolling vertical column of checkable tabs. setTabAdapter rebuilds the column from a
 * TabAdapter and selects the first tab without notifying listeners. A click calls selectTab with
 * notify set: it checks only the clicked tab and reports to every listener either a selection or,
 * if that tab was already selected, a reselection. setTabSelected moves the selection without
 * firing listeners.
 */
package com.zenvevan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 纵向标签栏：标签由TabAdapter提供，点击选中并通知监听者
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout container;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read only while tabs are being added, so setTabHeight must be called before setTabAdapter to
     * take effect.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Set to -1 for each new adapter. selectTab(0, false) then sets it to 0, so a later click on
     * the first tab reports onTabReselected.
     */
    private int selected = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabItem tab, int position);

        void onTabReselected(CheckableTabItem tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        CheckableTabItem getTab(Context context, int position);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabAdapter(TabAdapter adapter) {
        container.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copy captured by the click listener, so each tab reports its own index.
            final int position = i;
            CheckableTabItem tab = adapter.getTab(getContext(), i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position, true);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            selectTab(0, false);
        }
    }

    /*** 选中标签，不通知监听者 ***/
    public void setTabSelected(int position) {
        selectTab(position, false);
    }

    private void selectTab(int position, boolean notify) {
        CheckableTabItem tab = (CheckableTabItem) container.getChildAt(position);
        for (int i = 0; i < container.getChildCount(); i++) {
            ((CheckableTabItem) container.getChildAt(i)).setChecked(i == position);
        }
        // Worked out before selected is overwritten. With selected = 2, clicking tab 2 gives true
        // and clicking tab 3 gives false.
        boolean reselected = position == selected;
        selected = position;
        for (OnTabSelectedListener listener : listeners) {
            // With notify false the loop stops at once and no listener runs. The checked states
            // and selected are updated either way.
            if (!notify) {
                break;
            }
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }
}
