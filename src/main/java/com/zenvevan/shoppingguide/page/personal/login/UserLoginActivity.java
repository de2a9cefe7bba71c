/*
 * Turns the generic SimplePageActivity screen into a phone login form by showing its input and
 * button. A click sends the trimmed number to the user/login request. Success stores the returned
 * token through LoginUtils and closes the page, and failure shows the error message in tvInfo.
 */
package com.zenvevan.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.ui.activity.base.SimplePageActivity;
import com.zenvevan.shoppingguide.util.common.LoginUtils;
import com.zenvevan.shoppingguide.model.UserBean;

import io.reactivex.functions.Consumer;

/**
 * 登录页：输入手机号登录，成功后保存用户并返回
 */
public class UserLoginActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "登录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etInput.setVisibility(View.VISIBLE);
        etInput.setHint("手机号");
        etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText("登录");
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Trimming means a number made only of spaces counts as empty and never reaches the
        // server.
        String phone = etInput.getText().toString().trim();
        if (phone.isEmpty()) {
            tvInfo.setText("请输入手机号");
            return;
        }
        ApiClient.request(tvInfo, ApiClient.service().getUser(ApiClient.params(this, "user/login", "phone", phone)), new Consumer<UserBean>() {
            @Override
            public void accept(UserBean user) {
                // The token is saved before finish, so the page underneath finds the user logged
                // in.
                LoginUtils.saveToken(UserLoginActivity.this, user.getToken());
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                tvInfo.setText("登录失败：" + error.getMessage());
            }
        });
    }
}
