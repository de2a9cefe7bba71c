/*
 * View contract for the collection page. It exposes the goods list, the manage toggle and its
 * label, the select-all and invalid-only checkbox groups with their count texts, and the delete
 * bar. It also gives the loading, error, swipe and not-logged-in layouts, and the host activity
 * used for login checks, request parameters and opening the login screen.
 */
package com.zenvevan.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface CollectView {
    LinearLayout getAllCheckboxLayout();

    CheckBox getAllCheckBox();

    TextView getAllRemindText();

    RecyclerView getGoodsListView();

    LinearLayout getManageLayout();

    TextView getManageText();

    LinearLayout getLoadingLayout();

    LinearLayout getInvalidCheckboxLayout();

    TextView getAllBracketLeftText();

    TextView getAllNumText();

    TextView getAllBracketRightText();

    LinearLayout getDeleteLayout();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageText();

    LinearLayout getNotLoginLayout();

    Activity getHostActivity();

    LinearLayout getInvalidBaseLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidBracketLeftText();

    TextView getInvalidNumText();

    TextView getInvalidBracketRightText();

    LinearLayout getAllBaseLayout();
}
