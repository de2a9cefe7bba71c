/*
 * Hosts a page built from a top navigation list, a tab strip and a view pager, and leaves data
 * loading to an IndexNinePresenter that reaches the views through the NineNewView getters.
 * inflateLayout creates the root view and finds the swipe, coordinator and app bar layouts.
 * setupViews then adds the tab layout, ties pull-to-refresh to the app bar offset, copies the
 * floating button views into static fields, sets isPrepared and calls lazyLoad. Loading starts
 * only when the page is visible and prepared and the pager has no adapter yet. onDestroyView
 * clears the bound fields and the static button views together.
 */
package com.zenvevan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenvevan.shoppingguide.ui.widget.HackyViewPager;
import com.zenvevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.common.ScreenUtils;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Name:IndexNineNewFragment
 * INFO:九块九新版首页
 */

public class IndexNineNewFragment
        extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, NineNewView {

    /**
     * Created in initPresenter and used by lazyLoad, onRefresh and onNewIntent, so it must be set
     * before any of those run.
     */
    private IndexNinePresenter presenter;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Found by hand in inflateLayout rather than bound by annotation, and public so other code can
     * reach them directly.
     */
    public SwipeToLoadLayout swipeLayout;
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    private LinearLayout indexNineTopBase;
    private CustomTabLayout customTabLayout;
    /**
     * Static and shared by every instance; the app bar listener writes the latest offset here, 0
     * when the bar is fully expanded and negative as it collapses.
     */
    public static int verticalOffset = 0;
    // 网络加载错误
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /** 九块九悬浮球 */
    private static RelativeLayout relativeFloatBtn;
    /** 点击悬浮球数字显示 */
    private static LinearLayout linearFloatBtnNum;
    /** 点击悬浮球回到顶部 */
    private static LinearLayout linearFloatBtnToTop;
    /** 当前 */
    private static TextView tvFloatBtnNumCurrent;
    /** 总数 */
    private static TextView tvFloatBtnNumTotal;

    /**
     * Target URL from the last push intent that carried an IntentDataBean; it stays empty until
     * such an intent arrives.
     */
    private String jumpUrl = "";
    private boolean pendingJump = false;

    /**
     * Returns true for every key except back, so KEYCODE_MENU gives true and KEYCODE_BACK gives
     * false; the event argument plays no part in the result.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        } else {//点击back按钮键
            return false;
        }
    }

    /**
     * Static getters let other classes reach the floating button views without a fragment
     * reference; they return null before setupViews runs and after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    /**
     * Puts the tag in the fragment's argument bundle under the key "tag", so the value survives
     * when the system recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // 处理收到推送跳转
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both this extra and the serialized IntentDataBean must be present; if either is missing,
        // the intent is only logged and no jump happens.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && bean != null) {
            jumpUrl = bean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // The flag was set just above, so the jump runs at once with the bean's URL and the
            // flag is cleared right after.
            if (pendingJump) {
                presenter.jumpToPage(jumpUrl);
                pendingJump = false;
            }
        }
    }

    @Override
    protected void setupViews() {
        // 标签栏
        indicatorBase.addView(LayoutInflater.from(getHostContext()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase,
                false));

        // The tab layout is searched only inside indicatorBase, so custom_smart_text_tab must
        // exist in the layout just added there, or the next calls fail on null.
        customTabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0F, 14.0F);
        customTabLayout.setScrollOffset(5);

        /** 注入下拉刷新监听器 */
        swipeLayout.setOnRefreshListener(this);
        // Refresh stays off until the app bar listener below reports an offset of 0 or more.
        swipeLayout.setRefreshEnabled(false);

        /** 九块九悬浮球 */
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        // These static fields now point at this instance's views and replace any left by an
        // earlier view of the fragment.
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 获取滑动高度
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Pull-to-refresh is on only while the header is fully expanded: an offset of 0
                // enables it, while -120 after scrolling up disables it, so a refresh can start
                // only at the top.
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        //---设置 isPrepared 标记
        isPrepared = true;

        //---若具备加载数据条件，则加载数据
        lazyLoad();

        // 绑定设置网络
        bindNetSettingAction();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * Only the go-to-settings text gets a listener here; a click opens the system network settings
     * from the host context.
     */
    public void bindNetSettingAction() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到设置重新加载
                NetworkSettingUtil.openNetworkSettings(getHostContext());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void lazyLoad() {
        // The load runs only after setupViews has set isPrepared and while isVisible holds, so a
        // call made before the views exist does nothing.
        if (isVisible && isPrepared) {
            // Any exception from the load is caught and dropped without logging, which leaves the
            // page in its current state.
            try {
                // An adapter already on the pager means data was loaded, so becoming visible again
                // does not reload it.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews reads rootView, swipeLayout and appBarLayout, so this method has to run
        // before it.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        indexNineTopBase = (LinearLayout)rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the header below the status bar.
        indexNineTopBase.setPadding(0, statusBarHeight, 0, 0);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A page stat is recorded each time the fragment becomes visible, not only the first time.
        PageStatUtil.recordPage(getHostContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isInitialized) {
        }

    }

    @Override
    public android.support.v4.app.FragmentManager getFragmentManagerForPage() {
        // Returns the child fragment manager, so fragments created for the pager through it are
        // nested under this fragment and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the annotated view fields only; the static floating button views carry
        // no annotation, so they are cleared by hand below.
        ButterKnife.unbind(this);
        // 悬浮球视图随页面视图释放
        relativeFloatBtn = null;
        // After this the static getters return null, so code that calls them later must check for
        // null before use.
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    public RecyclerView getNavigationList() {
        return recyclerNineNewNavigation;
    }

    /**
     * Pull-to-refresh calls refreshData, while the first load goes through loadData in lazyLoad.
     */
    @Override
    public void onRefresh() {
        // 执行数据刷新操作
        presenter.refreshData();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
}
