/*
 * Tests the collection tab, found at bottom-bar index 4. It covers the login prompt for logged-out
 * users, a logged-in user deleting invalid goods, the tab's full reset after logout, error retry,
 * and phone-number checks on the login screen. Logged-in tests sign in through the real login
 * screen before launching the index activity, and counts come from the stub data.
 */
package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenvevan.shoppingguide.util.common.LoginUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class CollectTabTest extends AppTestBase {

    @Test
    public void notLoggedInTheTabOpensTheLoginScreenOnce() {
        IndexActivity activity = launch(IndexActivity.class, null);
        Fragment collect = showTab(activity, 4, "收藏");
        // Showing the tab while logged out starts the login screen by itself, with the
        // not-logged-in block behind it.
        assertTrue(follow(activity) instanceof UserLoginActivity);
        View notLogin = collect.getView().findViewById(R.id.linear_not_login);
        assertTrue(shown(notLogin));
        showTab(activity, 0, "首页");
        showTab(activity, 4, "收藏");
        // Coming back to the tab does not start login again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The explicit button still opens the login screen.
        notLogin.findViewById(R.id.btn_to_login).performClick();
        assertTrue(follow(activity) instanceof UserLoginActivity);
    }

    @Test
    public void aLoggedInUserDeletesTheInvalidGoodsOfTheCollection() {
        login("13800000002");
        IndexActivity activity = launch(IndexActivity.class, null);
        View tab = showTab(activity, 4, "收藏").getView();
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        // Four collected goods, two of them marked invalid in the stub data.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("4", text(tab, R.id.tv_collect_all_num));
        assertEquals("2", text(tab, R.id.tv_collect_invalid_num));

        // Manage mode switches the label and lets items be selected.
        tab.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(tab, R.id.tv_collect_manage));
        tab.findViewById(R.id.checkbox_collect_invalid).performClick();
        // RecyclerView creates its rows only during layout, so the list must be laid out before
        // its checkboxes are counted.
        layOut(list);
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            checked += ((android.widget.CheckBox) list.getChildAt(i).findViewById(R.id.checkbox_goods)).isChecked() ? 1 : 0;
        }
        // Selecting the invalid goods checks exactly the two invalid rows.
        assertEquals(2, checked);
        tab.findViewById(R.id.linear_collect_delete).performClick();
        // The delete request completes asynchronously, and then the invalid count drops to 0.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("0", text(tab, R.id.tv_collect_invalid_num));

        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipeToLoadLayout);
        // A refresh reloads from the server, so still having two items shows the deletion happened
        // on the server, not just in the adapter.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", text(tab, R.id.tv_collect_all_num));
    }

    @Test
    public void afterLogoutTheTabKeepsNothingOfTheLastUser() {
        login("13800000005");
        ActivityController<IndexActivity> index = start(IndexActivity.class, null);
        View tab = showTab(index.get(), 4, "收藏").getView();
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        tab.findViewById(R.id.linear_collect_manage).performClick();
        // From the personal tab, the settings entry opens a screen whose action button logs the
        // user out.
        showTab(index.get(), 5, "我的").getView().findViewById(R.id.linear_personal_to_setting).performClick();
        follow(index.get()).findViewById(R.id.btn_action).performClick();
        // Cycles the index through pause and resume, as returning from settings would, before the
        // tab is checked.
        index.pause().resume();
        showTab(index.get(), 4, "收藏");
        assertTrue(shown(tab.findViewById(R.id.linear_not_login)));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("0", text(tab, R.id.tv_collect_all_num));
        assertEquals("0", text(tab, R.id.tv_collect_invalid_num));
        // Manage mode, entered before logout, must be undone as well: selection and delete
        // controls are hidden and the label is reset.
        assertFalse(shown(tab.findViewById(R.id.linear_all_cbx)));
        assertFalse(shown(tab.findViewById(R.id.linear_collect_delete)));
        assertEquals("管理", text(tab, R.id.tv_collect_manage));
    }

    @Test
    public void aFailedLoadShowsTheErrorBlockWhoseButtonLoadsAgain() {
        login("13800000006");
        breakNetwork();
        IndexActivity activity = launch(IndexActivity.class, null);
        View tab = showTab(activity, 4, "收藏").getView();
        View error = tab.findViewById(R.id.linear_net_error_reload);
        // The settings link is checked first; its intent is consumed, so the retry check that
        // follows is unaffected.
        assertLinkOpensNetworkSettings(activity, error);
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        retryAfterError(error, () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void anEmptyOrMalformedPhoneNumberLogsNothingIn() {
        UserLoginActivity login = launch(UserLoginActivity.class, null);
        login.findViewById(R.id.btn_action).performClick();
        // An empty number is rejected at once with a prompt.
        assertEquals("请输入手机号", text(login.getWindow().getDecorView(), R.id.tv_info));
        ((TextView) login.findViewById(R.id.et_input)).setText("12345");
        login.findViewById(R.id.btn_action).performClick();
        // The malformed-number message arrives asynchronously, so the test polls for it.
        waitFor(() -> text(login.getWindow().getDecorView(), R.id.tv_info).contains("手机号格式不正确"));
        assertFalse(login.isFinishing());
        // Nothing is stored: the screen stays open and the user is still logged out.
        assertFalse(LoginUtils.isLoggedIn(login));
    }
}
