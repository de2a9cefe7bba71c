/*
 * Tests the category tab of the index screen. The level-1 tabs and the vertical pager stay in
 * sync, and a level-2 grid item opens a search for its name. The title search box carries the hot
 * word into SearchActivity, and a failed load recovers through its error block. Counts and names
 * come from the stub data.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.page.search.SearchActivity;

import org.junit.Test;

public class CategoryTabTest extends AppTestBase {

    private static IndexActivity openCategoryTab() {
        IndexActivity activity = launch(IndexActivity.class, null);
        TextView homeSearch = activity.findViewById(R.id.tv_index_home_search_recommend);
        // Waiting for the home search word to load first means the category tab's keyword is
        // already available when it is checked.
        waitFor(() -> "保温杯".equals(homeSearch.getText().toString()));
        showTab(activity, 1, "分类");
        return activity;
    }

    private static GridView level2Grid(ViewPager pager, String firstName) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Assumes every attached pager child is a GridView; ViewPager keeps only pages near
            // the current one, so the wanted page must be close to it.
            GridView grid = (GridView) pager.getChildAt(i);
            // Child order need not follow page order, so pages are matched by their first item.
            if (grid.getAdapter().getItem(0).equals(firstName)) {
                return grid;
            }
        }
        throw new AssertionError("no page for " + firstName);
    }

    private static SearchActivity searchResults(Activity from, int count) {
        SearchActivity search = (SearchActivity) follow(from);
        RecyclerView list = search.findViewById(R.id.recycler_list);
        // The result list fills asynchronously; reaching the count shows the search ran.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return search;
    }

    @Test
    public void tabsAndPagesFollowEachOtherAndALevel2CategorySearchesItsName() {
        IndexActivity activity = openCategoryTab();
        ViewGroup tabs = activity.findViewById(R.id.tab_layout_category_level1);
        ViewPager pager = activity.findViewById(R.id.vertical_viewpager_category_level1);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        ViewGroup tabColumn = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, tabColumn.getChildCount());

        // Tab-to-pager direction: clicking tab 1 moves the pager to page 1.
        tabColumn.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Pager-to-tab direction: the checked state moves from tab 1 to tab 2.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Checkable) tabColumn.getChildAt(2)).isChecked());
        assertFalse(((Checkable) tabColumn.getChildAt(1)).isChecked());

        GridView grid = level2Grid(pager, "坚果");
        assertEquals(3, grid.getAdapter().getCount());
        // Taps the first level-2 item, whose name should become the search keyword.
        grid.performItemClick(null, 0, 0);
        SearchActivity search = searchResults(activity, 1);
        assertEquals("坚果", ((EditText) search.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void theSearchBoxOpensASearchThatFindsOnlyMatchingGoods() {
        IndexActivity activity = openCategoryTab();
        TextView keyword = activity.findViewById(R.id.tv_search_keyword);
        assertEquals("保温杯", keyword.getText().toString());
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        SearchActivity search = searchResults(activity, 1);
        RecyclerView list = search.findViewById(R.id.recycler_list);
        // Both axes are measured unspecified, then laid out on a phone-sized area so that row 0
        // exists to be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("不锈钢保温杯 500ml", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_title)).getText());

        ((EditText) search.findViewById(R.id.et_input)).setText("");
        // An empty keyword clears the results and shows a prompt at once, with no request to wait
        // for.
        search.findViewById(R.id.btn_action).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("请输入搜索词", ((TextView) search.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorBlockWhoseButtonLoadsAgain() {
        breakNetwork();
        IndexActivity activity = launch(IndexActivity.class, null);
        // No hot-word wait here, because with the network broken that word never arrives.
        showTab(activity, 1, "分类");
        View category = activity.findViewById(R.id.index_category_top_base);
        View error = category.findViewById(R.id.linear_net_error_reload);
        ViewPager pager = activity.findViewById(R.id.vertical_viewpager_category_level1);
        retryAfterError(error, () -> pager.getAdapter().getCount() == 3);
        // After the retry, the category content area is visible again.
        assertTrue(shown(category.findViewById(R.id.linear_category_base)));
    }
}
