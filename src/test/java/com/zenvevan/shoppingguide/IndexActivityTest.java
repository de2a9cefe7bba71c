package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;

public class IndexActivityTest extends AppTestBase {

    @Test
    public void startsOnTheHomeTabWithItsPages() {
        IndexActivity activity = launch(IndexActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(shown(pager));
        System.out.println(com.zenvevan.shoppingguide.stub.AppHost.texts(activity.getWindow().getDecorView()));
    }
}
