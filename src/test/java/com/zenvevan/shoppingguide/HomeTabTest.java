/*
 * Tests for the home tab's blocks around its pager in IndexActivity: the page tabs and recommended
 * search word, the category pop-up and the back key, the sign-in and message blocks, and a web
 * page sent by push. homePager waits for the pager adapter before a test relies on the tab's data.
 * follow picks up the screen a click starts so the test can check it. Sign-in and message state
 * changed in other screens is checked on the home blocks after the index activity is paused and
 * resumed.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app742820.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.page.personal.msg.MessageActivity;
import com.zenvevan.shoppingguide.page.point.SignInActivity;
import com.zenvevan.shoppingguide.page.search.SearchActivity;
import com.zenvevan.shoppingguide.page.web.WebViewActivity;
import com.zenvevan.shoppingguide.stub.AppHost;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

public class HomeTabTest extends AppTestBase {

    private static ViewPager homePager(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    @Test
    public void loadsItsPagesAndSearchesForTheRecommendedWord() {
        IndexActivity activity = launch(IndexActivity.class, null);
        homePager(activity);
        assertEquals(Arrays.asList("精选", "居家", "美食", "专题"),
                AppHost.texts(activity.findViewById(R.id.index_home_custom_tab)));

        TextView search = activity.findViewById(R.id.tv_index_home_search_recommend);
        // The search entry shows the recommended word once it arrives, and clicking the entry must
        // carry that word into the search screen's input.
        waitFor(() -> "保温杯".equals(search.getText().toString()));
        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        Activity searchScreen = follow(activity);
        assertTrue(searchScreen instanceof SearchActivity);
        assertEquals("保温杯", ((TextView) searchScreen.findViewById(R.id.et_input)).getText().toString());
        assertTrue(shown(activity.findViewById(R.id.index_home_strategy_base)));
        // The floating block shows on the home tab and must be gone once tab 1 is shown.
        waitFor(() -> shown(activity.findViewById(R.id.linear_float_base)));
        showTab(activity, 1, "分类");
        assertEquals(View.GONE, activity.findViewById(R.id.linear_float_base).getVisibility());
    }

    @Test
    public void categoryPopSelectsAPageAndTheBackKeyClosesIt() {
        IndexActivity activity = launch(IndexActivity.class, null);
        ViewPager pager = homePager(activity);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertTrue(shown(grid));
        assertEquals(4, grid.getAdapter().getCount());
        // Position 2 picks the third category, which must move the pager to page 2 and close the
        // pop-up within a second of looper time.
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());
        assertFalse(shown(grid));

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        // While the pop-up is open, the first back key must be consumed to close it and the
        // activity keeps running; only the second back key finishes it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(grid));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signingInAndReadingMessagesUpdateTheHomeBlocks() {
        // Logging in before the start lets the home tab show the unread-message dot and the
        // not-signed-in block.
        login("13800000001");
        ActivityController<IndexActivity> index = start(IndexActivity.class, null);
        IndexActivity activity = index.get();
        waitFor(() -> shown(activity.findViewById(R.id.v_index_home_msg_point)));
        assertTrue(shown(activity.findViewById(R.id.linear_index_home_not_sign_base)));

        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        Activity signIn = follow(activity);
        assertTrue(signIn instanceof SignInActivity);
        waitFor(() -> shown(signIn.findViewById(R.id.btn_action)));
        signIn.findViewById(R.id.btn_action).performClick();
        TextView state = signIn.findViewById(R.id.tv_info);
        // Signing in must change the sign-in screen's info text to the signed-in line with the new
        // points.
        waitFor(() -> state.getText().toString().equals("今日已签到，积分：110"));

        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        Activity messages = follow(activity);
        assertTrue(messages instanceof MessageActivity);
        RecyclerView list = messages.findViewById(R.id.recycler_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // After the pause and resume, the signed-in block shows, the message dot clears and the
        // not-signed-in block hides.
        index.pause().resume();
        waitFor(() -> shown(activity.findViewById(R.id.linear_index_home_sign_base)));
        waitFor(() -> !shown(activity.findViewById(R.id.v_index_home_msg_point)));
        assertFalse(shown(activity.findViewById(R.id.linear_index_home_not_sign_base)));
    }

    @Test
    public void aPushedWebPageOpensInTheWebScreen() throws Exception {
        ActivityController<IndexActivity> index = start(IndexActivity.class, null);
        IndexActivity activity = index.get();
        // a push sent while the app runs goes to this instance's onNewIntent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        homePager(activity);
        IntentDataBean bean = new IntentDataBean();
        // The bean's type and URL travel under intentBean, with INTENT_FROM_TYPE set to push;
        // delivering this new intent must start the web screen on that URL.
        bean.setType(6);
        bean.setUrl("https://m.guide-api.example/push");
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
        index.newIntent(push);
        Activity web = follow(activity);
        assertTrue(web instanceof WebViewActivity);
        assertEquals("https://m.guide-api.example/push",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
