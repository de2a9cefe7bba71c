package com.zenvevan.shoppingguide.page.index.home.presenter;

import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.page.index.home.HomeCategoryView;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;

/**
 * 首页分类页：按所选排序列出该分类的商品，并带动首页的悬浮球
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final HomeCategoryView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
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
        floatBtn = new FloatBtnHelper(view.getRecyclerGoodsList(), view.getHeaderRelativeLayout(), view.getFilterLayout(),
                view.getTitleView(), view.getSubtitleView(), view.getSortLayout());
    }

    @Override
    public void initListeners() {
        view.getOrderView().setOnOrderChangeListener(sort -> loadGoods(70002));
        view.getErrorReloadButton().setOnClickListener(v -> loadGoods(70002));
    }

    @Override
    public void loadGoods(final int loadType) {
        LoadState.start(loadType, view.getLoadingLayout(), view.getErrorLayout());
        ApiClient.request(view.getRecyclerGoodsList(), ApiClient.service().getGoodsList(ApiClient.params(view.getHostActivity(), "goods/list",
                "cid", view.getCategoryId(), "sort", view.getOrderView().getSort())), goods -> {
            adapter.setData(goods);
            LoadState.done(view.getLoadingLayout(), view.getSwipeToLoadLayout());
        }, error -> LoadState.failed(view.getLoadingLayout(), view.getSwipeToLoadLayout(), view.getErrorLayout()));
    }
}
