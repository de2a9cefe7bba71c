/*
 * Loads one rush-buy round's goods into a list and drives the floating count and back-to-top
 * buttons. initList must run first: it attaches the adapter, creates the FloatBtnHelper that
 * updatePosition feeds, and wires the retry button. requestData shows loading and asks goods/list
 * for the view's round id. It then shows the goods, plus the empty layout when there are none, or
 * the error layout on failure.
 */
package com.zenvevan.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.page.index.ddq.IndexDdqListView;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;
import com.zenvevan.shoppingguide.model.GoodsBean;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 限时抢场次页：列出该场次的商品，无商品时显示空页面
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Null until initList runs, so updatePosition does nothing when called before that.
     */
    private FloatBtnHelper floatBtn;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (floatBtn != null) {
            floatBtn.update(position, false);
        }
    }

    @Override
    public void initList() {
        view.getRecyclerGoodsList().setAdapter(adapter);
        floatBtn = new FloatBtnHelper(view.getRecyclerGoodsList(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                view.getFloatBtnNumCurrentText(), view.getFloatBtnNumTotalText(), view.getFloatBtnTopLayout());
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry passes load type 70002, the same value IndexDdqPresenterImpl passes on its
                // own load.
                requestData(70002);
            }
        });
    }

    @Override
    public void requestData(final int loadType) {
        LoadState.start(loadType, view.getLoadingLayout(), view.getErrorReloadLayout());
        ApiClient.request(view.getRecyclerGoodsList(), ApiClient.service().getGoodsList(ApiClient.params(view.getHostActivity(), "goods/list",
                "round", view.getRushBuyRound().getId())), new Consumer<List<GoodsBean>>() {
            @Override
            public void accept(List<GoodsBean> goods) {
                adapter.setData(goods);
                // Set on every successful load, so an earlier empty result is hidden once goods
                // arrive.
                view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                LoadState.done(view.getLoadingLayout(), view.getSwipeLayout());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                LoadState.failed(view.getLoadingLayout(), view.getSwipeLayout(), view.getErrorReloadLayout());
            }
        });
    }
}
