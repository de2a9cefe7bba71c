/*
 * What a web column page gives its presenter: the web view and its url, and the loading, error,
 * retry and pull-to-refresh views.
 */
package com.zenvevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenvevan.shoppingguide.page.index.home.view.ExtendedWebView;

public interface HomeWebColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebView();

    String getPageUrl();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getRetryButton();
}
