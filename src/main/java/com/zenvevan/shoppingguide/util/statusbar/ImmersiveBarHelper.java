/*
 * Makes the status bar transparent and lets the window content draw beneath it. It can also push a
 * title bar's content below the bar, and it does nothing before Lollipop, where setStatusBarColor
 * does not exist.
 */
package com.zenvevan.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevan.shoppingguide.util.common.ScreenUtils;

/**
 * 沉浸式状态栏：内容延伸到透明状态栏下，fitTitleBar为true时标题栏顶部留出状态栏高度
 */
public class ImmersiveBarHelper {
    public static void setImmersive(Activity activity, View titleBar, boolean fitTitleBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (fitTitleBar) {
            int statusHeight = ScreenUtils.getStatusBarHeight();
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            // Only a fixed height is grown; wrap_content and match_parent are negative constants,
            // so those bars grow from the extra padding alone.
            if (params.height > 0) {
                params.height += statusHeight;
                titleBar.setLayoutParams(params);
            }
            // Height and padding both grow by the status bar height, so a 48dp bar keeps 48dp for
            // its content below the bar. Call this once per title bar, because a second call adds
            // the height again.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
