/*
 * View contract for the brand hall screen. The presenter reads the host activity for its intent
 * and fragment manager, fills the title, pager and tab layout, and on failure shows the error
 * layout with its reload button.
 */
package com.zenvevan.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvevan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.zenvevan.shoppingguide.ui.widget.HackyViewPager;
import com.zenvevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface BrandActivityView {
    BaseFgActivity getBaseActivity();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
