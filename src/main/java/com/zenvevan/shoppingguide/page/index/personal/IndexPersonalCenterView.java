/*
 * Defines what the personal center presenter can get from its page: the host activity, the page as
 * a Fragment, and each bound view of the page.
 */
package com.zenvevan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevan.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * IndexPersonalCenterFragment implements it by returning its bound fields, so each view getter
 * returns null outside the fragment's bind and unbind span.
 */
public interface IndexPersonalCenterView {

    Activity getHostActivity();

    Fragment asFragment();

    /**
     * The getters follow the layout: user header, sign-in, points, goods status, config act, then
     * three container and grid pairs.
     */
    ImageView getUserLogo();

    TextView getLoginRegisterText();

    RelativeLayout getSignBase();

    TextView getSignRemindText();

    TextView getNotSignRemindText();

    LinearLayout getSignInBase();

    LinearLayout getNotSignRemindBase();

    LinearLayout getPointInfoBase();

    LinearLayout getPointRulesBase();

    LinearLayout getPointWithdrawBase();

    LinearLayout getPointStoreBase();

    TextView getPointNumText();

    TextView getEstimateThisMonthText();

    TextView getEstimateLastMonthText();

    LinearLayout getGoodsStatusBase();

    LinearLayout getMyOrderBase();

    LinearLayout getCollectBase();

    LinearLayout getFootprintBase();

    LinearLayout getConfigActivityBase();

    SuperDraweeView getConfigActImage();

    LinearLayout getTkToolsBase();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityBase();

    MyGridView getActivityGrid();

    LinearLayout getToolsBase();

    MyGridView getToolsGrid();
}
