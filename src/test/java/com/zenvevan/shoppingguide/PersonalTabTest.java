/*
 * Tests for IndexActivity's personal tab at index 5, in the logged-out and logged-in states. Each
 * test shows the tab, waits for the data it reads, and follows any started activity to check which
 * screen or URL a click opens. The logout test leaves from the settings screen and checks the tab
 * after the index activity is paused and resumed.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenvevan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.zenvevan.shoppingguide.page.point.SignInActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PersonalTabTest extends AppTestBase {

    @Test
    public void loggedOutTheTabShowsTheLoggedOutStateAndTheGridsFromTheApi() {
        IndexActivity activity = launch(IndexActivity.class, null);
        View tab = showTab(activity, 5, "我的").getView();
        GridView tkTools = tab.findViewById(R.id.grid_personal_center_tk_tools);
        waitFor(() -> tkTools.getAdapter() != null);
        // Logged out, the tool grid lists the API's 2 tools, the configured activity block shows
        // and the tools block stays hidden.
        assertEquals(2, tkTools.getAdapter().getCount());
        waitFor(() -> ((GridView) tab.findViewById(R.id.grid_personal_center_activity)).getAdapter() != null);
        waitFor(() -> shown(tab.findViewById(R.id.linear_personal_center_config_act_base)));
        waitFor(() -> !shown(tab.findViewById(R.id.linear_personal_center_tools_base)));
        assertEquals("登录/注册", text(tab, R.id.tv_personal_login_register));
        // Points read as two dashes while logged out.
        assertEquals("--", text(tab, R.id.tv_personal_module_point_info_num));
        tab.findViewById(R.id.tv_personal_login_register).performClick();
        assertTrue(follow(activity) instanceof UserLoginActivity);

        // Laid out only 300 pixels tall, the scroll view has room to scroll, and at a far offset
        // the title bar must be fully opaque.
        View scroll = layOutShort(tab.findViewById(R.id.scroll_personal));
        scroll.scrollTo(0, 10000);
        assertEquals(1f, tab.findViewById(R.id.linear_personal_title_base).getAlpha(), 0f);
    }

    private static View layOutShort(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 300);
        return view;
    }

    @Test
    public void loggedInTheTabShowsTheUserAndItsEntriesOpenTheirPages() {
        login("13800000003");
        IndexActivity activity = launch(IndexActivity.class, null);
        View tab = showTab(activity, 5, "我的").getView();
        // For the login 13800000003, the tab must show the name ending in 0003, with 100 points
        // and the month's estimate.
        waitFor(() -> text(tab, R.id.tv_personal_login_register).equals("用户0003"));
        assertEquals("100", text(tab, R.id.tv_personal_module_point_info_num));
        assertEquals("本月预估：12.50", text(tab, R.id.tv_personal_module_point_info_estimate_this_month));
        assertTrue(shown(tab.findViewById(R.id.linear_not_sign_remind)));

        tab.findViewById(R.id.relative_sign_base).performClick();
        assertTrue(follow(activity) instanceof SignInActivity);
        Activity order = openEntry(activity, tab.findViewById(R.id.linear_to_my_order));
        assertEquals("https://m.guide-api.example/order",
                shadowOf((WebView) order.findViewById(R.id.web_view)).getLastLoadedUrl());
        tab.findViewById(R.id.linear_to_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The collect entry must switch the index activity to the collection tab rather than start
        // a new screen.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("收藏").isVisible());
    }

    /*** Clicks the entry once the entries' urls have arrived, and launches the page it opens ***/
    private static Activity openEntry(Activity activity, View entry) {
        waitFor(() -> {
            // The click is repeated on each poll, and the wait ends at the first click that
            // records a started activity.
            entry.performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return follow(activity);
    }

    @Test
    public void thePointsRulesWithdrawAndStoreOpenTheirPages() {
        IndexActivity activity = launch(IndexActivity.class, null);
        View tab = showTab(activity, 5, "我的").getView();
        int[] entries = {R.id.linear_personal_module_point_info_rules, R.id.linear_personal_module_point_info_withdraw,
                R.id.linear_personal_module_point_info_store};
        String[] urls = {"point-rules", "withdraw", "point-store"};
        // The entries and paths pair up by index, and each entry must open the web screen on its
        // own path.
        for (int i = 0; i < entries.length; i++) {
            Activity page = openEntry(activity, tab.findViewById(entries[i]));
            assertEquals("https://m.guide-api.example/" + urls[i],
                    shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void loggingOutInTheSettingsReturnsTheTabToItsLoggedOutState() {
        login("13800000004");
        ActivityController<IndexActivity> index = start(IndexActivity.class, null);
        View tab = showTab(index.get(), 5, "我的").getView();
        waitFor(() -> text(tab, R.id.tv_personal_login_register).equals("用户0004"));
        tab.findViewById(R.id.linear_personal_to_setting).performClick();
        Activity settings = follow(index.get());
        assertTrue(settings instanceof UserSettingNewActivity);
        // The settings action must close the settings screen.
        settings.findViewById(R.id.btn_action).performClick();
        assertTrue(settings.isFinishing());
        // After the pause and resume, the tab must return to the logged-out name and dashed
        // points.
        index.pause().resume();
        waitFor(() -> text(tab, R.id.tv_personal_login_register).equals("登录/注册"));
        assertEquals("--", text(tab, R.id.tv_personal_module_point_info_num));
    }
}
