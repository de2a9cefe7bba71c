/*
 * Daily check-in page. It loads the user's state from "user/info" on open and posts "user/sign"
 * when the button is tapped. Both replies are a user object rendered by showState, so the same
 * code updates the text and the button.
 */
package com.zenvevan.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;

import com.zenvevan.shoppingguide.model.UserBean;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.ui.activity.base.SimplePageActivity;

import io.reactivex.functions.Consumer;

/**
 * 签到页：显示今日签到状态，未签到时可签到
 */
public class SignInActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "签到";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnAction.setText("签到");
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request("user/sign");
            }
        });
        request("user/info");
    }

    /**
     * Both routes share this path, and tvInfo is handed to ApiClient.request with the callbacks.
     * Any failure replaces the status text with the error message and leaves the button as it was.
     */
    private void request(String route) {
        ApiClient.request(tvInfo, ApiClient.service().getUser(ApiClient.params(this, route)), new Consumer<UserBean>() {
            @Override
            public void accept(UserBean user) {
                showState(user);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                tvInfo.setText(error.getMessage());
            }
        });
    }

    private void showState(UserBean user) {
        tvInfo.setText((user.isSigned() ? "今日已签到" : "今日未签到") + "，积分：" + user.getPoints());
        // The button is visible only while today's sign-in is missing. A "user/sign" reply that
        // marks the user signed therefore removes it, which blocks a second sign request from this
        // page.
        btnAction.setVisibility(user.isSigned() ? View.GONE : View.VISIBLE);
    }
}
