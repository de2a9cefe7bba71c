/*
 * Shows the favorites screen. It inflates and binds the layout, then hands the widgets to a
 * CollectPresenterImpl through the CollectView getters, and the presenter drives loading,
 * selection and deletion. The presenter loads the collection once in setupViews, again each time
 * the fragment becomes visible after initialization, and on every pull-to-refresh. The first time
 * the fragment becomes visible, a logged-out user is sent to the login screen. setupViews
 * dereferences both the bound views and the presenter, so ButterKnife.bind and initPresenter must
 * have run before it.
 */
package com.zenvevan.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.favorite.CollectView;
import com.zenvevan.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.zenvevan.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.zenvevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.util.common.LoginUtils;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.common.ScreenUtils;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;

/**
 * 绘制首页-我的收藏
 */
public class IndexCollectFragment
        extends BaseChildFragment
        implements View.OnClickListener,
        OnRefreshListener,
        CollectView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    //收藏管理
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    //失效宝贝勾选
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    //全选勾选
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    //惠选商品层
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //    悬浮按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    //    网络错误
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    //    去网络设置
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    //    网络重新加载按钮
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    //    加载中
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    protected CompositeDisposable disposables;
    private LinearLayout topBase;
    /**
     * Assigned only in initPresenter. It stays null until then, so setupViews, onVisible and
     * onRefresh all depend on initPresenter having been called first.
     */
    private CollectPresenter presenter;

    //运行中的变量
    private String title = "Title";                   //标题
    /**
     * Once set to true it is never reset, so the login redirect happens at most once per fragment
     * instance, whether or not the user finished logging in.
     */
    private boolean loginChecked = false;

//    登录检测

    private void checkLogin() {
        // There are no braces, so the else below pairs with the inner isLoggedIn test and not with
        // this flag check.
        if (!loginChecked)
            if (!LoginUtils.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
    }

    /**
     * The argument goes into the fragment arguments under the key "tag". This file never reads it
     * back.
     */
    public static IndexCollectFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("tag", param);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The CollectView getters return the bound widgets as they stand. Each one is null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {

        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getAllBracketLeftText() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracketRightText() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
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
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * super.onCreateView produces the root view, and binding must follow it so the fields refer to
     * views inside that same root. The root view is returned unchanged.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Marks the fragment as prepared, so lazyLoad can pass its check. It also registers this
     * fragment as the refresh listener, blanks the title, and starts the presenter before the
     * first load.
     */
    @Override
    protected void setupViews() {
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // init runs before loadCollection, so the presenter's own setup is done before it issues a
        // request.
        presenter.init();
        // This first load passes the literal 70002, whereas onVisible and onRefresh pass
        // LoadState.LOAD_REFRESH.
        presenter.loadCollection(70002);
        // Uses its own anonymous listener instead of this fragment's onClick, so the
        // network-settings link works independently of that switch.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSettings(getActivity());
            }
        });
        lazyLoad();
    }

    /**
     * Passes this fragment as the CollectView, and the presenter reads every widget it needs back
     * through the getters above.
     */
    @Override
    public void initPresenter() {
        this.presenter = new CollectPresenterImpl(this);
    }

    /**
     * Acts only when the fragment is both visible and prepared; isPrepared becomes true in
     * setupViews.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            try {
                isVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    /**
     * attachToRoot is false, so the container adds the view itself. The CompositeDisposable is
     * created anew on each inflation.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();
        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // The top bar gets top padding equal to the status bar height, so its content sits below
        // the status bar. For example, a height of 72 px yields padding (0, 72, 0, 0).
        int topHeight = ScreenUtils.getStatusBarHeight();
        topBase.setPadding(0, topHeight, 0, 0);
    }

    /**
     * Once initialized, it refreshes the list on each visibility change, then runs the one-time
     * login check, then records the page statistic. The list reload is issued before the login
     * redirect.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            presenter.loadCollection(LoadState.LOAD_REFRESH);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            checkLogin();
            //页面数据统计
            PageStatUtil.recordPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * Unbinding after super.onDestroyView nulls the view fields, so they hold no views from the
     * destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

//    刷新


    @Override
    public void onRefresh() {
        presenter.loadCollection(LoadState.LOAD_REFRESH);
    }

    /**
     * Returns getActivity(), which is null while the fragment is not attached to an activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * These getters expose the invalid-items bar and the select-all bar to the presenter. Like the
     * others, each returns null outside the bind/unbind window.
     */
    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeftText() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRightText() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }
}
