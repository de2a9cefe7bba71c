/*
 * Host page holding a tab indicator and a view pager, whose data IndexDdqPresenterImpl loads
 * through the IndexDdqFragmentView getters. inflateLayout inflates the layout and stores the
 * float-button views and the coordinator and app bar layouts in static fields. setupViews then
 * listens to the app bar offset, marks the page prepared and triggers lazyLoad. Child list pages
 * read those statics and offset through static access, and onDestroyView clears them, so they are
 * valid only while this page's view exists. Because they are static, a later instance that
 * inflates replaces the earlier one's views.
 */
package com.zenvevan.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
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
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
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

    /**
     * Static so child list fragments can reach these parent views without a reference to this
     * fragment. They are set in inflateLayout and nulled in onDestroyView.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // AppBarLayout 当前的垂直偏移量
    public static int offset = 0;

    /**
     * Created in initPresenter. lazyLoad uses it without a null check, and an exception there is
     * caught and logged.
     */
    private IndexDdqPresenter presenter;

    public IndexDdqNewFragment() {
    }

    /**
     * Compares only the key code with KEYCODE_BACK and ignores event, so both key-down and key-up
     * of the back key return true.
     */
    public static boolean isBackKey(final int keyCode, final KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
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

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Stores tag in the arguments Bundle under "tag", which the system keeps when it re-creates
     * the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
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
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(final Intent intent) {

    }

    /**
     * Requires inflateLayout to have run first, because appBarLayout is dereferenced at once. The
     * listener keeps offset equal to the app bar's vertical offset: 0 when fully expanded and
     * negative as it collapses, e.g. -120 after 120 px of collapse. IndexDdqNewListFragment's
     * touch handling reads this value.
     */
    @Override
    protected void setupViews() {
        //AppBarLayout滚动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                offset = verticalOffset;
            }
        });
        // Must be set before lazyLoad, whose guard otherwise returns without requesting data.
        isPrepared = true;
        lazyLoad();
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    /**
     * Requests data only when the page is both visible and prepared and the view pager has no
     * adapter yet. Becoming visible again once an adapter is in place therefore sends no new
     * request. An exception from the request is logged, not thrown.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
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
    protected void inflateLayout(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name each time the page becomes visible.
        PageStatUtil.recordPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the @Bind fields, then nulls the statics, so the child fragments' getters return
        // null instead of views of a destroyed layout. Code reading them after this point must
        // check for null.
        ButterKnife.unbind(this);
        // 静态视图随页面视图释放
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Child fragment manager, so fragments created with it are nested under this fragment and
        // follow its lifecycle.
        return getChildFragmentManager();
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
