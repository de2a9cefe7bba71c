/*
 * Shows a web page as one column of the home page, inside a pull-to-refresh layout with loading
 * and network-error panels. It serves as the HomeWebColumnView for a HomeWebColumnPresenter,
 * giving it the web view, those panels and the URL from the arguments. initView reads the URL,
 * wires refresh, initializes the presenter, marks the fragment prepared and calls loadData.
 * loadData hides the parent page's floating views and asks the presenter to load at most once per
 * view lifetime. Pull-to-refresh reloads at any time.
 */
package com.zenvevan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.zenvevan.shoppingguide.page.index.home.presenter.HomeWebPresenter;
import com.zenvevan.shoppingguide.page.index.home.view.ExtendedWebView;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenvevan.shoppingguide.util.network.NetworkSettingUtil;

/**
 * 首页-Web栏目
 */
public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeWebColumnView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Declared as HomeWebPresenter but filled with a HomeWebColumnPresenter in initPresenter; only
     * the declared type's methods are called here.
     */
    private HomeWebPresenter presenter;
    /**
     * Stops loadData from loading again each time the tab is shown; onDestroyView resets it.
     */
    private boolean isDataLoaded = false;//判断当前是否已加载
    String pageUrl;

    @Override
    public void onItemClick(int position) {

    }

    /**
     * The expressions "" + title and "" + url turn a null into the text "null", so the stored
     * strings are never null. The index is stored, but initView does not read it.
     */
    public static HomeWebColumnFragment newInstance(String title, String url, int i) {
        Bundle b = new Bundle();
        b.putString("page_name", "" + title);
        b.putString("PAGE_STR_PARAM1", "" + url);
        b.putInt("page_index", i);
        HomeWebColumnFragment f = new HomeWebColumnFragment();
        f.setArguments(b);
        return f;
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
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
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
        if (isVisible && isPrepared) {
            try {
                // The floating views belong to IndexHomeNewFragment. Any exception here, such as
                // one from a null static view, is ignored so loading still proceeds.
                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            } catch (Exception e) {

            }
            // Skips the load when the tab is shown again while the same view is still alive.
            if (!isDataLoaded) {
                presenter.load();
                isDataLoaded = true;
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return this.webviewColumn;
    }

    @Override
    public String getPageUrl() {
        return this.pageUrl;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return this.linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return this.linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return this.btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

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
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        // An exception while reading the arguments is swallowed, leaving pageUrl null for the
        // presenter.
        try {
            pageUrl = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {

        }

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // The presenter's init runs before the first load requested by loadData below.
        presenter.init();


        // INVISIBLE hides the back control but keeps its space in the layout, unlike GONE.
        linear_left_back.setVisibility(View.INVISIBLE);
        // Must be set before loadData, which does nothing until isPrepared is true.
        isPrepared = true;

        loadData();

        setNetErrorClickListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 视图重建时重新加载网页
        isDataLoaded = false;
    }

    /*** 下拉刷新 ***/
    @Override
    public void onRefresh() {
        // Reloads regardless of isDataLoaded and leaves that flag unchanged.
        presenter.load();
    }

}
