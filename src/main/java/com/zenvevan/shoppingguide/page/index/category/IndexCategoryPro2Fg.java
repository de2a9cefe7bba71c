/*
 * Builds a category screen: a vertical column of level-1 category tabs beside a pager that shows
 * each category's contents. inflateLayout inflates the layout, stores the tab layout, pager and
 * activity in static fields, marks the fragment prepared and calls lazyLoad. When the fragment is
 * visible, lazyLoad fills the search box from the hot-search list and, if the pager has no adapter
 * yet, calls loadCategories. loadCategories sends the category request off the main thread and, on
 * the main thread, passes the result to populateCategories for the tabs and to updateAdapter for
 * the pages. On failure it shows an error panel with a retry button. setupViews wires the search
 * click, the tab/pager sync and the network-settings link, and onDestroyView clears the statics.
 */
package com.zenvevan.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.zenvevan.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.zenvevan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.zenvevan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.zenvevan.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.zenvevan.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.zenvevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.zenvevan.shoppingguide.page.index.home.presenter.HotSearchHolder;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenvevan.shoppingguide.util.common.ScreenUtils;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.intent.SearchNavigator;
import com.zenvevan.shoppingguide.util.stat.PageStatUtil;
import com.zenvevan.shoppingguide.util.stat.event.track.EventBuilder;
import com.zenvevan.shoppingguide.util.stat.event.track.EventTracker;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Category page: a vertical tab column of level-1 categories on the left and a pager of their
 * contents on the right. The tab layout, pager, activity and adapter live in static fields, so the
 * static methods below work without an instance but only from inflateLayout until onDestroyView.
 */
public class IndexCategoryPro2Fg extends BaseChildFragment  implements View.OnClickListener, OnRefreshListener {

    /**
     * These seven fields are filled by the generated ViewBinder and set to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;//搜索热词

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//页面loading
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;//页面ui

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络出错
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//打开网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//加载

    /**
     * Found in inflateLayout and given top padding equal to the status bar height.
     */
    LinearLayout topBase;

    /**
     * Null until loadHotSearch runs; after that it is the keyword item handed to the search page
     * when the search box is clicked.
     */
    Goods_Search_Hot_New hotSearch;//搜索关键词

    /**
     * Shared by every instance; the most recent inflateLayout overwrites them, onDestroyView releases them.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;

    static FragmentActivity activity;

    static CategoryLevel2FgAdapter adapter;

    /**
     * 填充Categories list
     * 有分类带图片时左侧tab栏更宽
     */
    public static void populateCategories(List<CategoryLevel1> categories) {
        // The scan stops at the first category with a non-empty image. For example, with three
        // categories where only the second has an image, the loop breaks on the second and the
        // wider layout is used.
        boolean hasImage = false;
        for (CategoryLevel1 category : categories) {
            if (!TextUtils.isEmpty(category.getImage())) {
                hasImage = true;
                break;
            }
        }

        if (hasImage) {
            // A width of 0 with a weight makes the row split its width by weight: in a 1000 px
            // row, the tabs get 300 px and the pager 700 px here, against 250 px and 750 px in the
            // branch below.
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }
        tabLayout.setTabHeight(ScreenUtils.dpToPx(45.0));
        // A new tab adapter is built on every call from the static activity, so this needs
        // inflateLayout to have run first.
        CategoryTabAdapter catAdapter = new CategoryTabAdapter(activity, categories);
        tabLayout.setTabAdapter(catAdapter);
    }

