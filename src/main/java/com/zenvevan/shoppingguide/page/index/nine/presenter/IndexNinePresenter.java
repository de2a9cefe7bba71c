/*
 * Loads the nine page in two chained requests. The "nine_entries" links fill a four-column grid
 * whose clicks open the gather list, and only after that succeeds do the "nine_tabs" links become
 * one NineGoodsFragment per tag in the view pager. A failure at either step shows the error panel,
 * whose reload button starts again from the entries. A tag from a push URL is held in pendingTag
 * until a tab with that tag exists, so jumpToPage works before or after the tabs load.
 */
package com.zenvevan.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.zenvevan.shoppingguide.model.LinkBean;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.zenvevan.shoppingguide.page.index.nine.NineGoodsFragment;
import com.zenvevan.shoppingguide.page.index.nine.NineNewView;
import com.zenvevan.shoppingguide.ui.adapter.FragmentPageAdapter;
import com.zenvevan.shoppingguide.ui.adapter.LinkRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 九块九：顶部汇聚入口打开汇聚商品列表，标签栏每个标签一页商品
 */
public class IndexNinePresenter {
    private final NineNewView view;
    /**
     * Tabs from the last successful load, in pager order; selectPendingTab looks tags up here.
     */
    private final List<LinkBean> tabs = new ArrayList<>();
    /*** 推送要选中的标签，标签加载后选中 ***/
    private String pendingTag;

    public IndexNinePresenter(NineNewView view) {
        this.view = view;
    }

    /*** 选中推送地址中tag参数所指的标签 ***/
    public void jumpToPage(String url) {
        // If the URL has no tag parameter, pendingTag becomes null and nothing is selected.
        pendingTag = Uri.parse(url).getQueryParameter("tag");
        selectPendingTab();
    }

    private void selectPendingTab() {
        // The null check in the loop condition ends the scan as soon as a match clears pendingTag,
        // so only the first tab with that tag is selected. With no match, pendingTag stays set for
        // the next tab load.
        for (int i = 0; pendingTag != null && i < tabs.size(); i++) {
            if (pendingTag.equals(tabs.get(i).getTag())) {
                view.getViewPager().setCurrentItem(i);
                pendingTag = null;
            }
        }
    }

    public void refreshData() {
        loadData(LoadState.LOAD_REFRESH);
    }

    public void loadData(final int loadType) {
        LoadState.start(loadType, view.getLinearLoading(), view.getLinearErrorReload());
        ApiClient.request(view.getViewPager(), ApiClient.service().getLinks(ApiClient.params(view.getHostActivity(), "links", "block", "nine_entries")), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> entries) {
                // The grid has four columns, e.g. eight entries make two rows.
                view.getNavigationList().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
                view.getNavigationList().setAdapter(new LinkRecyclerAdapter(entries, new LinkRecyclerAdapter.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(LinkBean entry) {
                        openGather(entry);
                    }
                }));
                // Tabs are requested only after the entries succeed, so a failed entries request
                // never leaves half-loaded tabs.
                loadTabs();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                showError(error);
            }
        });
    }

    private void loadTabs() {
        ApiClient.request(view.getViewPager(), ApiClient.service().getLinks(ApiClient.params(view.getHostActivity(), "links", "block", "nine_tabs")), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> data) {
                tabs.clear();
                tabs.addAll(data);
                List<NineGoodsFragment> pages = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (LinkBean tab : tabs) {
                    pages.add(NineGoodsFragment.newInstance(tab.getTag()));
                    titles.add(tab.getTitle());
                }
                view.getViewPager().setAdapter(new FragmentPageAdapter(view.getFragmentManagerForPage(), pages, titles));
                view.getCustomTabLayout().setViewPager(view.getViewPager());
                // Applies a tag that arrived before the tabs existed, once the pager has its new
                // adapter.
                selectPendingTab();
                LoadState.done(view.getLinearLoading(), view.getSwipeLayout());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                showError(error);
            }
        });
    }

    private void showError(Throwable error) {
        LoadState.failed(view.getLinearLoading(), view.getSwipeLayout(), view.getLinearErrorReload());
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload restarts from the entries request with load type 70002, not with the type
                // of the call that failed.
                loadData(70002);
            }
        });
    }

    private void openGather(LinkBean entry) {
        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", entry.getTitle());
        // intent_tag is what NineGatherPresenterImpl reads to choose which goods to fetch.
        intent.putExtra("intent_tag", entry.getTag());
        view.getHostActivity().startActivity(intent);
    }
}
