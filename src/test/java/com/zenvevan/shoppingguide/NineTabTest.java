/*
 * Tests for IndexActivity's tab at index 3. Its pager has one goods page per tag, and its top
 * entries open a gathering screen. openNine shows the tab and waits for the pager adapter. page
 * switches the pager and finds the child fragment whose tag argument is "n" plus the index plus
 * one, then returns that fragment's view as the goods list. The tests cover the page tabs and
 * entries, a push that selects a page, the float ball counter, and reloading after failed loads.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app742820.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.zenvevan.shoppingguide.stub.AppHost;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

public class NineTabTest extends AppTestBase {

    @Test
    public void loadsEntriesTabsAndThePagesGoods() {
        ActivityController<IndexActivity> index = start(IndexActivity.class, null);
        Fragment nine = showTab(index.get(), 3, "9块9");
        ViewPager pager = nine.getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(Arrays.asList("全部", "9.9包邮", "19.9"),
                AppHost.texts(nine.getView().findViewById(R.id.custom_smart_text_tab)));
        RecyclerView entries = nine.getView().findViewById(R.id.recycler_nine_new_top_navigation);
        assertEquals(3, entries.getAdapter().getItemCount());
        // The first child fragment's root view is itself the goods RecyclerView, which must reach
        // 3 goods.
        RecyclerView goods = (RecyclerView) nine.getChildFragmentManager().getFragments().get(0).getView();
        waitFor(() -> goods.getAdapter().getItemCount() == 3);

        IntentDataBean push = new IntentDataBean();
        push.setUrl("https://m.guide-api.example/nine?tag=n3");
        // A push URL with tag=n3 must select the page tagged n3, which is index 2.
        index.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", push));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void anEntryOpensItsGatheringWithOnlyItsGoods() {
        IndexActivity activity = launch(IndexActivity.class, null);
        Fragment nine = showTab(activity, 3, "9块9");
        RecyclerView entries = nine.getView().findViewById(R.id.recycler_nine_new_top_navigation);
        waitFor(() -> entries.getAdapter() != null);
        // The entries are laid out first so their rows exist as children, and child 1 is the
        // second entry.
        layOut(entries).getChildAt(1).performClick();
        NineGatherGoodsListActivity gather = (NineGatherGoodsListActivity) follow(activity);
        assertEquals("数码配件", ((TextView) gather.findViewById(R.id.tv_goods_list_title)).getText().toString());
        RecyclerView list = gather.findViewById(R.id.swipe_target);
        // The gathering for that entry must list only its 2 goods, in this order.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("编织数据线 1米", "无线鼠标"),
                Arrays.asList(titleAt(layOut(list), 0), titleAt(list, 1)));
        gather.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());
    }

    private static String titleAt(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.tv_goods_title)).getText().toString();
    }

    /*** The goods list of the nine tab's page at index, once it is the shown page ***/
    private static RecyclerView page(Fragment nine, ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : nine.getChildFragmentManager().getFragments()) {
            // Index 0 carries tag n1, index 1 carries n2, and so on.
            if (page.getArguments().getString("tag").equals("n" + (index + 1))) {
                return (RecyclerView) page.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static Fragment openNine(IndexActivity activity) {
        Fragment nine = showTab(activity, 3, "9块9");
        waitFor(() -> ((ViewPager) nine.getView().findViewById(R.id.viewpager)).getAdapter() != null);
        return nine;
    }

    @Test
    public void aPageCountsItsGoodsOnTheFloatBallWhileItScrolls() {
        Fragment nine = openNine(launch(IndexActivity.class, null));
        RecyclerView goods = page(nine, (ViewPager) nine.getView().findViewById(R.id.viewpager), 1);
        waitFor(() -> goods.getAdapter().getItemCount() == 9);
        // The list scrolls to the last of page 1's 9 goods and then one pixel back up; while it
        // moves, the counter must read the first visible position plus one, over a total of 9.
        goods.smoothScrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        goods.smoothScrollBy(0, -1);
        View ball = nine.getView().findViewById(R.id.relative_float_btn);
        assertTrue(shown(ball.findViewById(R.id.linear_float_btn_num)));
        assertEquals(String.valueOf(FloatBtnHelper.firstVisiblePosition(goods) + 1),
                text(ball, R.id.tv_float_btn_num_current));
        assertEquals("9", text(ball, R.id.tv_float_btn_num_total));
    }

    @Test
    public void aPageThatFailedToLoadLoadsAgainWhenItShowsAgain() {
        Fragment nine = openNine(launch(IndexActivity.class, null));
        ViewPager pager = nine.getView().findViewById(R.id.viewpager);
        breakNetwork();
        RecyclerView goods = page(nine, pager, 1);
        // With the network broken, page 1's load fails and leaves its list without an adapter.
        waitFor(() -> goods.getAdapter() == null);
        restoreNetwork();
        // Showing page 0 and then page 1 again must make page 1 load again, now with the network
        // back, and fill the same list with 9 goods.
        page(nine, pager, 0);
        page(nine, pager, 1);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 9);
    }

    @Test
    public void failedLoadsShowTheErrorBlocksWhoseButtonsLoadAgain() {
        breakNetwork();
        IndexActivity activity = launch(IndexActivity.class, null);
        Fragment nine = showTab(activity, 3, "9块9");
        ViewGroup root = (ViewGroup) nine.getView();
        // The tab's error block is its root's last child.
        View error = root.getChildAt(root.getChildCount() - 1);
        ViewPager pager = root.findViewById(R.id.viewpager);
        retryAfterError(error, () -> pager.getAdapter() != null);

        breakNetwork();
        RecyclerView entries = root.findViewById(R.id.recycler_nine_new_top_navigation);
        // The first entry's gathering opens while the network is broken again, so its load fails,
        // and a retry must bring its single good.
        layOut(entries).getChildAt(0).performClick();
        NineGatherGoodsListActivity gather = (NineGatherGoodsListActivity) follow(activity);
        View gatherError = gather.findViewById(R.id.linear_net_error_reload);
        RecyclerView list = gather.findViewById(R.id.swipe_target);
        retryAfterError(gatherError, () -> list.getAdapter().getItemCount() == 1);
    }
}