    public static IndexCategoryPro2Fg newInstance() {
        Bundle bundle = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns false only for the back key and true for every other key code.
     */
    public static boolean shouldHandleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                return false;
            }
        }
        return true;
    }

    private void loadHotSearch() {
        // tvSearch is null before binding and after unbind, and then the search box is left alone.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchHolder.hotSearchList;
            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            // Starts from a fresh item, and the loop keeps the last item whose assign is 1. For
            // example, if items 1 and 3 are both assigned, item 3 wins. If no item is assigned,
            // the fresh item stays.
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New item : hotSearchList) {
                if (item.getAssign() == 1) {
                    hotSearch = item;
                }
            }
            String hotSearchStr = hotSearch.getName();
            if (!TextUtils.isEmpty(hotSearchStr)) {
                tvSearch.setText(hotSearchStr);
            } else {
                // Placeholder text whenever the chosen item has an empty name.
                tvSearch.setText("搜索");
            }
        }
    }

    private void bindListeners() {
        // These two listeners keep the tabs and the pager in step: choosing a tab moves the pager,
        // and the pager's onPageSelected callback moves the tab selection.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabItem tab, int position) {
                // The tab position is used directly as the page index, so the tabs and pages must
                // come from the same list in the same order, as loadCategories does by passing one
                // list to both populateCategories and updateAdapter.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItem tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    /**
     * Shows the loading view and installs an empty adapter before the request. A non-null adapter
     * stops lazyLoad from starting a second request, and the data arrives later through
     * updateAdapter. Each call, including retry and onRefresh, replaces the adapter with a fresh empty
     * one.
     */
    private void loadCategories() {
        // INVISIBLE rather than GONE keeps the content area's layout space while loading.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> level1 = new ArrayList<>();
        // Assigning the adapter here, before the request returns, makes viewPager.getAdapter()
        // non-null at once, which is what lazyLoad checks.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), level1, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        // Pages are separated by an 80 dp gap painted with the white drawable.
        viewPager.setPageMargin(ScreenUtils.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // On a retry this hides the error panel left from the previous failure.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> maps = new HashMap<>();
        // The only request parameter set here is "r", with the value list/cates; ParamsUtil builds
        // the final parameters from this map and the activity.
        maps.put("r", "list/cates");
        // The request runs on the io scheduler, and both callbacks run on the Android main thread,
        // so they may touch views.
        ApiClient.service().getCategoryList(ParamsUtil.buildParams(maps, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew response) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + response.getStatus());
                        if (response != null) {
                            List<CategoryLevel1> categories = response.getData();
                            // Loading is hidden and the content shown before the tabs and pages
                            // are filled.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            populateCategories(categories);
                            updateAdapter(categories);
                        } else {
                            // A null response is treated like a network failure.
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * unbind nulls the bound fields together, so an error callback arriving after onDestroyView skips all UI
     * work. Each call replaces the retry button's single click listener.
     */
    private void showErrorView() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // Retry goes through loadCategories again, which installs a fresh empty adapter before
            // the new request.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * Does nothing until loadCategories has created an adapter, nor after onDestroyView.
     */
    public static void updateAdapter(List<CategoryLevel1> categoryLevel1s) {
        if (adapter != null) {
            adapter.setData(categoryLevel1s);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible and isPrepared both come from the base class. inflateLayout sets isPrepared
        // just before calling this, so if the fragment is not yet visible, nothing loads until a
        // later call passes both checks.
        if (!isVisible || !isPrepared) {
            return;
        }
        // The search keyword is refreshed on every call that passes the check, but categories load
        // only while the pager has no adapter.
        loadHotSearch();
        try {
            if (viewPager.getAdapter() == null) {
                loadCategories();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; rootView is a base-class field.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // The top padding keeps the top bar's content below the status bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);

        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // This overwrites the statics set by any other instance, so the most recently inflated
        // fragment is the one the static methods act on.
        IndexCategoryPro2Fg.activity = getActivity();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void setupViews() {
        // A click first records a click event, then opens the search page with a route string
        // built from the same element name and id, together with the current hotSearch item.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBuilder eventBuilder = new EventBuilder();
                eventBuilder.setEventType("click");
                eventBuilder.setElementId("超级分类搜索");
                eventBuilder.setElementName("超级分类");
                eventBuilder.setPageType("normal");
                EventTracker.trackEvent(activity.getApplicationContext(),
                        eventBuilder.getEventType(),
                        eventBuilder.getElementId(),
                        eventBuilder.getElementName(),
                        eventBuilder.getPageType(),
                        eventBuilder.getExtra());
                String duoTui = EventTracker.buildEventRoute(false, eventBuilder.getElementName(), eventBuilder.getElementId());
                //搜索点击事件
                SearchNavigator.openSearch(activity, "intent_search_from_normal_start", duoTui, hotSearch);
            }
        });
        bindListeners();
        bindNetSettingClick();
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view under the page name on each change to visible.
        PageStatUtil.recordPage(getHostActivity(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!isInitialized) {
            return;
        }
    }


    public void bindNetSettingClick() {
        // The link in the error panel opens the system network settings from the current activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads everything through loadCategories, replacing the adapter and
        // its pages.
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the @Bind fields after the parent teardown; the static fields
        // are released too, so they keep no destroyed view or activity.
        super.onDestroyView();
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }
}
