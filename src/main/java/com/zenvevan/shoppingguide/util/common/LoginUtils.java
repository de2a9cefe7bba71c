/*
 * Keeps the login token in a private SharedPreferences file; a user counts as logged in when a
 * non-empty token is stored. saveToken and logout write with apply, and isLoggedIn reads back
 * through the same prefs helper.
 */
package com.zenvevan.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dtk.lib_base.Constants;

/**
 * 登录用户：token保存在SharedPreferences中，请求的公共参数从中读取
 */
public class LoginUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constants.SP_USER, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // A missing key reads as empty, so a token that was never saved, a removed token and a
        // saved empty string all count as logged out.
        return !TextUtils.isEmpty(prefs(context).getString(Constants.KEY_TOKEN, ""));
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(Constants.KEY_TOKEN, token).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().remove(Constants.KEY_TOKEN).apply();
    }
}
