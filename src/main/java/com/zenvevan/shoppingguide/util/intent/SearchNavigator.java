/*
 * Starts SearchActivity with the hot word's name as its keyword, passing the source and the event
 * route along as extras.
 */
package com.zenvevan.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.zenvevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenvevan.shoppingguide.page.search.SearchActivity;

/**
 * 打开搜索页，搜索框中为热词
 */
public class SearchNavigator {
    public static void openSearch(Context context, String from, String eventRoute, Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SearchActivity.EXTRA_KEYWORD, hotSearch.getName());
        intent.putExtra(SearchActivity.EXTRA_FROM, from);
        intent.putExtra(SearchActivity.EXTRA_ROUTE, eventRoute);
        // No new-task flag is added here, so the caller must pass an Activity context; hotSearch
        // must be non-null.
        context.startActivity(intent);
    }
}
