/*
 * Maps a vertical scroll offset to a view's alpha, ramping from 0 to 1 over the first 100dp of
 * scrolling.
 */
package com.zenvevan.shoppingguide.util;

import android.content.Context;

import android.view.View;

import com.dtk.lib_base.util.DensityUtils;

/**
 * 滚动渐显：滚动距离在0到100dp之间时View的透明度随之从0变到1
 */
public class ScrollAlphaHelper {
    private static final float FADE_DISTANCE_DP = 100f;

    public static void updateOnScroll(Context context, int y, int oldY, View view) {
        // An unchanged offset skips the update.
        if (y == oldY) {
            return;
        }
        float distance = DensityUtils.dip2px(context, FADE_DISTANCE_DP);
        // If the distance is 300px, y=150 gives 0.5, y=450 clamps to 1 and a negative y clamps to
        // 0.
        view.setAlpha(Math.max(0f, Math.min(1f, y / distance)));
    }
}
