/*
 * Drives the home tab: loadData fetches the "home_pages" links and turns each one into a pick,
 * category or web-column fragment, filling pages and pageLinks in the same order so tab positions,
 * getPageFragment and the category grid agree. The other loaders each make one request anchored on
 * a view from IndexHomeView and write the result straight back into that view. They fill the
 * search hint from the shared static hot-word list, set the sign and unread-message marks from the
 * user request, and show or hide the strategy button and floating ad from their link blocks. Page
 * lookups and the category grid only have content after loadData has succeeded.
 */
package com.zenvevan.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.model.LinkBean;
import com.zenvevan.shoppingguide.model.UserBean;
import com.zenvevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.zenvevan.shoppingguide.page.index.home.HomePickNewFragment;
import com.zenvevan.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.zenvevan.shoppingguide.page.index.home.IndexHomeView;
import com.zenvevan.shoppingguide.page.web.WebViewActivity;
import com.zenvevan.shoppingguide.ui.adapter.FragmentPageAdapter;
import com.zenvevan.shoppingguide.ui.adapter.LinkAdapter;
import com.zenvevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.util.common.LoginUtils;
import com.zenvevan.shoppingguide.util.intent.SearchNavigator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 首页presenter：首页各页、搜索推荐词、签到与消息状态、攻略、悬浮广告及分类弹层
 */
public class HotSearchHolder {
    /*** 搜索热词，IndexActivity启动及刷新时加载 ***/
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeView view;
    /**
     * Fragments for the tabs, rebuilt on each successful loadData; entry i matches entry i of
     * pageLinks and of the title list given to the adapter.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Raw links behind the pages, kept so loadCategoryGrid lists the same titles in the same
     * order; empty until the first load succeeds.
     */
    private final List<LinkBean> pageLinks = new ArrayList<>();
    /**
     * Word the search box shows and openSearch hands on; it starts as an empty bean so openSearch
     * has a non-null value before any load finishes.
     */
    private Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();

    public HotSearchHolder(IndexHomeView view) {
        this.view = view;
    }

    /*** 加载搜索热词到hotSearchList，完成后执行onLoaded（可为null）；anchor所在页面销毁时不再回调 ***/
    public static void loadHotSearch(View anchor, final Action onLoaded) {
        // The success callback replaces the list reference instead of filling it, so code still
        // holding the old list keeps the old words; onLoaded runs only once the new list is in
        // place. Errors are only logged, which leaves the previous list and skips onLoaded.
        ApiClient.request(anchor, ApiClient.service().getHotSearch(ApiClient.params(anchor.getContext(), "search/hot")), new Consumer<List<Goods_Search_Hot_New>>() {
            @Override
            public void accept(List<Goods_Search_Hot_New> words) throws Exception {
                hotSearchList = words;
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                LogUtil.error("HotSearchHolder-hotSearch-->" + error);
            }
        });
    }

    /*** 首页各页：精选、分类、网页栏目 ***/
    public void loadData() {
        // The error panel is hidden first so a retry from its reload button starts clean; the
        // failure branch shows it again.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.request(view.getViewPager(), ApiClient.service().getLinks(ApiClient.params(view.getHostActivity(), "links", "block", "home_pages")), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> links) {
                // Both lists are cleared before refilling so a reload never appends to the
                // previous set of tabs.
                pages.clear();
                pageLinks.clear();
                pageLinks.addAll(links);
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < links.size(); i++) {
                    LinkBean link = links.get(i);
                    // The type picks the fragment. "pick" passes the id as a string, and
                    // "category" parses it as an int, so a non-numeric category id makes
                    // Integer.parseInt throw NumberFormatException. Any other type, including
                    // null, becomes a web column loaded from the link URL. Position i is passed on
                    // to each fragment.
                    if ("pick".equals(link.getType())) {
                        pages.add(HomePickNewFragment.newInstance(link.getTitle(), link.getId(), i, "首页"));
                    } else if ("category".equals(link.getType())) {
                        pages.add(HomeCategoryNewFragment.newInstance(link.getTitle(), Integer.parseInt(link.getId()), i, "首页"));
                    } else {
                        pages.add(HomeWebColumnFragment.newInstance(link.getTitle(), link.getUrl(), i));
                    }
                    titles.add(link.getTitle());
                }
                // The hosting fragment's child fragment manager is used because the pages live
                // inside that fragment; the tab layout is bound only after the adapter is set, so
                // it reads the new titles.
                view.getViewPager().setAdapter(new FragmentPageAdapter(view.getFragment().getChildFragmentManager(), pages, titles));
                view.getTabLayout().setViewPager(view.getViewPager());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // Clicking reload calls loadData again, which repeats the whole page request; the
                // listener is set again on each failure, replacing the earlier one.
                view.getErrorReloadLayout().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * Valid only for positions below the page count from the last successful load; before that the
     * list is empty and get throws IndexOutOfBoundsException.
     */
    public BaseFragment getPageFragment(int position) {
        return pages.get(position);
    }

