package com.zenvevan.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app742820.R;
import com.google.gson.Gson;
import com.zenvevan.shoppingguide.model.GoodsBean;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.util.format.PriceUtils;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;
import com.zenvevan.shoppingguide.util.stat.event.track.EventTracker;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * Rules that several screens rest on: the float button, prices and event routes.
 */
public class SharedPartsTest extends AppTestBase {

    @Test
    public void theFloatButtonHidesNearTheTopCountsWhileScrollingAndGoesBackToTheTop() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        FrameLayout root = new FrameLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        GoodsListAdapter adapter = new GoodsListAdapter();
        GoodsBean[] goods = new GoodsBean[30];
        Arrays.fill(goods, new Gson().fromJson("{id: 'g', title: 't', price: '1'}", GoodsBean.class));
        adapter.setData(Arrays.asList(goods));
        list.setAdapter(adapter);
        root.addView(list);
        View block = activity.getLayoutInflater().inflate(R.layout.layout_float_btn, root, true);
        activity.setContentView(root);
        RelativeLayout base = block.findViewById(R.id.relative_float_btn);
        LinearLayout num = block.findViewById(R.id.linear_float_btn_num);
        LinearLayout toTop = block.findViewById(R.id.linear_float_btn_to_top);
        TextView current = block.findViewById(R.id.tv_float_btn_num_current);
        FloatBtnHelper helper = new FloatBtnHelper(list, base, num, current,
                block.findViewById(R.id.tv_float_btn_num_total), toTop);

        helper.update(FloatBtnHelper.SHOW_FROM - 1, true);
        assertEquals(View.GONE, base.getVisibility());
        helper.update(8, true);
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE),
                Arrays.asList(base.getVisibility(), num.getVisibility(), toTop.getVisibility()));
        assertEquals("9", current.getText().toString());
        assertEquals("30", ((TextView) block.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        helper.update(8, false);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(num.getVisibility(), toTop.getVisibility()));
        list.scrollToPosition(20);
        layOut(root);
        toTop.performClick();
        layOut(root);
        assertEquals(0, FloatBtnHelper.firstVisiblePosition(list));
        assertEquals(View.GONE, base.getVisibility());
    }

    @Test
    public void pricesParseLenientlyAndDropTrailingZeros() {
        assertEquals(0, PriceUtils.parseDouble(null), 0);
        assertEquals(0, PriceUtils.parseDouble("免费"), 0);
        assertEquals("10", PriceUtils.formatPrice("10.00"));
        assertEquals("9.9", PriceUtils.formatPrice("9.90"));
    }

    @Test
    public void eventRoutesStartAnewOrFollowTheirSource() {
        assertEquals("首页-2", EventTracker.buildEventRoute(false, "首页", "2"));
        assertEquals("2", EventTracker.buildEventRoute(true, "首页", "2"));
        assertEquals("2", EventTracker.buildEventRoute(false, "", "2"));
    }
}
