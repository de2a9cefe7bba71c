/*
 * Loads the brand categories through the links route and builds one BrandCategoryListFragment and
 * one tab title per category. loadData shows the title from the launching intent, hides the error
 * layout and requests with the title view as anchor, so closing the screen cancels the request. On
 * success the pager gets a FragmentPageAdapter and the tab layout is bound to it. On failure the
 * error layout appears and its button calls loadData again.
 */
package com.zenvevan.shoppingguide.page.brand.presenter;

import android.view.View;

import com.zenvevan.shoppingguide.model.LinkBean;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.page.brand.BrandActivityView;
import com.zenvevan.shoppingguide.page.brand.BrandCategoryListFragment;
import com.zenvevan.shoppingguide.ui.activity.base.BaseFgActivity;
import com.zenvevan.shoppingguide.ui.adapter.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 品牌馆：加载品牌分类，每个分类一个标签页
 */
public class BrandActivityPresenterImpl implements BrandActivityPresenter {
    private final BrandActivityView view;

    public BrandActivityPresenterImpl(BrandActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        final BaseFgActivity activity = view.getBaseActivity();
        // The intent_title extra is shown as the screen title and also handed to every category
        // page.
        final String title = activity.getIntent().getStringExtra("intent_title");
        view.getTitleView().setText(title);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.request(view.getTitleView(), ApiClient.service().getLinks(ApiClient.params(activity, "links", "block", "brand_cates")), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> categories) {
                List<BrandCategoryListFragment> pages = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < categories.size(); i++) {
                    LinkBean category = categories.get(i);
                    // Integer.parseInt needs numeric ids: a null or non-numeric id throws inside
                    // onData, which ApiClient.request passes to the error consumer below. Each
                    // page also receives its position i and the hall title.
                    pages.add(BrandCategoryListFragment.newInstance(Integer.parseInt(category.getId()), category.getTitle(), i,
                            category.getImage(), title));
                    titles.add(category.getTitle());
                }
                // An empty category list gives an adapter with no pages and no tabs.
                view.getViewPager().setAdapter(new FragmentPageAdapter(activity.getSupportFragmentManager(), pages, titles));
                view.getTabLayout().setViewPager(view.getViewPager());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // setOnClickListener replaces the previous listener, so repeated failures still
                // give one reload per click.
                view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }
}
