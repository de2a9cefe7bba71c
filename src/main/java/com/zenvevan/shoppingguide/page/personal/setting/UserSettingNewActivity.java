/*
 * Settings page on the shared simple page. For a logged-in user it reveals the action button as a
 * log-out control; otherwise it only shows a not-logged-in notice.
 */
package com.zenvevan.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.zenvevan.shoppingguide.ui.activity.base.SimplePageActivity;
import com.zenvevan.shoppingguide.util.common.LoginUtils;

/**
 * 设置页：登录时可退出登录
 */
public class UserSettingNewActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginUtils.isLoggedIn(this)) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText("退出登录");
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginUtils.logout(UserSettingNewActivity.this);
                    // Closing right after logout means the page never stays open offering log-out
                    // to a user who is already logged out.
                    finish();
                }
            });
        } else {
            tvInfo.setText("未登录");
        }
    }
}
