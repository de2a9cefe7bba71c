/*
 * Lists what IndexNinePresenter needs from the nine page: the host activity, the view pager and
 * fragment manager for the tag pages, the tab layout bound to them, the entry grid, and the
 * loading, error and swipe views that LoadState toggles.
 */
package com.zenvevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenvevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineNewView {
    ViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getFragmentManagerForPage();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getNavigationList();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getCustomTabLayout();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
