package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;

import java.util.List;

public class DdqTabTest extends AppTestBase {
    /*** How many goods each of the four rounds has in the stub data ***/
    private static final int[] ROUND_GOODS = {2, 3, 3, 0};

    /*** The root view of the round page at index, once it is the shown page ***/
    private static View roundPage(Fragment ddq, ViewPager pager, int index) {
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : ddq.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("page_index") == index) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static int goodsCount(View page) {
        RecyclerView list = page.findViewById(R.id.swipe_target);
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
        assertTrue(titles.get(pager.getCurrentItem()).endsWith("抢购中"));
        ViewGroup indicator = ddq.getView().findViewById(R.id.recycler_indicator);
        ((ViewGroup) indicator.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());

        for (int i = 0; i < ROUND_GOODS.length; i++) {
            View page = roundPage(ddq, pager, i);
            assertEquals(ROUND_GOODS[i], goodsCount(page));
            assertEquals(ROUND_GOODS[i] == 0, shown(page.findViewById(R.id.relative_empty_base)));
        }
    }

    @Test
    public void failedLoadsShowTheErrorBlocksWhoseButtonsLoadAgain() {
        breakNetwork();
        IndexActivity activity = launch(IndexActivity.class, null);
        Fragment ddq = showTab(activity, 2, "限时抢");
        ViewGroup root = (ViewGroup) ddq.getView();
        View error = root.getChildAt(root.getChildCount() - 1);
        ViewPager pager = root.findViewById(R.id.viewpager);
        retryAfterError(error, () -> pager.getAdapter() != null);

        breakNetwork();
        int next = (pager.getCurrentItem() + 1) % 4;
        View page = roundPage(ddq, pager, next);
        View pageError = page.findViewById(R.id.linear_net_error_reload);
        retryAfterError(pageError, () -> goodsCount(page) == ROUND_GOODS[next]);
    }
}
