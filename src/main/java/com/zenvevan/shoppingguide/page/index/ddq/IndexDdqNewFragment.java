package com.zenvevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.h;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.zenvevan.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenvevan.shoppingguide.ui.widget.HackyViewPager;
import com.zenvevan.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.zenvevan.shoppingguide.util.log.LogUtil;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqFragmentView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // AppBarLayout 当前的垂直偏移量
    public static int offset = 0;

    private IndexDdqPresenter presenter;

    public IndexDdqNewFragment() {
    }

    public static boolean isBackKey(final int keyCode, final KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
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
    public View a(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void a(final Intent intent) {

    }

    @Override
    protected void ah() {
        //AppBarLayout滚动监听
        appBarLayout.a(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                offset = verticalOffset;
            }
        });
        am = true;
        c();
    }

    @Override
    public void ai() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void c() {
        if (an && am) {
            try {
                // 未设置适配器时请求数据
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.requestData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void c(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        al = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) al.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) al.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) al.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) al.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) al.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) al.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) al.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void d() {
        super.d();
        PageStatUtil.recordPage(aj_(), "");
    }

    @Override
    protected void e() {
        super.e();
        if (ao) {

        }
    }

    @Override
    public void i() {
        super.i();
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return aj;
    }

    @Override
    public h getHostFragmentManager() {
        return r();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

}