    public void openWebPage(String url) {
        WebViewActivity.open(view.getHostActivity(), url);
    }

    /*** 分类弹层：列出各页标题 ***/
    public void loadCategoryGrid() {
        // Reads pageLinks as it is at call time, so calling this before loadData succeeds shows an
        // empty grid.
        view.getCategoryGrid().setAdapter(new LinkAdapter(pageLinks));
    }

    /*** 搜索框显示推荐热词（assign为1） ***/
    public void loadSearchRecommend() {
        loadHotSearch(view.getSearchRecommendText(), new Action() {
            @Override
            public void run() {
                // Resetting first keeps a word chosen on an earlier load from surviving a refresh
                // that assigns none. The loop does not break, so when several words have assign 1
                // the last one wins. With none, the empty bean stays and the box falls back to 搜索
                // whenever the name is null.
                hotSearch = new Goods_Search_Hot_New();
                for (Goods_Search_Hot_New word : hotSearchList) {
                    if (word.getAssign() == 1) {
                        hotSearch = word;
                    }
                }
                view.getSearchRecommendText().setText(hotSearch.getName() != null ? hotSearch.getName() : "搜索");
            }
        });
    }

    public void openSearch() {
        // Passes whatever loadSearchRecommend last chose, or the initial empty bean if it has not
        // completed.
        SearchNavigator.openSearch(view.getHostActivity(), "intent_search_from_home", "首页搜索", hotSearch);
    }

    /**
     * Sign and message state come from the same user request, so either call refreshes both the
     * sign layouts and the message dot.
     */
    public void loadSignState() {
        loadUserState();
    }

    public void loadMessageState() {
        loadUserState();
    }

    /*** 登录用户今日已签到时显示已签到，否则显示未签到；有未读消息时显示消息红点 ***/
    private void loadUserState() {
        // Logged-out users skip the request and get the unsigned look with no dot. A failed
        // request gives the same result, so an error never leaves a stale signed state.
        if (!LoginUtils.isLoggedIn(view.getHostActivity())) {
            showUserState(false, 0);
            return;
        }
        ApiClient.request(view.getSignLayout(), ApiClient.service().getUser(ApiClient.params(view.getHostActivity(), "user/info")), new Consumer<UserBean>() {
            @Override
            public void accept(UserBean user) {
                showUserState(user.isSigned(), user.getUnread());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                showUserState(false, 0);
            }
        });
    }

    private void showUserState(boolean signed, int unread) {
        // Exactly one of the two sign layouts is shown at a time; the dot appears only for a
        // positive count, e.g. unread 3 shows it while 0 hides it.
        view.getSignLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getMsgPointView().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /*** 攻略：接口有攻略页时显示，按钮打开该页 ***/
    public void loadStrategy() {
        ApiClient.request(view.getStrategyBaseLayout(), ApiClient.service().getLinks(ApiClient.params(view.getHostActivity(), "links", "block", "home_strategy")), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> links) {
                // Only the first link is used. An empty list or a failed request hides the whole
                // strategy area, and the button listener is set only when there is a page to open.
                view.getStrategyBaseLayout().setVisibility(links.isEmpty() ? View.GONE : View.VISIBLE);
                if (!links.isEmpty()) {
                    view.getStrategyBtn().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openWebPage(links.get(0).getUrl());
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                view.getStrategyBaseLayout().setVisibility(View.GONE);
            }
        });
    }

    /*** 悬浮广告：有广告时显示其图片，点击打开其页面，关闭按钮隐藏 ***/
    public void loadFloatAd() {
        ApiClient.request(view.getFloatBaseLayout(), ApiClient.service().getLinks(ApiClient.params(view.getHostActivity(), "links", "block", "home_float")), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> links) {
                // With no ad the panel is hidden; otherwise only the first link supplies both the
                // image and the target URL.
                if (links.isEmpty()) {
                    hideFloatAd();
                    return;
                }
                final LinkBean ad = links.get(0);
                Glide.with(view.getHostActivity()).load(ad.getImage()).into(view.getFloatContentImage());
                view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebPage(ad.getUrl());
                    }
                });
                // Closing only hides the panel; the next loadFloatAd call that returns a non-empty
                // list shows it again.
                view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideFloatAd();
                    }
                });
                // The panel becomes visible only after the image and both listeners are in place.
                view.getFloatBaseLayout().setVisibility(View.VISIBLE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                hideFloatAd();
            }
        });
    }

    public void hideFloatAd() {
        view.getFloatBaseLayout().setVisibility(View.GONE);
    }
}
