/*
 * Robolectric tests for the third tab of IndexActivity (index 2). That tab's ViewPager holds one
 * page per round, and its indicator list gives each round a title. Each test launches the
 * activity, shows the tab and waits for the pager adapter before it touches any page. roundPage
 * switches the pager and finds the child fragment whose page_index argument matches the index.
 * goodsCount then waits for that page's list to finish loading before it reads the size. The tests
 * cover the round titles and selection, the float ball's counter and back-to-top button, and the
 * error blocks shown while the network is broken.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.stub.AppHost;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class DdqTabTest extends AppTestBase {
    /*** How many goods each of the four rounds has in the stub data ***/
    private static final int[] ROUND_GOODS = {2, 10, 3, 0};

    /*** The root view of the round page at index, once it is the shown page ***/
    private static View roundPage(Fragment ddq, ViewPager pager, int index) {
        // Switching without animation and then idling the main looper lets the pager attach the
        // page's fragment before the search below runs.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : ddq.getChildFragmentManager().getFragments()) {
            // Pages are matched by their argument rather than by list position, because the order
            // of the manager's fragment list need not follow page index.
            if (page.getArguments().getInt("page_index") == index) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static int goodsCount(View page) {
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // The count is read only after the adapter exists and the loading block is hidden, so it
        // reflects the round's loaded goods.
        waitFor(() -> list.getAdapter() != null && !shown(page.findViewById(R.id.linear_loading)));
        return list.getAdapter().getItemCount();
    }

    @Test
    public void roundsLoadWithTheCurrentOneSelectedAndEachPageListsItsRoundsGoods() {
        IndexActivity activity = launch(IndexActivity.class, null);
        Fragment ddq = showTab(activity, 2, "限时抢");
        ViewPager pager = ddq.getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        List<String> titles = AppHost.texts(ddq.getView().findViewById(R.id.recycler_indicator));
        assertEquals(4, titles.size());
        // The pager's current item must be the round whose title carries the in-progress suffix.
        assertTrue(titles.get(pager.getCurrentItem()).endsWith("抢购中"));
        ViewGroup indicator = ddq.getView().findViewById(R.id.recycler_indicator);
        ((ViewGroup) indicator.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());

        for (int i = 0; i < ROUND_GOODS.length; i++) {
            View page = roundPage(ddq, pager, i);
            assertEquals(ROUND_GOODS[i], goodsCount(page));
            // The empty block is shown exactly when a round has no goods, so rounds 0 to 2 must
            // hide it and round 3 must show it.
            assertEquals(ROUND_GOODS[i] == 0, shown(page.findViewById(R.id.relative_empty_base)));
        }
    }

    @Test
    public void theFloatBallCountsWhileARoundScrollsAndTakesItBackToTheTop() {
        IndexActivity activity = launch(IndexActivity.class, null);
        Fragment ddq = showTab(activity, 2, "限时抢");
        ViewPager pager = ddq.getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        View page = roundPage(ddq, pager, 1);
        assertEquals(10, goodsCount(page));
        RecyclerView list = page.findViewById(R.id.swipe_target);
        View ball = ddq.getView().findViewById(R.id.relative_float_btn);
        list.smoothScrollToPosition(9);
        // Five seconds of looper time lets the smooth scroll to the last of the 10 goods settle
        // before the first visible position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int first = FloatBtnHelper.firstVisiblePosition(list);
        assertTrue(first >= FloatBtnHelper.SHOW_FROM);
        assertTrue(shown(ball));
        // While the list moves, the ball shows its counter as first visible position plus one over
        // the total; for example, position 6 reads 7 and 10.
        list.smoothScrollBy(0, -1);
        assertTrue(shown(ball.findViewById(R.id.linear_float_btn_num)));
        assertEquals(String.valueOf(first + 1), text(ball, R.id.tv_float_btn_num_current));
        assertEquals("10", text(ball, R.id.tv_float_btn_num_total));
        // The to-top click comes after another second of looper time, once the small upward scroll
        // has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ball.findViewById(R.id.linear_float_btn_to_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, FloatBtnHelper.firstVisiblePosition(list));
        // Back at position 0, the ball must be hidden again.
        assertFalse(shown(ball));
    }

    @Test
    public void failedLoadsShowTheErrorBlocksWhoseButtonsLoadAgain() {
        breakNetwork();
        IndexActivity activity = launch(IndexActivity.class, null);
        Fragment ddq = showTab(activity, 2, "限时抢");
        ViewGroup root = (ViewGroup) ddq.getView();
        // The tab's error block has no id lookup here and is taken as the root's last child.
        View error = root.getChildAt(root.getChildCount() - 1);
        ViewPager pager = root.findViewById(R.id.viewpager);
        assertLinkOpensNetworkSettings(activity, error);
        retryAfterError(error, () -> pager.getAdapter() != null);

        breakNetwork();
        // Modulo 4 wraps round 3 to round 0, so the next round always exists whichever round is
        // current.
        int next = (pager.getCurrentItem() + 1) % 4;
        View page = roundPage(ddq, pager, next);
        View pageError = page.findViewById(R.id.linear_net_error_reload);
        assertLinkOpensNetworkSettings(activity, pageError);
        // A successful retry means the page lists exactly its round's count from ROUND_GOODS.
        retryAfterError(pageError, () -> goodsCount(page) == ROUND_GOODS[next]);
    }
}
