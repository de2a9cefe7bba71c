/*
 * Keyword search page. It prefills the input from the launching intent and searches at once when
 * that keyword is not empty. Each tap of the action button searches again. Every search sends the
 * trimmed keyword to "goods/list" and fills one adapter that lasts as long as the page, while
 * tvInfo shows progress, count, no result or error.
 */
package com.zenvevan.shoppingguide.page.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.ui.activity.base.SimplePageActivity;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.model.GoodsBean;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 搜索页：搜索框初始为传入的关键词，列出接口按关键词找到的商品
 */
public class SearchActivity extends SimplePageActivity {
    /**
     * Intent extra keys read in onCreate. The from and route values are only logged and do not
     * affect the search.
     */
    public static final String EXTRA_KEYWORD = "intent_keyword";
    public static final String EXTRA_FROM = "intent_from";
    public static final String EXTRA_ROUTE = "intent_route";
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    @Override
    protected String getPageTitle() {
        return "搜索";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("SearchActivity-from-->" + getIntent().getStringExtra(EXTRA_FROM) + "-" + getIntent().getStringExtra(EXTRA_ROUTE));
        etInput.setVisibility(View.VISIBLE);
        etInput.setText(getIntent().getStringExtra(EXTRA_KEYWORD));
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText("搜索");
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        recyclerList.setAdapter(adapter);
        // Auto-search runs only when a keyword was passed in. An empty prefill leaves the list
        // blank and shows no prompt until the button is tapped.
        if (!TextUtils.isEmpty(etInput.getText())) {
            search();
        }
    }

    private void search() {
        String keyword = etInput.getText().toString().trim();
        // A blank or whitespace-only query such as "  " clears earlier results and asks for input
        // without calling the server.
        if (keyword.isEmpty()) {
            adapter.setData(java.util.Collections.emptyList());
            tvInfo.setText("请输入搜索词");
            return;
        }
        tvInfo.setText("搜索中...");
        ApiClient.request(tvInfo, ApiClient.service().getGoodsList(ApiClient.params(this, "goods/list", "keyword", keyword)), new Consumer<List<GoodsBean>>() {
            @Override
            public void accept(List<GoodsBean> goods) {
                adapter.setData(goods);
                // The quoted keyword is the trimmed one, so a search for " shoes " reports no
                // goods for "shoes".
                tvInfo.setText(goods.isEmpty() ? "没有找到“" + keyword + "”相关的商品" : "找到" + goods.size() + "件商品");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                tvInfo.setText("搜索失败：" + error.getMessage());
            }
        });
    }
}
