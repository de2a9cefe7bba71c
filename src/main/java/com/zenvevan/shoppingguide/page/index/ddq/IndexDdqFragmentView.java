/*
 * View contract through which a presenter reaches the host page's loading and error-reload
 * layouts, reload button, tab background, indicator, view pager, host activity and fragment
 * manager. IndexDdqNewFragment implements it and passes itself to IndexDdqPresenterImpl.
 */
package com.zenvevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvevan.shoppingguide.ui.widget.HackyViewPager;
import com.zenvevan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqFragmentView {
    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RelativeLayout getTabBackground();
    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();

}
