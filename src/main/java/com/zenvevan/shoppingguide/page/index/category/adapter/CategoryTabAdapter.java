/*
 * Builds the vertical tab for each first-level category: a centred row with an optional image,
 * loaded by Glide, placed before the name. Each CategoryTab keeps its own checked flag and
 * repaints itself whenever setChecked is called. A checked tab gets a white background and
 * main-colour text; an unchecked tab gets a transparent background and normal text colour.
 */
package com.zenvevan.shoppingguide.page.index.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.zenvevan.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.zenvevan.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 一级分类标签：分类名，有图片时图片在前；选中时白底红字
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    /**
     * Held by reference, not copied, so getCount and getTab always see the caller's current list.
     */
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CheckableTabItem getTab(Context context, int position) {
        // A new tab view is made on every call; VerticalTabLayout calls this once per position
        // when the adapter is set.
        return new CategoryTab(context, categories.get(position));
    }

    static class CategoryTab extends CheckableTabItem {
        private final TextView name;
        private boolean checked;

        CategoryTab(Context context, CategoryLevel1 category) {
            super(context);
            LinearLayout content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            // Only categories with a non-empty image get an image view, so tabs without one hold
            // just the centred name.
            if (!TextUtils.isEmpty(category.getImage())) {
                ImageView image = new ImageView(context);
                Glide.with(context).load(category.getImage()).into(image);
                // LinearLayout.LayoutParams takes raw pixels, so the image is 48 by 48 pixels on
                // every screen density.
                content.addView(image, new LinearLayout.LayoutParams(48, 48));
            }
            name = new TextView(context);
            name.setText(category.getName());
            content.addView(name);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Must come after name is created, because setChecked sets its text colour. Every tab
            // starts unchecked.
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            setBackgroundColor(checked ? getResources().getColor(R.color.color_white) : Color.TRANSPARENT);
            name.setTextColor(getResources().getColor(checked ? R.color.color_main : R.color.color_text));
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            // Goes through setChecked so the colours always follow the flag.
            setChecked(!checked);
        }
    }
}
