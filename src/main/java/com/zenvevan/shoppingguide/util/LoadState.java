/*
 * Shows and hides a list screen's loading block, error block and pull-to-refresh widget around one
 * load. Call start before the request, then done on success or failed on error. Because failed
 * reuses done, both outcomes hide the loading block and stop refreshing.
 */
package com.zenvevan.shoppingguide.util;

import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 列表加载状态：加载中块、下拉刷新和网络错误块
 */
public class LoadState {
    /*** 下拉刷新，不显示加载中块 ***/
    public static final int LOAD_REFRESH = 70001;

    public static void start(int loadType, View loading, View error) {
        error.setVisibility(View.GONE);
        // A refresh load leaves the loading block alone, and an earlier error block is always
        // cleared first, so a retry starts clean.
        if (loadType != LOAD_REFRESH) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    /*** 加载结束：收起加载中块和下拉刷新（swipe可为null） ***/
    public static void done(View loading, SwipeToLoadLayout swipe) {
        loading.setVisibility(View.GONE);
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    public static void failed(View loading, SwipeToLoadLayout swipe, View error) {
        done(loading, swipe);
        error.setVisibility(View.VISIBLE);
    }
}
