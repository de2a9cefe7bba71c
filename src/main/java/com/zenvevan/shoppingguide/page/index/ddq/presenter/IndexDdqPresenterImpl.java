/*
 * Loads the rush-buy rounds and makes one list page per round, titled with the round's time and
 * its state text. The page to open is the last round whose state is 1, or the first page if no
 * round has that state. On failure the error layout is shown, and its retry button reruns the
 * whole request.
 */
package com.zenvevan.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.zenvevan.shoppingguide.model.RushBuyRoundBean;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.page.index.ddq.IndexDdqFragmentView;
import com.zenvevan.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.zenvevan.shoppingguide.ui.adapter.FragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 限时抢：加载场次，每场一页，选中正在抢购的场次
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    /**
     * Indexed directly by a round's state, so getState() must be 0, 1 or 2.
     */
    private static final String[] STATES = {"已开抢", "抢购中", "即将开始"};
    private final IndexDdqFragmentView view;

    public IndexDdqPresenterImpl(IndexDdqFragmentView view) {
        this.view = view;
    }

    @Override
    public void requestData() {
        LoadState.start(70002, view.getLoadingLayout(), view.getErrorReloadLayout());
        ApiClient.request(view.getViewPager(), ApiClient.service().getRounds(ApiClient.params(view.getHostActivity(), "ddq/rounds")), new Consumer<List<RushBuyRoundBean>>() {
            @Override
            public void accept(List<RushBuyRoundBean> rounds) {
                List<IndexDdqNewListFragment> pages = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // Stays 0 when no round has state 1.
                int current = 0;
                for (int i = 0; i < rounds.size(); i++) {
                    RushBuyRoundBean round = rounds.get(i);
                    pages.add(IndexDdqNewListFragment.newInstance(round, i));
                    // Example: round_show "10:00" with state 1 gives the two-line title
                    // "10:00\n抢购中".
                    titles.add(round.getRound_show() + "\n" + STATES[round.getState()]);
                    // A later state-1 round replaces an earlier one: states 0,1,1 open page 2, and
                    // states 0,2,2 open page 0.
                    if (round.getState() == 1) {
                        current = i;
                    }
                }
                view.getViewPager().setAdapter(new FragmentPageAdapter(view.getHostFragmentManager(), pages, titles));
                view.getViewPager().setCurrentItem(current, false);
                // Attached last, once the pager holds its pages and its current item.
                view.getRecyclerIndicator().setViewPager(view.getViewPager());
                // This screen has no swipe layout, hence null.
                LoadState.done(view.getLoadingLayout(), null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                LoadState.failed(view.getLoadingLayout(), null, view.getErrorReloadLayout());
                // The retry listener is only set after a failure; a click repeats the request from
                // the start.
                view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData();
                    }
                });
            }
        });
    }
}
