/*
 * Shows one brand category as a horizontal recycler of featured brands above a vertical list of
 * all brands, both built over lists this presenter owns. init must run before loadData, because
 * loadData notifies the adapters that init installs. loadData requests the links route for this
 * page's cid, refills both lists in place and lets LoadState switch the loading, error and swipe
 * layouts around the request.
 */
package com.zenvevan.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvevan.shoppingguide.model.LinkBean;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.page.brand.BrandListView;
import com.zenvevan.shoppingguide.ui.adapter.LinkRecyclerAdapter;
import com.zenvevan.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 品牌分类页：推荐品牌横排在上，该分类的全部品牌在列表中
 */
public class BrandListPresenterImpl implements BrandListPresenter {
    private final BrandListView view;
    /**
     * Both lists are final; each load clears and refills them and then only notifies the adapters
     * built over them in init.
     */
    private final List<LinkBean> featured = new ArrayList<>();
    private final List<LinkBean> brands = new ArrayList<>();

    public BrandListPresenterImpl(BrandListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // One listener serves both rows and only logs the page stat together with the brand title.
        LinkRecyclerAdapter.OnLinkClickListener onClick = new LinkRecyclerAdapter.OnLinkClickListener() {
            @Override
            public void onLinkClick(LinkBean brand) {
                LogUtil.log("BrandList-click-->" + view.getPageStat() + "-" + brand.getTitle());
            }
        };
        view.getBrandRecycler().setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getBrandRecycler().setAdapter(new LinkRecyclerAdapter(featured, onClick));
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerView().setAdapter(new LinkRecyclerAdapter(brands, onClick));
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button passes load type 70002, the same value the collection page
                // uses for its reload.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(final int loadType) {
        LoadState.start(loadType, view.getLoadingLayout(), view.getErrorReloadLayout());
        // The list view is the anchor, so leaving the page cancels the request. The query is
        // r=links, block=brands and cid set to the page id, so page id 12 sends cid "12".
        ApiClient.request(view.getRecyclerView(), ApiClient.service().getLinks(ApiClient.params(view.getHostActivity(), "links",
                "block", "brands", "cid", String.valueOf(view.getPageId()))), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> data) {
                featured.clear();
                brands.clear();
                for (LinkBean brand : data) {
                    // A brand of type featured goes to the top row and also stays in the full
                    // list; other types only go to the list. For example, [A featured, B, C] gives
                    // featured [A] and brands [A, B, C].
                    if ("featured".equals(brand.getType())) {
                        featured.add(brand);
                    }
                    brands.add(brand);
                }
                view.getBrandRecycler().getAdapter().notifyDataSetChanged();
                view.getRecyclerView().getAdapter().notifyDataSetChanged();
                // On empty data both lists end up empty and loading still finishes.
                LoadState.done(view.getLoadingLayout(), view.getSwipeLayout());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // On failure the old lists stay as they were, since clearing happens only on
                // success.
                LoadState.failed(view.getLoadingLayout(), view.getSwipeLayout(), view.getErrorReloadLayout());
            }
        });
    }
}
