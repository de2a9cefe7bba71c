/*
 * Shows the goods of the gather chosen in IndexNinePresenter, reading its tag from the launching
 * intent's intent_tag extra. init attaches the shared adapter, the floating button helper and the
 * reload listener once. Each loadData call then refetches the list into that same adapter and lets
 * LoadState switch the loading, error and swipe views.
 */
package com.zenvevan.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.page.index.nine.NineGatherView;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;
import com.zenvevan.shoppingguide.model.GoodsBean;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 汇聚商品列表：列出intent_tag所指汇聚的商品
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    private final NineGatherView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        new FloatBtnHelper(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload uses load type 70002 however the first load was started.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(final int loadType) {
        view.getTvLoadingMessage().setText("正在加载商品...");
        LoadState.start(loadType, view.getLinearLoading(), view.getLinearErrorReload());
        // The tag is read on every call, so a reload uses the same tag; a missing extra gives
        // null, which is passed on as is.
        String tag = view.getActivity().getIntent().getStringExtra("intent_tag");
        ApiClient.request(view.getRecyclerGoodsList(), ApiClient.service().getGoodsList(ApiClient.params(view.getActivity(), "goods/list", "tag", tag)), new Consumer<List<GoodsBean>>() {
            @Override
            public void accept(List<GoodsBean> goods) {
                // On failure the adapter keeps its previous goods; only the loading and error
                // views change.
                adapter.setData(goods);
                LoadState.done(view.getLinearLoading(), view.getSwipeLayout());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                LoadState.failed(view.getLinearLoading(), view.getSwipeLayout(), view.getLinearErrorReload());
            }
        });
    }
}
