/*
 * What a home category page shows to HomeCategoryPresenterImpl: the goods list and its layout
 * manager, the floating count and back-to-top views, the loading, error and pull-to-refresh
 * layouts, the sort selector, and the category id used in the request.
 */
package com.zenvevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenvevan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zenvevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HomeCategoryView {
    Activity getHostActivity();

    View getSnapTopLine();

    View getSnapBottomLine();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    BetterRecyclerView getRecyclerGoodsList();

    /**
     * Sent as the "cid" parameter of goods/list.
     */
    String getCategoryId();

    String getStatKey();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    /**
     * Its current sort is read on every load and sent as "sort"; its change listener triggers a
     * reload.
     */
    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();
}
