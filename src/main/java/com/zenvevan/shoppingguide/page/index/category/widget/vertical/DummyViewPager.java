/*
 * A ViewPager that pages up and down. Each page is moved so pages stack vertically. Touch events
 * have their x and y swapped, scaled to the view's size, before ViewPager sees them, so a vertical
 * drag acts as its usual horizontal swipe.
 */
package com.zenvevan.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的ViewPager：页面纵向排列，触摸的横纵坐标互换后交给ViewPager处理
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The X term cancels the pager's own horizontal offset, and the Y term stacks the
                // pages; at position 1 a page moves one width left and one height down.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth(), height = getHeight();
        // Example with width 300 and height 600: a touch at (100, 300) becomes (150, 200).
        // Applying the swap again gives back (100, 300).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the event's own coordinates, since the same event still
        // goes on to the children when it isn't intercepted.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
