/*
 * Shows one brand category as a lazily loaded page with a header image, a pull-to-refresh list,
 * and loading and network-error panels. newInstance packs the page id, name, index, image url and
 * source stat into the arguments. initView unpacks them, loads the header with Glide, marks the
 * fragment prepared and calls loadData. loadData asks the presenter to init and load only while
 * the fragment is visible and prepared and the list has no adapter yet. The presenter drives the
 * views through the BrandListView getters, and a pull-to-refresh calls it again with the refresh
 * state.
 */
package com.zenvevan.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.zenvevan.shoppingguide.page.brand.presenter.BrandListPresenterImpl;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenvevan.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;
import com.zenvevan.shoppingguide.util.stat.event.track.EventTracker;

/**
 * 品牌馆列表Fragment
 */

public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, BrandListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private BrandListPresenter presenter;
    private int pageId;
    private String pageName;
    private int currentPage = 0;
    private String pageStat;
    private int pageIndex;//上个页面传来的posion
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    String pageUrl;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Shared by every instance rather than kept per fragment: onResume sets it to 1 and onPause
     * sets it to 0, so with several fragments it reflects whichever one changed state last.
     */
    public static int visible=0;//当前可见

    /**
     * The values travel in the argument bundle, which Android restores when it recreates the
     * fragment. pageFromStat is stored with putSerializable but read back with getString, which
     * works because the stored object is a String.
     */
    public static BrandCategoryListFragment newInstance(final int pageId, final String pageName,
                                                        int pageIndex, String url, String pageFromStat) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("page_url", url);
        bundle.putSerializable("page_from_stat", pageFromStat);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible=0;
    }

    @Override
    public void onResume() {
        super.onResume();
        visible=1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields against the view returned by the base class; onDestroyView undoes
        // this binding.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
        }
    }

    @Override
    protected void loadData() {
        LogUtil.log("BrandCategoryListFragment-lazyLoad-isVisible-->" + isVisible);
        // isVisible and isPrepared come from the base class. isPrepared is only set in initView,
        // just before its own loadData call, so any call made earlier does nothing.
        if (isVisible && isPrepared) {
            try {
                // A non-null adapter means the list was already filled, so becoming visible again
                // does not reload it; mActivity must also be set.
                if (recyclerList.getAdapter() == null && mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initPresenter() {
        // Created with this fragment as its view, so the presenter reaches the list, header, swipe
        // layout and panels through the getters below; loadData relies on it being set first.
        presenter = new BrandListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageStat() {
        return pageStat;
    }

    @Override
    public ImageView getBrandImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBrandRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only the go-to-settings text is wired here; the reload button is handed out through
     * getErrorReloadButton.
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    protected void inflateFragmentView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // Stores the inflated list layout in the inherited rootView field instead of returning it.
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initView() {
        // Missing keys fall back to a page id of -1 and a page index of 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // The route's last segment is the one-based position: pageIndex 0 gives "1", and pageIndex
        // 2 gives "3".
        pageStat = EventTracker.buildEventRoute(false, getArguments().getString("page_from_stat"), (pageIndex + 1) + "");
        pageUrl = getArguments().getString("page_url");
        // Glide shows the placeholder drawable in the header until the image at pageUrl has
        // loaded.
        Glide.with(getActivity())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);
        // Must be set before the loadData call, which checks it. That call loads at once only if
        // the fragment is already visible; otherwise it does nothing.
        isPrepared = true;
        loadData();
        // 下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(BrandCategoryListFragment.this);
        setNetErrorListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            LogUtil.log("BrandCategoryListFragment--onVisible--pageName-->" + pageName);
            // Refills the id, name and index from the arguments if pageName is still null;
            // pageStat and pageUrl are not re-read here.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView, so the fragment keeps no views after its view
        // is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A refresh reuses the presenter's loadData with LoadState.LOAD_REFRESH instead of the
        // argument used for the first load.
        presenter.loadData(LoadState.LOAD_REFRESH);
    }
}
