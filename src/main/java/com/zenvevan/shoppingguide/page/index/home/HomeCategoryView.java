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

    View getHeaderView();

    View getSecondHeaderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getHeaderLinearLayout();

    RelativeLayout getHeaderRelativeLayout();

    LinearLayout getFilterLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getSortLayout();

    BetterRecyclerView getRecyclerGoodsList();

    String getCategoryId();

    String getStatKey();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();
}
