/*
 * Hosts the home page's picked-goods tab: a two-column staggered RecyclerView inside a
 * pull-to-refresh layout, with a network-error panel and two title tabs. It acts as the
 * HomePickView for HomePickPresenter. It hands the presenter its own bound views and forwards many
 * shared floating, banner and snap-line views from static accessors on IndexHomeNewFragment.
 * initView reads the creation arguments, configures the list, marks the fragment prepared and
 * calls loadData, which loads only while the fragment is both visible and prepared. Showing the
 * tab records statistics, a new intent can point the presenter at a jump URL, and a pull-down
 * refresh reloads this tab, the parent page and the host activity.
 */
package com.zenvevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.zenvevan.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;
import com.zenvevan.shoppingguide.util.stat.event.track.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页-精选
 */
public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {

    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;

    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;

    /*** 声明 presenter ***/
    private HomePickPresenter presenter;

    private boolean isBuyTimerStarted = false;
    /*** 用来标记目前是否显示，默认为false ***/
    private boolean isShowTop = false;
    /*** 用来标记目前是否已加载，默认为false ***/
    private boolean hasLoaded = false;
    /**
     * Read from the "page_index" argument with a default of 1. Statistics send it as pageIndex +
     * 1, so a tab created with index 0 is reported as "1".
     */
    private int pageIndex;
    private String pageName;
    private String pageId;

    private String pageFromStat = "";
    /**
     * Route string built by EventTracker.buildEventRoute from the source tag and the one-based tab
     * position; it is rebuilt in initView and in onVisible.
     */
    private String pageStatParam = "";
    /**
     * Shared by the list and by loadData, which reads the first visible positions from it once the
     * list already has an adapter.
     */
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Packs the tab's name, id, index and source tag into the arguments Bundle under the keys that
     * initView and onVisible read back, so the keys must stay in step with those reads.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageID, int pageIndex, String fromStat) {
        Bundle b = new Bundle();
        b.putString("page_name", pageName);
        b.putString("page_id", pageID);
        b.putInt("page_index", pageIndex);
        b.putString("page_from_stat", fromStat);
        HomePickNewFragment f = new HomePickNewFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
    }

    /**
     * The presenter is told to release its work before the fragment's own teardown; this assumes
     * initPresenter has already run, since presenter is dereferenced without a check.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    /**
     * Acts only when the intent carries both an INTENT_FROM_TYPE string and an IntentDataBean
     * under "intentBean"; otherwise it only logs. The bean's URL is stored in the presenter's
     * static jumpUrl and then loaded, while the bean's type is only logged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentDataBean != null) {
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            HomePickPresenter.jumpUrl = jumpValue;
            presenter.loadJumpUrl(jumpValue);
        }
    }

    /**
     * Returns a view held by IndexHomeNewFragment, not one from this fragment's layout. The
     * banner, fixation, snap-line and other float accessors below do the same, so the presenter
     * drives views shared with the parent home page.
     */
    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleLine() {
        return v_home_title_picked;
    }

    /**
     * Null until initView creates the two-column manager.
     */
    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
        super.onInvisible();
        // Cleared each time the tab is hidden; onVisible and loadData set it true again.
        isShowTop = false;
        if (isViewCreated && mActivity != null) {
        }
    }

    @Override
    protected void loadData() {
        // Both flags must be true. isPrepared is set in initView after the list is configured, and
        // isVisible comes from the base class, so a call made before setup or while hidden does
        // nothing.
        if (isVisible && isPrepared) {
            // Page 1 is requested on every visible load, before either branch below runs.
            presenter.loadPage(1);

            isBuyTimerStarted = true;
            hasLoaded = true;
            isShowTop = true;

            // With no adapter the list has never been filled, so a full refresh runs; otherwise
            // the presenter is asked for the page at the current scroll position.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.refreshData();
            } else {
                // The array has one slot per span, matching the two columns set in initView. With
                // columns starting at positions 6 and 7, findFirstVisibleItemPositions returns {6,
                // 7} and loadPage(7) is called with the second column's value.
                int[] firstItems = new int[2];
                firstItems = layoutManager.findFirstVisibleItemPositions(firstItems);

                presenter.loadPage(firstItems[1]);
            }
        }
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter reaches the layout only through the
        // HomePickView accessors here.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getAllBacBanner() {
        return IndexHomeNewFragment.getAllBacBanner();
    }

    @Override
    public View getAllBacNor() {
        return IndexHomeNewFragment.getAllBacNor();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getRecyclerAsView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads IndexHomeNewFragment's static categoryOpen flag directly, so the answer follows
        // the parent page's state.
        return IndexHomeNewFragment.categoryOpen;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public View getPickBackgroundView() {
        return vHomePickBac;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Sends a tap on the network-settings text to the system network settings through
     * NetworkSettingUtil; initView calls this once the text view is bound.
     */
    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    protected void inflateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated layout in the base class's rootView instead of returning it.
        // attachToRoot is false, so the container only supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void initView() {

        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // Same default as in onVisible: a missing index counts as 1.
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        pageStatParam = EventTracker.buildEventRoute(false, pageFromStat, (pageIndex + 1) + "");

        // Any exception from event tracking, including one caused by a null host activity, is
        // caught and ignored, so the list setup below still runs.
        try {
            EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click",
                    (pageIndex + 1) + "", pageFromStat, "normal", null);
        } catch (Exception e) {
        }

        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical columns; loadData's scroll branch reads the second slot of a two-element
        // array, which relies on this span count of 2.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);

        /*** 添加分割线 ***/
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));

        // Must be set before the loadData call below, which does nothing while isPrepared is
        // false.
        isPrepared = true;

        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        setNetErrorClickListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
        if (mActivity != null) {

            isShowTop = true;

            // A null pageId means the arguments have not been read yet, so initView's reads are
            // repeated here; a tab created without a page id repeats them on every show.
            if (pageId == null) {

                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);

                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatParam = EventTracker.buildEventRoute(false, pageFromStat, (pageIndex + 1) + "");

            }
            // Each time the tab becomes visible with an activity attached, one click event and two
            // page records are sent.
            EventTracker.trackEvent(getHostActivity().getApplicationContext(), "click",
                    (pageIndex + 1) + "", pageFromStat, "normal", null);

            PageStatUtil.recordPage(getContext(), pageName);
            PageStatUtil.recordPageEvent(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone, so any later presenter call through a
        // getter receives null.
        ButterKnife.unbind(this);
    }

    /*** 下拉刷新 ***/
    @Override
    public void onRefresh() {
        // Refresh order is the parent index first, then this tab's presenter, then the host
        // activity. The activity must be an IndexActivity, or the two casts below throw
        // ClassCastException.
        IndexHomeNewFragment.loadIndex();
        // Clears the static jump URL that onNewIntent sets, before this refresh runs.
        HomePickPresenter.jumpUrl = "";
        presenter.refreshData();
        ((IndexActivity) getActivity()).onHomeRefresh();
        ((IndexActivity) getActivity()).refreshIndexData();
    }
}
