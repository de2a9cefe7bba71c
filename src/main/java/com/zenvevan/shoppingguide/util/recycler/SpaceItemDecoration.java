/*
 * Adds pixel offsets around RecyclerView items, with both sizes converted from dp once in the
 * constructor. List mode gives each item only a bottom space; grid mode uses the item's span index
 * to decide which side gets the outer space.
 */
package com.zenvevan.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.util.DensityUtils;

/**
 * 列表间距：TYPE_LIST为单列列表，条目之间留space(dp)；TYPE_GRID为两列网格，条目之间留5dp，外侧再留space(dp)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_LIST = 10018;
    public static final int TYPE_GRID = 10024;
    private final int type;
    private final int space;
    private final int gap;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = DensityUtils.dip2px(context, spaceDp);
        this.gap = DensityUtils.dip2px(context, 5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == TYPE_LIST) {
            // Every item, the last one included, gets space below it.
            outRect.set(0, 0, 0, space);
            return;
        }
        // Requires GridLayoutManager layout params, or the cast fails; span 0 is the left column
        // and any other index is treated as the right column.
        int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // With space 30px and gap 15px, the left column gets left 30 and right 7, and the right
        // column gets left 7 and right 30. Both get 15 below. gap / 2 is integer division, so an
        // odd gap loses one pixel between the columns.
        outRect.set(column == 0 ? space : gap / 2, 0, column == 0 ? gap / 2 : space, gap);
    }
}
