/*
 * Supplies one CategoryLevel2Fragment page per first-level category, built on demand in getItem
 * from that category's child titles. The adapter keeps its own list. setData swaps that list,
 * forces every page to be rebuilt and jumps back to the first page.
 */
package com.zenvevan.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.zenvevan.shoppingguide.model.LinkBean;
import com.zenvevan.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.zenvevan.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个一级分类一页，页中为其二级分类
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    /**
     * Filled by addAll rather than kept as the caller's list, so later edits to that list don't
     * change the pages until setData is called.
     */
    private final List<CategoryLevel1> categories = new ArrayList<>();
    private final ViewPager viewPager;
    private final String pageName;

    public CategoryLevel2FgAdapter(FragmentManager manager, List<CategoryLevel1> categories, ViewPager viewPager, String pageName) {
        super(manager);
        this.categories.addAll(categories);
        this.viewPager = viewPager;
        this.pageName = pageName;
    }

    /*** 换成新的分类，回到第一页 ***/
    public void setData(List<CategoryLevel1> data) {
        categories.clear();
        categories.addAll(data);
        notifyDataSetChanged();
        // Always returns to page 0, without a scroll animation, whatever page was showing before.
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public Fragment getItem(int position) {
        // For example, a category whose children are titled "A" and "B" gives a page whose grid
        // shows ["A", "B"], with the category's name as level1.
        ArrayList<String> names = new ArrayList<>();
        for (LinkBean child : categories.get(position).getChildren()) {
            names.add(child.getTitle());
        }
        return CategoryLevel2Fragment.newInstance(pageName, categories.get(position).getName(), names);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the notifyDataSetChanged in setData drop every existing page and
        // call getItem again, so no page keeps showing a replaced category.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
