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
    TextView getLeftTabText();

    TextView getRightTabText();

    LinearLayout getIndexTabBar();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleLine();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleLine();

    StaggeredGridLayoutManager getLayoutManager();

    Activity getHostActivity();

    LinearLayout getTabBar();

    View getIndexTopViewA();

    View getIndexTopViewB();

    View getIndexTopViewC();

    View getIndexTopViewD();

    View getRecyclerAsView();

    View getIndexTopViewE();

    View getIndexTopViewF();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isIndexReady();

    LinearLayout getIndexLinearA();

    RelativeLayout getIndexRelativeA();

    LinearLayout getIndexLinearB();

    View getPickBackgroundView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
