/*
 * View contract for one brand category page. getPageId supplies the cid sent to the links route
 * and getPageStat goes into click logs. The presenter drives the two recyclers and the loading,
 * error and swipe layouts through the other getters.
 */
package com.zenvevan.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenvevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface BrandListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getPageId();

    String getPageName();

    String getPageStat();

    ImageView getBrandImage();

    RecyclerView getBrandRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    String getPageUrl();
}
