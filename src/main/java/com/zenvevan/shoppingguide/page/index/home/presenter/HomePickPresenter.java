/*
 * Loads goods for the home page's "find" or "picked" column and drives the floating count and
 * back-to-top buttons. The first refreshData call also sets up the list, the helper, the column
 * title clicks and the title styles. Each call then requests the current column's goods. Switching
 * columns updates the titles and reloads. Pending requests are kept together so onDestroy can
 * cancel them. loadJumpUrl opens a given address in WebViewActivity.
 */
package com.zenvevan.shoppingguide.page.index.home.presenter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.page.index.home.HomePickView;
import com.zenvevan.shoppingguide.page.web.WebViewActivity;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.util.recycler.FloatBtnHelper;
import com.zenvevan.shoppingguide.model.GoodsBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 首页精选：“发现”和“精选”两栏各自的商品，带动首页的悬浮球，打开推送的地址
 */
public class HomePickPresenter {
    /*** 推送要打开的地址 ***/
    public static String jumpUrl = "";
    private static final String BLOCK_FIND = "find";
    private static final String BLOCK_PICKED = "picked";
    private final HomePickView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Every goods request is added here; onDestroy clears it, which disposes the pending ones so
     * their callbacks no longer run.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private FloatBtnHelper floatBtn;
    /**
     * Starts as picked, so the first load asks for the picked column.
     */
    private String block = BLOCK_PICKED;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void onDestroy() {
        requests.clear();
    }

    public void loadJumpUrl(String url) {
        // A null or empty url does nothing.
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.open(view.getHostActivity(), url);
        }
    }

    /*** 以第一个可见条目的位置更新悬浮球 ***/
    public void loadPage(int position) {
        if (floatBtn != null) {
            floatBtn.update(position, false);
        }
    }

    public void refreshData() {
        // floatBtn doubles as the set-up flag: the first call attaches the adapter and listeners,
        // and later calls go straight to the request.
        if (floatBtn == null) {
            view.getRecyclerView().setAdapter(adapter);
            floatBtn = new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnBase(), view.getFloatNumBase(),
                    view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopBase());
            view.getFindTitleLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBlock(BLOCK_FIND);
                }
            });
            view.getPickedTitleLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBlock(BLOCK_PICKED);
                }
            });
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshData();
                }
            });
            // Applies the title styles for the starting column once, at set-up.
            markBlock();
        }
        // Hides an earlier failure before the new request starts.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The "block" parameter is "find" or "picked", whichever column is current.
        requests.add(ApiClient.request(view.getRecyclerView(), ApiClient.service().getGoodsList(ApiClient.params(view.getHostActivity(),
                "goods/list", "block", block)), new Consumer<List<GoodsBean>>() {
            @Override
            public void accept(List<GoodsBean> goods) {
                adapter.setData(goods);
                // Pull-to-refresh is stopped on success and on failure alike, so the spinner never
                // stays on.
                view.getSwipeLayout().setRefreshing(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        }));
    }

    private void selectBlock(String newBlock) {
        block = newBlock;
        markBlock();
        // Picking the column already shown still reloads it.
        refreshData();
    }

    /*** 选中栏的文字加粗、显示下划线 ***/
    private void markBlock() {
        boolean find = BLOCK_FIND.equals(block);
        view.getFindTitleText().setTypeface(find ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.getFindTitleLine().setVisibility(find ? View.VISIBLE : View.INVISIBLE);
        // The picked styles are always the inverse of find's; INVISIBLE keeps the hidden
        // underline's space, so the titles don't shift.
        view.getPickedTitleText().setTypeface(find ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        view.getPickedTitleLine().setVisibility(find ? View.INVISIBLE : View.VISIBLE);
    }
}
