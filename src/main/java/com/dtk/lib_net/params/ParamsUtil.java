/*
 * Builds request query maps by copying the page parameters and then adding the app package name
 * and the saved login token. These two are written last, so they replace any page keys with the
 * same names.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import com.dtk.lib_base.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：在页面参数上加入公共参数（应用包名、登录用户的token）
 */
public class ParamsUtil {
    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        // The copy leaves the caller's map unchanged.
        Map<String, String> all = new HashMap<>(params);
        all.put("app", context.getPackageName());
        all.put(Constants.KEY_TOKEN, context.getSharedPreferences(Constants.SP_USER, Context.MODE_PRIVATE)
                .getString(Constants.KEY_TOKEN, ""));
        return all;
    }
}
