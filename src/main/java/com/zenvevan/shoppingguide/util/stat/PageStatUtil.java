/*
 * Records page views and page-entry events as info lines through LogUtil, each starting with the
 * context's simple class name.
 */
package com.zenvevan.shoppingguide.util.stat;

import android.content.Context;

import com.zenvevan.shoppingguide.util.common.LogUtil;

/**
 * 页面统计
 */
public class PageStatUtil {
    /*** 页面浏览 ***/
    public static void recordPage(Context context, String pageName) {
        LogUtil.info("page_view:" + context.getClass().getSimpleName() + ":" + pageName);
    }

    /*** 进入页面事件：序号、来源、页面名、页面id ***/
    public static void recordPageEvent(Context context, String index, String from, String pageName, String pageId) {
        // Fields are joined with '|' in a fixed order, and a null argument appears as the word
        // null.
        LogUtil.info("page_event:" + context.getClass().getSimpleName() + ":" + index + "|" + from + "|" + pageName + "|" + pageId);
    }
}
