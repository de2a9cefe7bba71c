/*
 * Pager adapter over two parallel lists, where the fragment and title at the same index form one
 * page. The page count follows the fragment list alone.
 */
package com.zenvevan.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 每页一个Fragment及其标题；换用新的adapter时旧页面随之移除
 */
public class FragmentPageAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    /**
     * Both lists are kept by reference. The titles list must be at least as long as the fragments
     * list, or getPageTitle fails for the missing index.
     */
    public FragmentPageAdapter(FragmentManager manager, List<? extends Fragment> fragments, List<String> titles) {
        super(manager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
