/*
 * Holds one process-wide push tag in a static field; each setTag replaces the previous value and
 * logs it.
 */
package com.zenvevan.shoppingguide.push.tag;

import com.zenvevan.shoppingguide.util.common.LogUtil;

/**
 * 推送标签：保存当前页面的推送标签
 */
public class PushTagManager {
    private static String tag = "";

    public static void setTag(String newTag) {
        tag = newTag;
        LogUtil.log("PushTagManager-tag-->" + tag);
    }
}
