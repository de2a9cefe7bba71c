/*
 * Tests for the pages in the home tab's ViewPager of IndexActivity: picks at index 0, category
 * pages at 1 and 2, and the web column at 3. openHome sets the activity and pager fields that
 * every other helper reads, so each test calls it first. currentPage picks the child laid out at
 * the pager's scroll offset, and selectPage switches the page and lays the pager out so that
 * comparison works. loadedList waits for a given item count and lays the list out tall enough for
 * every row to become a child, and titles reads those rows.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's pages: picks, category pages and the web column.
 */
public class HomePagesTest extends AppTestBase {
    private IndexActivity activity;
    private ViewPager pager;

    private void openHome() {
        activity = launch(IndexActivity.class, null);
        pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
    }

    /*** The root view of the pager's current page ***/
    private View currentPage() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages sit side by side in the pager, so the shown page is the child whose left edge
            // equals the scroll offset; a kept neighbour is off by one page width.
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page;
            }
        }
        throw new AssertionError("no current page");
    }

    private void selectPage(int index) {
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit 1080 by 1920 layout gives the pages real left edges, which currentPage
        // compares with the scroll offset.
        pager.layout(0, 0, 1080, 1920);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only rows that exist as children are read, so the result depends on the list having been
        // laid out by loadedList.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }

    private static RecyclerView loadedList(View page, int count) {
        RecyclerView list = page.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // An exact 5000-pixel height leaves room for every row of these short lists, so each one
        // becomes a child that titles can read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void picksListEachTitleBlockAndAPullReloads() {
        openHome();
        View pick = currentPage();
        assertTrue(titles(loadedList(pick, 5)).contains("纯棉连衣裙"));
        // Clicking the second title block must reload the list with that block's 3 goods and make
        // its label bold.
        pick.findViewById(R.id.relative_home_title_find).performClick();
        assertTrue(titles(loadedList(pick, 3)).contains("编织数据线 1米"));
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) pick.findViewById(R.id.tv_home_title_find)).getTypeface());

        RecyclerView before = pick.findViewById(R.id.swipe_target);
        ((SwipeToLoadLayout) pick.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // A pull refresh must replace the page's list, so the wait ends once the current page
        // holds a different list object than before.
        waitFor(() -> currentPage().findViewById(R.id.swipe_target) != before);
        loadedList(currentPage(), 5);
    }

    @Test
    public void failedLoadsShowTheErrorBlocksWhoseButtonsLoadAgain() {
        openHome();
        View pick = currentPage();
        loadedList(pick, 5);
        breakNetwork();
        ((SwipeToLoadLayout) pick.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The home tab's fragment is found by its tag, and its error block is its root's last
        // child.
        ViewGroup homeRoot = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("首页").getView();
        View homeError = homeRoot.getChildAt(homeRoot.getChildCount() - 1);
        View pickError = pick.findViewById(R.id.linear_net_error_reload);
        // A refresh made while the network is broken must show both the tab's error block and the
        // picks page's error block.
        waitFor(() -> shown(homeError) && shown(pickError));
        restoreNetwork();
        pickError.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> !shown(pickError));
        homeError.findViewById(R.id.btn_net_error_reload).performClick();
        // Reloading from the tab's block must bring a new current page, which again lists 5 goods.
        waitFor(() -> !shown(homeError) && currentPage() != pick);
        loadedList(currentPage(), 5);
    }

    @Test
    public void aCategoryPageListsOnlyItsGoodsInTheChosenOrder() {
        openHome();
        selectPage(1);
        View page = currentPage();
        assertEquals(List.of("加厚抽纸 24包", "不锈钢保温杯 500ml"), titles(loadedList(page, 2)));
        ViewGroup orderView = page.findViewById(R.id.order_view_today_category);
        // Children 1 and 2 of the order view choose two orderings; each wait checks which of the
        // two goods now comes first.
        orderView.getChildAt(1).performClick();
        waitFor(() -> titles(loadedList(page, 2)).get(0).equals("不锈钢保温杯 500ml"));
        orderView.getChildAt(2).performClick();
        waitFor(() -> titles(loadedList(page, 2)).get(0).equals("加厚抽纸 24包"));
        // Page 2 is another category and must list only its own two goods.
        selectPage(2);
        assertEquals(List.of("每日坚果 30袋", "手撕面包 1kg"), titles(loadedList(currentPage(), 2)));
    }

    @Test
    public void aFailedCategoryLoadShowsTheErrorBlockWhoseButtonLoadsAgain() {
        openHome();
        // The network breaks before page 1 is first selected, so that page's first load fails.
        breakNetwork();
        selectPage(1);
        View page = currentPage();
        View error = page.findViewById(R.id.linear_net_error_reload);
        assertLinkOpensNetworkSettings(activity, error);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        retryAfterError(error, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theWebColumnLoadsItsUrlAndRetriesAfterAnError() {
        openHome();
        selectPage(3);
        View page = currentPage();
        WebView web = page.findViewById(R.id.swipe_target);
        // Showing page 3 must load the column URL, and a finished page load must hide the loading
        // block.
        assertEquals("https://m.guide-api.example/column", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        assertFalse(shown(page.findViewById(R.id.linear_loading)));

        // A receive error passed to the page's WebViewClient must show the error block.
        web.getWebViewClient().onReceivedError(web, -2, "net", "https://m.guide-api.example/column");
        View error = page.findViewById(R.id.linear_net_error_reload);
        assertTrue(shown(error));
        // Loading about:blank first lets the next assertion prove that the reload button loaded
        // the column URL again.
        web.loadUrl("about:blank");
        error.findViewById(R.id.btn_net_error_reload).performClick();
        assertEquals("https://m.guide-api.example/column", shadowOf(web).getLastLoadedUrl());
        assertFalse(shown(error));
    }

    /*** The web column's WebView, while its page is in the pager ***/
    private WebView webColumn() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View target = pager.getChildAt(i).findViewById(R.id.swipe_target);
            if (target instanceof WebView) {
                return (WebView) target;
            }
        }
        // Null means that no page in the pager holds a WebView, which the test uses to show the
        // column's page was removed.
        return null;
    }

    @Test
    public void theWebColumnLoadsItsUrlAgainWhenItsPageComesBack() {
        openHome();
        selectPage(3);
        WebView first = webColumn();
        selectPage(0);
        // Once page 0 is shown, page 3 is no longer in the pager, so coming back must build a new
        // WebView that loads the URL again.
        assertNull(webColumn());
        selectPage(3);
        assertTrue(webColumn() != first);
        assertEquals("https://m.guide-api.example/column", shadowOf(webColumn()).getLastLoadedUrl());
    }
}
