/*
 * Drives a web page column. init enables JavaScript, installs a client that shows loading while a
 * page loads, stops pull-to-refresh when it finishes and shows the error layout on a load error,
 * and wires the retry button to load. load hides the error layout and loads the view's url. init
 * must run first so those callbacks are in place.
 */
package com.zenvevan.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvevan.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * 首页网页栏目：加载中显示loading，出错显示网络错误，加载完成结束下拉刷新
 */
public class HomeWebColumnPresenter implements HomeWebPresenter {
    private final HomeWebColumnView view;

    public HomeWebColumnPresenter(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                view.getLoadingLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // Ends the pull-to-refresh that started this load.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
    }

    @Override
    public void load() {
        // Cleared on every load, so a retry that succeeds doesn't keep showing the error.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getWebView().loadUrl(view.getPageUrl());
    }
}
