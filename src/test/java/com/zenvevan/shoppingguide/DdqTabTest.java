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

import org.junit.Test;

import java.util.List;

public class DdqTabTest extends AppTestBase {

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

        int[] expected = {2, 3, 3, 0};
        for (int i = 0; i < expected.length; i++) {
            View page = roundPage(ddq, pager, i);
            assertEquals(expected[i], goodsCount(page));
            assertEquals(expected[i] == 0, shown(page.findViewById(R.id.relative_empty_base)));
        }
    }

    @Test
    public void failedLoadsShowTheErrorBlocksWhoseButtonsLoadAgain() {
        breakNetwork();
        IndexActivity activity = launch(IndexActivity.class, null);
        Fragment ddq = showTab(activity, 2, "限时抢");
        ViewGroup root = (ViewGroup) ddq.getView();
        View error = root.getChildAt(root.getChildCount() - 1);
        waitFor(() -> shown(error));
        restoreNetwork();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        ViewPager pager = root.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertFalse(shown(error));

        breakNetwork();
        View page = roundPage(ddq, pager, (pager.getCurrentItem() + 1) % 4);
        View pageError = page.findViewById(R.id.linear_net_error_reload);
        waitFor(() -> shown(pageError));
        restoreNetwork();
        pageError.findViewById(R.id.btn_net_error_reload).performClick();
        goodsCount(page);
        assertFalse(shown(pageError));
    }
}
