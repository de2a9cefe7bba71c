/*
 * What the home index page shows to its presenter: the search hint, the view pager with its tab
 * layout, the sign-in and strategy layouts, the category grid, the floating layout and its image,
 * the error layout, and its host activity and fragment.
 */
package com.zenvevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.zenvevan.shoppingguide.ui.widget.HackyViewPager;
import com.zenvevan.shoppingguide.ui.widget.MyGridView;
import com.zenvevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    TextView getSearchRecommendText();

    View getHolderView();

    View getMsgPointView();

    LinearLayout getStrategyBaseLayout();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    RelativeLayout getSignBaseLayout();

    LinearLayout getNotSignLayout();

    LinearLayout getSignLayout();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    Fragment getFragment();

    MyGridView getCategoryGrid();

    LinearLayout getFloatBaseLayout();

    SuperDraweeView getFloatContentImage();
}
