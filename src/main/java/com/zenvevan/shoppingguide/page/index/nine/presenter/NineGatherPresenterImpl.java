package com.zenvevan.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.page.index.nine.NineGatherView;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;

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
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(final int loadType) {
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (loadType == 70002) {
            view.getTvLoadingMessage().setText("正在加载商品...");
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        String tag = view.getActivity().getIntent().getStringExtra("intent_tag");
        ApiClient.request(view.getRecyclerGoodsList(), ApiClient.service().getGoodsList(ApiClient.params(view.getActivity(), "goods/list", "tag", tag)), goods -> {
            adapter.setData(goods);
            view.getLinearLoading().setVisibility(View.GONE);
            view.getSwipeLayout().setRefreshing(false);
        }, error -> {
            view.getLinearLoading().setVisibility(View.GONE);
            view.getSwipeLayout().setRefreshing(false);
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        });
    }
}
