/*
 * Hosts six tab fragments in one container and switches them with a bottom bar of text views built
 * in code. On first creation all fragments are added at once, tagged with their TAB_NAMES entries,
 * and all but the first are hidden. On recreation the restored fragments are found by those tags
 * and the visible one becomes current. showTab hides the current fragment and shows the chosen one
 * while keeping the bar's selected state in step, the back key asks the current tab whether it
 * handles the key and otherwise finishes, and new intents go to the current tab.
 */
package com.zenvevan.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.zenvevan.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zenvevan.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.zenvevan.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.zenvevan.shoppingguide.page.index.home.presenter.HotSearchHolder;
import com.zenvevan.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zenvevan.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zenvevan.shoppingguide.util.stat.event.track.EventTracker;

/**
 * 首页：六个tab，底部栏切换，首页tab最先显示
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * The labels double as fragment tags; their order must match the tabs array and the cases in
     * onKeyDown.
     */
    private static final String[] TAB_NAMES = {"首页", "分类", "限时抢", "9块9", "收藏", "我的"};
    private BaseChildFragment[] tabs;
    private LinearLayout tabBar;
    /**
     * Index of the visible tab, 0 unless restoration finds another; it indexes both the tabs array
     * and the bar's children.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // On recreation these new instances are replaced in the loop by the restored ones.
        tabs = new BaseChildFragment[]{IndexHomeNewFragment.newInstance("home"), IndexCategoryPro2Fg.newInstance(),
                IndexDdqNewFragment.newInstance("ddq"), IndexNineNewFragment.newInstance("nine"),
                IndexCollectFragment.newInstance("collect"), IndexPersonalCenterFragment.newInstance("personal")};
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (savedInstanceState != null) {
                // 页面重建时沿用恢复的tab，未隐藏的为当前tab
                tabs[i] = (BaseChildFragment) getSupportFragmentManager().findFragmentByTag(TAB_NAMES[i]);
                // This relies on every tab having been saved under its tag, since the result is
                // used without a null check.
                if (!tabs[i].isHidden()) {
                    current = i;
                }
            } else {
                transaction.add(R.id.frame_index_content, tabs[i], TAB_NAMES[i]);
                // Hidden in the same transaction, so only the home tab shows after commit.
                if (i != 0) {
                    transaction.hide(tabs[i]);
                }
            }
            // Copy of i for the click listener, which needs an effectively final value.
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            // Width 0 with weight 1 shares the bar equally, so each of the six tabs gets a sixth.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // On recreation nothing was added, and the empty transaction is still committed.
        transaction.commit();
        // Runs after the loop, so current already names the restored visible tab.
        tabBar.getChildAt(current).setSelected(true);
        refreshIndexData();
    }

    public void showTab(int index) {
        // Clicking the current tab does nothing.
        if (index == current) {
            return;
        }
        // Hide and show run in one transaction, so the two tabs switch together.
        getSupportFragmentManager().beginTransaction().hide(tabs[current]).show(tabs[index]).commit();
        tabBar.getChildAt(current).setSelected(false);
        tabBar.getChildAt(index).setSelected(true);
        current = index;
    }

    /*** 当前tab不处理的返回键关闭页面 ***/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean handled;
        // Each tab's static helper returns whether the key is handled, and case 2 inverts its
        // helper's result. Tab 4, 收藏, has no case, so back there always finishes.
        switch (current) {
            case 0:
                handled = IndexHomeNewFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexCategoryPro2Fg.shouldHandleKey(keyCode, event);
                break;
            case 2:
                handled = !IndexDdqNewFragment.isBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
                break;
        }
        if (!handled) {
            finish();
        }
        // Back is always consumed, so super.onKeyDown never sees it and the page closes only
        // through finish.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the visible tab receives the new intent.
        tabs[current].onNewIntent(intent);
    }

    /*** 首页下拉刷新 ***/
    public void onHomeRefresh() {
        // Only records a refresh event; it does not reload any data.
        EventTracker.trackEvent(getApplicationContext(), "refresh", "", "首页", "normal", null);
    }

    /*** 重新加载首页数据：搜索热词 ***/
    public void refreshIndexData() {
        // Called once from onCreate and public so callers can repeat it; it passes tabBar and null
        // to HotSearchHolder.loadHotSearch.
        HotSearchHolder.loadHotSearch(tabBar, null);
    }
}
