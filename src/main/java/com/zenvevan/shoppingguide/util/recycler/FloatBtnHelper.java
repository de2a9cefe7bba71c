/*
 * Drives a floating button over a RecyclerView. The constructor registers a listener that, on
 * every scroll-state change, finds the first visible position and calls update. update shows the
 * button only from SHOW_FROM onward. It swaps the position/total counter, shown while scrolling,
 * for the back-to-top view, shown when idle, and it rebinds the back-to-top click. That click
 * jumps to position 0 and hides the button again through update(0, false).
 */
package com.zenvevan.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表悬浮球：列表顶部附近隐藏；滚过之后，滚动中显示当前位置/总数，停下时显示回到顶部，点击回到列表顶部
 */
public class FloatBtnHelper {
    /*** 第一个可见条目的位置不小于该值时显示悬浮球 ***/
    public static final int SHOW_FROM = 6;
    private final RecyclerView list;
    /**
     * The whole floating button; when it is null, update does nothing.
     */
    private final RelativeLayout base;
    /**
     * numBase holds the counters and shows only while scrolling; toTop shows only when idle.
     */
    private final LinearLayout numBase, toTop;
    private final TextView current, total;

    public FloatBtnHelper(RecyclerView list, RelativeLayout base, LinearLayout numBase, TextView current,
                          TextView total, LinearLayout toTop) {
        this.list = list;
        this.base = base;
        this.numBase = numBase;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This fires only when the state changes (dragging, settling, idle), not for every
                // scrolled pixel, so the counter refreshes when scrolling starts or stops.
                update(firstVisiblePosition(recyclerView), newState != RecyclerView.SCROLL_STATE_IDLE);
            }
        });
    }

    /**
     * For a staggered grid this takes the smallest first position across spans, so spans at [7, 6]
     * give 6. Any other manager must be a LinearLayoutManager or a subclass such as
     * GridLayoutManager, or the cast fails.
     */
    public static int firstVisiblePosition(RecyclerView list) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            int first = Integer.MAX_VALUE;
            // Passing null lets the manager allocate the array, with one entry per span.
            for (int position : ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null)) {
                first = Math.min(first, position);
            }
            return first;
        }
        return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
    }

    public void update(int position, boolean scrolling) {
        if (base == null) {
            return;
        }
        // With SHOW_FROM at 6, first position 5 hides the button and 6 shows it.
        base.setVisibility(position >= SHOW_FROM ? View.VISIBLE : View.GONE);
        numBase.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTop.setVisibility(scrolling ? View.GONE : View.VISIBLE);
        // current may be null to skip the counters; total is then assumed set whenever current is.
        if (current != null) {
            // The counter is 1-based, so position 0 displays "1".
            current.setText(String.valueOf(position + 1));
            total.setText(String.valueOf(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()));
        }
        // Bound again on every update; each binding replaces the last one.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                // scrollToPosition jumps without a scroll-state change, so the listener would not
                // hide the button; it is hidden directly instead.
                update(0, false);
            }
        });
    }
}
