/*
 * Logs tracking events as '|'-joined info lines and builds hyphen-joined route strings from a
 * source route and an element.
 */
package com.zenvevan.shoppingguide.util.stat.event.track;

import android.content.Context;
import android.text.TextUtils;

import com.zenvevan.shoppingguide.util.common.LogUtil;

/**
 * 事件统计
 */
public class EventTracker {
    public static void trackEvent(Context context, String eventType, String elementId, String elementName,
                                  String pageType, String extra) {
        LogUtil.info("event:" + eventType + "|" + elementId + "|" + elementName + "|" + pageType + "|" + extra);
    }

    /**
     * 事件路径：newRoute为true或来源为空时以元素开始新路径，否则接在来源路径之后
     */
    public static String buildEventRoute(boolean newRoute, String from, String element) {
        // From "home" with element "search", the result is "home-search"; a null or empty source,
        // or newRoute set to true, gives just "search".
        if (newRoute || TextUtils.isEmpty(from)) {
            return element;
        }
        return from + "-" + element;
    }
}
