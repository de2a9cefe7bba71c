/*
 * View contract through which a presenter reaches one list page of a round. It exposes the goods
 * RecyclerView and its layout manager, the round data, the pull-to-refresh layout, the empty,
 * loading and error-reload layouts, and the host activity. IndexDdqNewListFragment implements it
 * and hands itself to IndexDdqListPresenterImpl.
 */
package com.zenvevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenvevan.shoppingguide.model.RushBuyRoundBean;
import com.zenvevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRushBuyRound();

    String getPageTag();
    String getPageSubtitle();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * The float-button, coordinator and app bar views from here on belong to the parent page, and
     * the list fragment forwards them from IndexDdqNewFragment's static fields, so they may be
     * null.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnTopLayout();

    TextView getFloatBtnNumCurrentText();

    TextView getFloatBtnNumTotalText();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();
}
