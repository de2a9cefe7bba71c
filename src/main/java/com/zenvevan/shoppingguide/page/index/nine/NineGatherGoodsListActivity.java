/*
 * A goods list screen takes its title from the launching intent and leaves loading, refresh and
 * floating button behaviour to a NineGatherPresenterImpl, which reaches the views through the
 * NineGatherView getters. initView reads the title, wires pull-to-refresh and the back button,
 * hooks up the network settings link and applies the immersive title bar. loadDataIfEmpty sets up
 * the presenter and starts a load only while the list has no adapter. Pull-to-refresh asks for a
 * LOAD_REFRESH load.
 */
package com.zenvevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.zenvevan.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.zenvevan.shoppingguide.ui.activity.base.BaseActivity;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.statusbar.ImmersiveBarHelper;

/**
 * Name:NineGatherGoodsListActivity
 * INFO:汇聚商品列表页面
 */

public class NineGatherGoodsListActivity
        extends BaseActivity
        implements OnRefreshListener, NineGatherView {

    /**
     * Made in createPresenter; onRefresh and loadDataIfEmpty use it, so it must exist before
     * either runs.
     */
    private NineGatherPresenter presenter;

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /** 九块九悬浮球 */
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    /** 点击悬浮球数字显示 */
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    // 当前
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    // 总数
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    /** 悬浮球回到顶部 */
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    // 网络加载错误
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // 加载提示框
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    /**
     * Placeholder that initView replaces with the intent_title extra; if that extra is missing,
     * the title becomes null and the TextView shows empty text.
     */
    private String title = "Title";

    @Override
    public void initView(Bundle savedInstanceState) {

        title = intent.getStringExtra("intent_title");

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Clicks on the back area go to this activity's onClick, where linear_left_back finishes
        // the screen.
        linearLeftBack.setOnClickListener(this);

        tvGoodsListTitle.setText(title);

        // 绑定设置网络
        bindNetSettingAction();

        ImmersiveBarHelper.setImmersive(this, ll_title_bar, true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    /**
     * Refresh goes through the same loadData entry as the first load, with LOAD_REFRESH as the
     * state.
     */
    @Override
    public void onRefresh() {
        // 执行数据刷新操作
        presenter.loadData(LoadState.LOAD_REFRESH);
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void createPresenter() {
        presenter = new NineGatherPresenterImpl(this);
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public void onClick(View view) {
        // Only the back area is handled; clicks from any other view fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadDataIfEmpty() {
        // An adapter on the list means data is already shown, so nothing reloads; otherwise init
        // runs before loadData so the presenter is set up before the first request.
        if(recyclerGoodsList.getAdapter() == null){
            presenter.init();
            //并且重新加载一次数据
            presenter.loadData(70002);
        }
    }

    @Override
    protected void initPageTag() {
        // The tag is an underscore plus the intent_tag extra, so "shoes" gives "_shoes", and a
        // missing extra gives "_null" through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    public void bindNetSettingAction() {
        // The settings link opens the system network settings with this activity as the context.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到设置重新加载
                NetworkSettingUtil.openNetworkSettings(NineGatherGoodsListActivity.this);
            }
        });
    }
}
