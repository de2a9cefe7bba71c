/*
 * What the home pick page shows: the "find" and "picked" column titles with their underlines, the
 * goods list, pull-to-refresh, the floating count and back-to-top views, and the error layout with
 * its retry button. HomePickPresenter reads these to switch columns, load goods and show failures.
 */
package com.zenvevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface HomePickView {
    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    /**
     * Clicking this layout switches to the find column and reloads.
     */
    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleLine();

    /**
     * Clicking this layout switches to the picked column and reloads.
     */
    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleLine();

    StaggeredGridLayoutManager getLayoutManager();

    Activity getHostActivity();

    LinearLayout getTabBar();

    View getAllBacBanner();

    View getAllBacNor();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getRecyclerAsView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isCategoryOpen();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    View getPickBackgroundView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
