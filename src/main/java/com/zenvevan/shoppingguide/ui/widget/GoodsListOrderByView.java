/*
 * Sort bar that builds one equal-width text item per sort key and highlights the current key. It
 * reports a new key to its listener only when the choice actually changes.
 */
package com.zenvevan.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品排序栏：综合、销量、价格，选中后通知排序方式
 */
public class GoodsListOrderByView extends LinearLayout {
    /**
     * Parallel arrays: index i pairs a sort key with its label, and child view i is the item for
     * that index. The empty key is the default.
     */
    private static final String[] SORTS = {"", "sales", "price"};
    private static final String[] NAMES = {"综合", "销量", "价格"};
    private OnOrderChangeListener listener;
    private String sort = "";

    public interface OnOrderChangeListener {
        void onOrderChange(String sort);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SORTS.length; i++) {
            final String itemSort = SORTS[i];
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(itemSort);
                }
            });
            // Zero width with weight 1 splits the bar evenly among the three items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Selecting the initial empty key only sets the highlight. It equals the current sort and
        // no listener is set yet, so nothing is reported.
        select(sort);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getSort() {
        return sort;
    }

    private void select(String newSort) {
        // Tapping the already selected item refreshes the highlight without notifying. Going from
        // "" to "sales" notifies once with "sales"; tapping sales again reports nothing.
        boolean changed = !newSort.equals(sort);
        sort = newSort;
        for (int i = 0; i < SORTS.length; i++) {
            getChildAt(i).setSelected(SORTS[i].equals(sort));
            getChildAt(i).setAlpha(SORTS[i].equals(sort) ? 1f : 0.6f);
        }
        if (changed && listener != null) {
            listener.onOrderChange(sort);
        }
    }
}
