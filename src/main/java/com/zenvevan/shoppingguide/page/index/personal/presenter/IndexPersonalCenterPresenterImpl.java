/*
 * Runs the personal center screen: initData wires the click targets once, refreshState fills the
 * user, sign, points and estimate views from the user request, and refreshData loads five link
 * blocks independently. Four of the blocks fill the activity image and the three tool grids, each
 * hiding its section when empty. The "personal_entries" block fills entryUrls, which the order,
 * footprint and point entries read when clicked. Entry clicks therefore do nothing until
 * refreshData has succeeded.
 */
package com.zenvevan.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.zenvevan.shoppingguide.model.LinkBean;
import com.zenvevan.shoppingguide.model.UserBean;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.page.index.aindex.IndexActivity;
import com.zenvevan.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.zenvevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenvevan.shoppingguide.page.point.SignInActivity;
import com.zenvevan.shoppingguide.page.web.WebViewActivity;
import com.zenvevan.shoppingguide.ui.adapter.LinkAdapter;
import com.zenvevan.shoppingguide.ui.widget.MyGridView;
import com.zenvevan.shoppingguide.util.common.LoginUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 个人中心：用户、签到、积分及预估收入；活动图与三组工具网格；订单、收藏、足迹及积分入口
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {
    /*** 收藏入口切换到的首页tab ***/
    private static final int TAB_COLLECT = 4;
    private final IndexPersonalCenterView view;
    /*** 订单、足迹及积分规则、提现、积分商城入口的地址，按入口id ***/
    private final Map<String, String> entryUrls = new HashMap<>();

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        final Activity activity = view.getHostActivity();
        // The login text only acts for logged-out users; once logged in it shows the name and
        // clicks are ignored.
        view.getLoginRegisterText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.isLoggedIn(activity)) {
                    activity.startActivity(new Intent(activity, UserLoginActivity.class));
                }
            }
        });
        // Logged-out users are sent to the login page instead of the sign-in page.
        view.getSignBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity,
                        LoginUtils.isLoggedIn(activity) ? SignInActivity.class : UserLoginActivity.class));
            }
        });
        view.getMyOrderBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEntry("order");
            }
        });
        view.getFootprintBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEntry("footprint");
            }
        });
        // Collect switches the home tab rather than opening a page, and the cast requires the host
        // activity to be IndexActivity.
        view.getCollectBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IndexActivity) activity).showTab(TAB_COLLECT);
            }
        });
        view.getPointRulesBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEntry("rules");
            }
        });
        view.getPointWithdrawBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEntry("withdraw");
            }
        });
        view.getPointStoreBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEntry("store");
            }
        });
    }

    private void openEntry(String id) {
        // Ids must match the link ids of the "personal_entries" block; an unknown id, or any id
        // before that block loads, is silently ignored.
        if (entryUrls.containsKey(id)) {
            WebViewActivity.open(view.getHostActivity(), entryUrls.get(id));
        }
    }

    @Override
    public void refreshState() {
        // Logged-out users get the empty state without a request; a failed request shows the same
        // logged-out look even if a login exists.
        if (!LoginUtils.isLoggedIn(view.getHostActivity())) {
            showUser(null);
            return;
        }
        ApiClient.request(view.getPointInfoBase(), ApiClient.service().getUser(ApiClient.params(view.getHostActivity(), "user/info")), new Consumer<UserBean>() {
            @Override
            public void accept(UserBean user) {
                showUser(user);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                showUser(null);
            }
        });
    }

    /*** user为null时显示未登录状态 ***/
    private void showUser(UserBean user) {
        boolean loggedIn = user != null;
        view.getLoginRegisterText().setText(loggedIn ? user.getName() : "登录/注册");
        if (loggedIn) {
            Glide.with(view.getHostActivity()).load(user.getLogo()).into(view.getUserLogo());
        } else {
            view.getUserLogo().setImageDrawable(null);
        }
        // Signed can only be true for a logged-in user, and the two sign areas are never visible
        // together. For example, a logged-in user who has not signed sees the not-signed area with
        // 签到领积分.
        boolean signed = loggedIn && user.isSigned();
        view.getSignInBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignRemindBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        // The signed text is fixed, since only the not-signed prompt depends on login.
        view.getSignRemindText().setText("今日已签到");
        view.getNotSignRemindText().setText(loggedIn ? "签到领积分" : "登录签到");
        // Points and both estimates show "--" when logged out, so no field keeps the previous
        // user's numbers after logout.
        view.getPointNumText().setText(loggedIn ? String.valueOf(user.getPoints()) : "--");
        view.getEstimateThisMonthText().setText("本月预估：" + (loggedIn ? user.getThis_month() : "--"));
        view.getEstimateLastMonthText().setText("上月预估：" + (loggedIn ? user.getLast_month() : "--"));
    }

    @Override
    public void refreshData() {
        // All five requests run independently and may finish in any order; each writes only its
        // own section.
        loadLinks("personal_config", view.getConfigActivityBase(), null);
        loadLinks("personal_tk_tools", view.getTkToolsBase(), view.getTkToolsGrid());
        loadLinks("personal_activity", view.getActivityBase(), view.getActivityGrid());
        loadLinks("personal_tools", view.getToolsBase(), view.getToolsGrid());
        ApiClient.request(view.getPointInfoBase(), ApiClient.service().getLinks(ApiClient.params(view.getHostActivity(), "links", "block", "personal_entries")), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> links) {
                // The map is cleared on both success and failure, so after a failed load every
                // entry click does nothing; a repeated id keeps the URL of the last link that has
                // it.
                entryUrls.clear();
                for (LinkBean link : links) {
                    entryUrls.put(link.getId(), link.getUrl());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                entryUrls.clear();
            }
        });
    }

    /*** 填充一组入口，没有入口时隐藏该块；grid为null时为活动图 ***/
    private void loadLinks(String block, final LinearLayout base, final MyGridView grid) {
        // Every block request is anchored on the point info view, the same view the user request
        // uses.
        ApiClient.request(view.getPointInfoBase(), ApiClient.service().getLinks(ApiClient.params(view.getHostActivity(), "links", "block", block)), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> links) {
                // An empty list or a failed request hides the section, so no stale adapter or
                // image stays visible.
                base.setVisibility(links.isEmpty() ? View.GONE : View.VISIBLE);
                if (links.isEmpty()) {
                    return;
                }
                if (grid == null) {
                    // The activity block uses only its first link, for both the image and the page
                    // opened on click.
                    Glide.with(view.getHostActivity()).load(links.get(0).getImage()).into(view.getConfigActImage());
                    view.getConfigActImage().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.open(view.getHostActivity(), links.get(0).getUrl());
                        }
                    });
                } else {
                    grid.setAdapter(new LinkAdapter(links));
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                            // Position indexes the same links list given to the adapter.
                            WebViewActivity.open(view.getHostActivity(), links.get(position).getUrl());
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                base.setVisibility(View.GONE);
            }
        });
    }
}
