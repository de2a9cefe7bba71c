/*
 * Tests the brand hall screen: its title, its category tabs, the brand lists on each category page
 * and the error-retry flow at both screen and page level. Counts come from the stub server's
 * canned data. Pages are ViewPager fragments found by their page_index argument.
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
import android.widget.TextView;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.brand.BrandActivity;
import com.zenvevan.shoppingguide.stub.AppHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class BrandTest extends AppTestBase {

    private static BrandActivity openBrandHall() {
        // The title extra is what the test later expects in the title bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("intent_title", "品牌馆");
        return launch(BrandActivity.class, intent);
    }

    /*** The root view of category page index, once it is the shown page ***/
    private static View categoryPage(BrandActivity activity, ViewPager pager, int index) {
        // false switches pages with no smooth scroll; idling then lets the page's fragment create
        // its view.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Neighbouring pages are attached too, so the page is matched by its argument rather
            // than by its place in the fragment list.
            if (page.getArguments().getInt("page_index") == index) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static int brandCount(View page, int id) {
        RecyclerView list = page.findViewById(id);
        // Reads the count only after the page's loading block is gone, because an earlier read
        // could see an adapter that has not filled yet.
        waitFor(() -> !shown(page.findViewById(R.id.linear_loading)));
        return list.getAdapter().getItemCount();
    }

    @Test
    public void showsTheCategoriesAsTabsAndEachPageListsOnlyItsBrands() {
        BrandActivity activity = openBrandHall();
        assertEquals("品牌馆", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager gets its adapter only once the categories have loaded.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(Arrays.asList("美妆", "运动"), AppHost.texts(activity.findViewById(R.id.custom_smart_text_tab)));
        View first = categoryPage(activity, pager, 0);
        // Category 0 has three brands in the main list and one in the second list, while category
        // 1 has two, so each page shows only its own brands.
        assertEquals(3, brandCount(first, R.id.swipe_target));
        assertEquals(1, brandCount(first, R.id.recycler_brand_bac));
        View second = categoryPage(activity, pager, 1);
        assertEquals(2, brandCount(second, R.id.swipe_target));
        activity.findViewById(R.id.linear_left_back).performClick();
        // The back button closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadsShowTheErrorBlocksWhoseButtonsLoadAgain() {
        breakNetwork();
        BrandActivity activity = openBrandHall();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager adapter appearing shows that the categories loaded on retry.
        retryAfterError(error, () -> pager.getAdapter() != null);

        // Broken again before switching, so only page 1's own brand load fails while the loaded
        // categories stay.
        breakNetwork();
        View page = categoryPage(activity, pager, 1);
        View pageError = page.findViewById(R.id.linear_net_error_reload);
        // brandCount waits for the loading block itself, so this condition also covers the page
        // reload finishing.
        retryAfterError(pageError, () -> brandCount(page, R.id.swipe_target) == 2);
    }
}
