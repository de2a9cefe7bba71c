/*
 * Lists one category's goods in the order chosen in the order view and drives the floating count
 * and back-to-top buttons. initRecyclerView attaches the adapter and creates the FloatBtnHelper
 * that setCurrentPosition feeds. initListeners makes both a sort change and the retry button
 * reload. loadGoods shows loading, requests goods/list with the category id and sort, then fills
 * the list or shows the error layout.
 */
package com.zenvevan.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.page.index.home.HomeCategoryView;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.ui.widget.GoodsListOrderByView;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;
import com.zenvevan.shoppingguide.model.GoodsBean;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 首页分类页：按所选排序列出该分类的商品，并带动首页的悬浮球
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final HomeCategoryView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Null until initRecyclerView runs, so setCurrentPosition does nothing before that.
     */
    private FloatBtnHelper floatBtn;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (floatBtn != null) {
            floatBtn.update(position, false);
        }
    }

    @Override
    public void initRecyclerView() {
        view.getRecyclerGoodsList().setAdapter(adapter);
        floatBtn = new FloatBtnHelper(view.getRecyclerGoodsList(), view.getFloatBtnBase(), view.getFloatNumBase(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopBase());
    }

    @Override
    public void initListeners() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String sort) {
                // The new sort isn't passed on; loadGoods reads getSort() from the order view, so
                // the view must already hold the new order when it calls this listener.
                loadGoods(70002);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(70002);
            }
        });
    }

    @Override
    public void loadGoods(final int loadType) {
        LoadState.start(loadType, view.getLoadingLayout(), view.getErrorLayout());
        // Parameters come in name, value pairs; both values are read at call time, so a reload
        // always uses the current category and order.
        ApiClient.request(view.getRecyclerGoodsList(), ApiClient.service().getGoodsList(ApiClient.params(view.getHostActivity(), "goods/list",
                "cid", view.getCategoryId(), "sort", view.getOrderView().getSort())), new Consumer<List<GoodsBean>>() {
            @Override
            public void accept(List<GoodsBean> goods) {
                // Replaces the adapter's whole list rather than appending.
                adapter.setData(goods);
                LoadState.done(view.getLoadingLayout(), view.getSwipeToLoadLayout());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                LoadState.failed(view.getLoadingLayout(), view.getSwipeToLoadLayout(), view.getErrorLayout());
            }
        });
    }
}
