/*
 * Shows one nine tab's goods in a RecyclerView it creates itself, fetching the list for the tag
 * stored in its arguments. Setup runs in order: initPresenter creates the adapter,
 * inflateFragmentView creates the list, then initView wires the floating button and marks the
 * fragment prepared. loadData fetches only once the fragment is both visible and prepared, and an
 * attached adapter marks a load as started or done.
 */
package com.zenvevan.shoppingguide.page.index.nine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.reactivex.functions.Consumer;

import com.zenvevan.shoppingguide.model.GoodsBean;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;

import java.util.List;

/**
 * 九块九标签页：列出该标签的商品，带动九块九页的悬浮球
 */
public class NineGoodsFragment extends BaseFragment {
    private RecyclerView recyclerGoods;
    private GoodsListAdapter adapter;
    private FloatBtnHelper floatBtn;

    /**
     * The tag travels in the arguments bundle, so it is still there when loadData reads it,
     * including after the fragment is recreated.
     */
    public static NineGoodsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        NineGoodsFragment fragment = new NineGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("NineGoodsFragment---onNewIntent-->" + intent);
    }

    @Override
    public void initPresenter() {
        adapter = new GoodsListAdapter();
    }

    @Override
    protected void inflateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerGoods = new RecyclerView(inflater.getContext());
        recyclerGoods.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        rootView = recyclerGoods;
    }

    @Override
    protected void initView() {
        // The floating button widgets come from static getters on IndexNineNewFragment, so that
        // fragment's views must exist before this page's view is set up.
        floatBtn = new FloatBtnHelper(recyclerGoods, IndexNineNewFragment.getRelativeFloatBtn(),
                IndexNineNewFragment.getLinearFloatBtnNum(), IndexNineNewFragment.getTvFloatBtnNumCurrent(),
                IndexNineNewFragment.getTvFloatBtnNumTotal(), IndexNineNewFragment.getLinearFloatBtnToTop());
        isPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        // Both flags are needed: without isPrepared the list and floatBtn would still be null, and
        // without isVisible hidden tabs would fetch too.
        if (!isVisible || !isPrepared) {
            return;
        }
        // Runs on every visible load so the floating button reflects this page's own scroll
        // position.
        floatBtn.update(FloatBtnHelper.firstVisiblePosition(recyclerGoods), false);
        if (recyclerGoods.getAdapter() == null) {
            // Attaching the adapter before the request makes repeated calls skip fetching while
            // one is in flight.
            recyclerGoods.setAdapter(adapter);
            ApiClient.request(recyclerGoods, ApiClient.service().getGoodsList(ApiClient.params(mActivity, "goods/list",
                    "tag", getArguments().getString("tag"))), new Consumer<List<GoodsBean>>() {
                @Override
                public void accept(List<GoodsBean> goods) {
                    adapter.setData(goods);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable error) {
                    LogUtil.error("NineGoodsFragment-error-->" + error);
                    // 加载失败，下次显示该页时重新加载
                    recyclerGoods.setAdapter(null);
                }
            });
        }
    }
}
