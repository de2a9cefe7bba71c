/*
 * Hosts the brand page: a title bar, a tab strip over a pager, and a network-error panel. The work
 * is split across base-activity hooks. initView inflates the custom tab layout into the tab frame,
 * reads the title extra and asks the presenter to load. The presenter reaches the views only
 * through the BrandActivityView getters at the bottom. onCreate finds the pager and float-button
 * views by id, and on Lollipop or newer it grows the top area by the status bar height.
 */
package com.zenvevan.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.zenvevan.shoppingguide.page.brand.presenter.BrandActivityPresenterImpl;
import com.zenvevan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.zenvevan.shoppingguide.ui.widget.HackyViewPager;
import com.zenvevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenvevan.shoppingguide.util.common.ScreenUtils;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;
import com.zenvevan.shoppingguide.util.statusbar.ImmersiveBarHelper;

/**
 * 品牌馆页面
 */

public class BrandActivity extends BaseFgActivity implements BrandActivityView {
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Found by id in onCreate rather than bound, and handed to the presenter through getViewPager.
     */
    public HackyViewPager viewPager;
    private TextView textCurrentNum;
    private TextView textTotalNum;
    private LinearLayout linearFloatBtnNum;
    private LinearLayout linearFloatBtnToTop;
    private RelativeLayout relativeFloatBtn;
    /**
     * Set in initView from the inflated indicator layout, so getTabLayout returns null until
     * initView has run.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;
    /**
     * Overwritten in initView by the intent_title extra, which is null if the extra is absent.
     */
    private String title = "Title";

    private BrandActivityPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the view, so the presenter can reach the pager, tabs, title, top
        // image and error panel through the getters below.
        presenter = new BrandActivityPresenterImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflated with tab as parent so it gets matching layout params, but not attached, so the
        // next line adds it explicitly before the tab layout is looked up inside tab.
        View vTabLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false);
        tab.addView(vTabLayout);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0f, 15.0f);
        title = intent.getStringExtra("intent_title");
        // Needs initPresenter to have run already, because presenter is only assigned there.
        presenter.loadData();
        // The activity itself is the listener; onClick dispatches on the view id, and only the
        // back button is handled.
        linear_left_back.setOnClickListener(this);
        setNetErrorListener();
    }

    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system network settings from the error panel. The reload button is not
                // wired here; it is handed out through getErrorReloadButton.
                NetworkSettingUtil.openNetworkSettings(BrandActivity.this);
            }
        });
    }

    // 返回
    public void goBack() {
        BrandActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These views are found by id after super.onCreate, so the layout must already be set by
        // then.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        textCurrentNum = (TextView) findViewById(R.id.tv_float_btn_num_current);
        textTotalNum = (TextView) findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        //  页面沉浸式
        ImmersiveBarHelper.setImmersive(this, llTitleBar, true);
        // On Lollipop and newer, both the top block and the top image get taller by the status bar
        // height; for example, a 48px block with a 24px status bar becomes 72px. The casts require
        // both views to sit directly in a RelativeLayout, and the addition assumes the layout
        // gives them fixed heights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //获取顶部状态栏高度
            int statusHeight = ScreenUtils.getStatusBarHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            layoutParams.height += statusHeight;
            linear_brand_top_base.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            layoutParams1.height = layoutParams1.height + statusHeight;
            img_top_bar.setLayoutParams(layoutParams1);

        }
    }


    @Override
    protected void initListener() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatUtil.recordPage(getApplicationContext(), "");
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return BrandActivity.this;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

}
