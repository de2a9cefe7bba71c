/*
 * Tests for IndexActivity's six tab fragments, each found by its tag in TABS, whose order also
 * matches the bottom bar's children. assertShown checks by index that only one fragment is visible
 * and only its bar item is selected. The tests step through every tab and check that the shown tab
 * survives recreation. They also check that a destroyed activity can be collected.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zenvevan.shoppingguide.stub.AppHost;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseChildFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class IndexActivityTest extends AppTestBase {
    private static final List<String> TABS = Arrays.asList("首页", "分类", "限时抢", "9块9", "收藏", "我的");

    /*** Only the tab at index is shown, and only its bottom-bar item is selected ***/
    private static void assertShown(IndexActivity activity, int index) {
        ViewGroup bar = activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < TABS.size(); i++) {
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(TABS.get(i));
            // The tab's name is the assertion message, so a failure names the tab whose visibility
            // or selection is wrong.
            assertEquals(TABS.get(i), i == index, tab.isVisible());
            assertEquals(TABS.get(i), i == index, bar.getChildAt(i).isSelected());
        }
    }

    @Test
    public void showsEachOfItsSixTabsWhenChosenAndTheBackKeyClosesIt() {
        IndexActivity activity = launch(IndexActivity.class, null);
        assertEquals(TABS, AppHost.texts(activity.findViewById(R.id.linear_index_tab_bar)));
        assertShown(activity, 0);
        // The walk runs backwards, so each tab is shown after the tab with the next higher index,
        // and the loop ends on tab 0.
        for (int i = TABS.size() - 1; i >= 0; i--) {
            showTab(activity, i, TABS.get(i));
            assertShown(activity, i);
        }
        // With a null second argument, only the back key code must count as a back key.
        assertTrue(IndexDdqNewFragment.isBackKey(KeyEvent.KEYCODE_BACK, null));
        assertFalse(IndexDdqNewFragment.isBackKey(KeyEvent.KEYCODE_MENU, null));
        showTab(activity, 2, "限时抢");
        assertFalse(activity.isFinishing());
        // On the third tab, the back key must be consumed and must finish the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedActivityKeepsItsSixTabsAndTheShownOne() {
        ActivityController<IndexActivity> index = start(IndexActivity.class, null);
        showTab(index.get(), 2, "限时抢");
        // After recreation, exactly six tab fragments must exist, with no second set added by the
        // new instance, and tab 2 must still be the shown one.
        index.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        IndexActivity activity = index.get();
        int tabs = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            tabs += fragment instanceof BaseChildFragment ? 1 : 0;
        }
        assertEquals(6, tabs);
        assertShown(activity, 2);
        showTab(activity, 0, "首页");
        assertShown(activity, 0);
    }

    /*** Each tab shown once, then the activity is destroyed; returns a weak reference to it ***/
    private static WeakReference<IndexActivity> showEachTabAndDestroy() {
        ActivityController<IndexActivity> index = start(IndexActivity.class, null);
        for (int i = 0; i < TABS.size(); i++) {
            showTab(index.get(), i, TABS.get(i));
        }
        WeakReference<IndexActivity> activity = new WeakReference<>(index.get());
        // Only the weak reference leaves this method, so no local in the test keeps the activity
        // reachable.
        index.pause().stop().destroy();
        return activity;
    }

    @Test
    public void noTabHoldsADestroyedActivity() {
        final WeakReference<IndexActivity> activity = showEachTabAndDestroy();
        // Answers still in flight land on the main looper, as on a device, before the activity can go
        waitFor(() -> {
            // Each poll requests a collection, and the wait ends once the activity has been
            // collected.
            System.gc();
            return activity.get() == null;
        });
        assertNull(activity.get());
    }
}
