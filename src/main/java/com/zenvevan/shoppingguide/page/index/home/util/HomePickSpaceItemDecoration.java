/*
 * Gives every RecyclerView item the same pixel inset on all four sides, half of a dp spacing, so
 * neighbouring items end up one full spacing apart.
 */
package com.zenvevan.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.util.DensityUtils;

/**
 * 精选瀑布流间距：每个条目四周留space/2(dp)，相邻条目之间即为space
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Dividing by 2f keeps odd values exact before conversion, e.g. 5 dp becomes 2.5 dp per
        // side rather than 2.
        half = DensityUtils.dip2px(context, spaceDp / 2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
