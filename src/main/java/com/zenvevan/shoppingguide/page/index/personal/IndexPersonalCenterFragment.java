/*
 * Shows the personal center tab of the home screen: it inflates the layout, sizes two top views to
 * the status bar height, binds its views and exposes them to a presenter through the
 * IndexPersonalCenterView getters. inflateLayout, initPresenter, setupViews, lazyLoad, onVisible
 * and onInvisible override BaseChildFragment hooks; setupViews needs the bound views and a
 * presenter already in place. Each time the tab becomes visible after initialization, the
 * presenter refreshes data and then state, and a page visit is recorded. Scroll offsets go to
 * ScrollAlphaHelper for the top strip and the title bar, and the settings row opens
 * UserSettingNewActivity.
 */
package com.zenvevan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.zenvevan.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.zenvevan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenvevan.shoppingguide.ui.widget.MyGridView;
import com.zenvevan.shoppingguide.ui.widget.NotifyingScrollView;
import com.zenvevan.shoppingguide.util.ScrollAlphaHelper;
import com.zenvevan.shoppingguide.util.common.ScreenUtils;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 说明 ：首页-个人中心 页面
 */
public class IndexPersonalCenterFragment extends BaseChildFragment
        implements View.OnClickListener, IndexPersonalCenterView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;

    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;

    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;

    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;

    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;

    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;

    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;

    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    View topBase;
    View topBaseTwo;

    /**
     * Set in initPresenter with this fragment as its view; onVisible skips the refresh while it is
     * still null.
     */
    private IndexPersonalCenterPresenter presenter;

    /**
     * Builds one LayoutParams that fills the parent's width with height h and gives that same
     * instance to both top views; inflateLayout passes the status bar height, so a height of 72
     * makes both views 72 high.
     */
    private void setTopBaseHeight(int h) {
        // The MATCH_PARENT height given to the constructor is replaced by h below.
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //设置宽度
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置高度
        mParams.height = h;
        topBase.setLayoutParams(mParams);
        topBaseTwo.setLayoutParams(mParams);
    }

    /**
     * Returns true for every key code except KEYCODE_BACK; the answer depends on code alone.
     */
    public static boolean isNotBackKey(int code, KeyEvent event) {
        return code != KeyEvent.KEYCODE_BACK;
    }

    private void setupScrollListener() {
        // On each scroll change the new y and the previous oldY go to ScrollAlphaHelper twice,
        // once for topBase and once for the title bar, so both receive identical offsets and
        // change together.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                ScrollAlphaHelper.updateOnScroll(getContext(), y, oldY, topBase);
                //相同的 滚动方案
                ScrollAlphaHelper.updateOnScroll(getContext(), y, oldY, linear_personal_title_base);
            }
        });
    }

    // 打开用户设置页面
    private void openUserSetting() {
        // Starts the settings screen from the host activity, so getActivity() must be non-null
        // when the settings row is clicked.
        Intent goSetting = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(goSetting);
    }

    /**
     * Puts param1 in the arguments Bundle under the key "tag"; arguments set this way are restored
     * by the framework when the fragment is recreated, which constructor parameters would not be.
     */
    public static IndexPersonalCenterFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("tag", param1);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isInitialized){

        }
    }

    /**
     * Returns the activity field inherited from BaseChildFragment.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Like the getters below, this returns a bound field as is, so it gives null before binding
     * and after onDestroyView.
     */
    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    /**
     * Lets the presenter treat this object as a Fragment while it holds it only as
     * IndexPersonalCenterView.
     */
    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInBase() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindBase() {
        return linear_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoBase() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesBase() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointWithdrawBase() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreBase() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public LinearLayout getGoodsStatusBase() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderBase() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectBase() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintBase() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActivityBase() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    /**
     * 这个生命周期函数用于处理界面的初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view; binding against it fills every @Bind field
        // through IndexPersonalCenterFragment$$ViewBinder, which ButterKnife finds by that class
        // name.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void lazyLoad() {
        // Goes on only when the tab is both visible and prepared; setupViews sets isPrepared and
        // then calls this, so a tab that is prepared but not visible stops here.
        if (!isVisible || !isPrepared) {
            return;
        }
        try {
            isVisible = true;
        } catch (Exception e) {
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container does not receive the view here;
        // rootView is the field from the base class.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);

        // topBase and topBaseTwo are looked up straight from rootView, before ButterKnife.bind
        // runs, and both are sized to the status bar height.
        int statusHeight = ScreenUtils.getStatusBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBaseTwo = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(statusHeight);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs only once initialization is done; data is refreshed before state, and the page
        // visit is recorded even when presenter is null.
        if (isInitialized) {
            if (presenter != null) {
                presenter.refreshData();
                presenter.refreshState();
            }
            PageStatUtil.recordPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void setupViews() {
        // Only the settings row uses this fragment as its click listener, so the single case in
        // onClick covers every click it receives.
        linear_personal_to_setting.setOnClickListener(this);

        // Needs presenter to be set, so initPresenter must have run before setupViews.
        presenter.initData();

        //设置scrollview的滚动监听
        setupScrollListener();

        // Marks the views ready and calls lazyLoad again, which from here on depends only on
        // isVisible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as IndexPersonalCenterView, so the presenter reaches the page
        // through its getters.
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through to default and does nothing.
        switch (v.getId()) {
            // 跳转-设置
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
            default:
                break;
        }
    }

    // 解绑视图
    @Override
    public void onDestroyView() {
        // After the base class has run its teardown, unbind nulls every bound field so the
        // fragment keeps no references to the destroyed views.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
