/*
 * Drives the collection page through one adapter and a managing flag. loadCollection first checks
 * login: when logged out it leaves manage mode and shows an empty list, and when logged in it
 * requests collect/list. That request and the collect/delete request from deleteSelected both hand
 * the returned list to showCollection through the shared onCollection consumer, which refreshes
 * the adapter, the counts and the checkboxes. Manage mode shows the checkbox and delete bars; the
 * two select boxes act on every item or only on invalid ones.
 */
package com.zenvevan.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app742820.R;
import com.zenvevan.shoppingguide.model.GoodsBean;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.util.LoadState;
import com.zenvevan.shoppingguide.page.favorite.CollectView;
import com.zenvevan.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenvevan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.zenvevan.shoppingguide.util.common.LoginUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 我的收藏：列出登录用户收藏的商品及全部、失效商品数；管理模式下可勾选并删除
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * False at start; the manage button toggles it and logging out forces it off.
     */
    private boolean managing;
    /*** 收到收藏列表（加载或删除后）时显示 ***/
    private final Consumer<List<GoodsBean>> onCollection = new Consumer<List<GoodsBean>>() {
        @Override
        public void accept(List<GoodsBean> goods) {
            showCollection(goods);
        }
    };

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The same adapter is kept for the page's life, and new lists go in through setData.
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getGoodsListView().setAdapter(adapter);
        view.getManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManaging(!managing);
            }
        });
        view.getInvalidCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invalid box selects or clears only invalid goods and leaves the selection of
                // valid goods as it is.
                selectAll(view.getInvalidCheckBox().isChecked(), true);
            }
        });
        view.getAllCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The all box applies to every item, invalid ones included.
                selectAll(view.getAllCheckBox().isChecked(), false);
            }
        });
        view.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCollection(70002);
            }
        });
        // btn_to_login is looked up inside the not-logged-in layout, so that layout must contain
        // it.
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    @Override
    public void loadCollection(final int loadType) {
        // Login is checked on every load, so a logout between loads clears the page on the next
        // call.
        boolean loggedIn = LoginUtils.isLoggedIn(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn) {
            // 未登录时不留上个用户的列表、数量、勾选和删除
            setManaging(false);
            showCollection(new ArrayList<GoodsBean>());
            view.getErrorReloadLayout().setVisibility(View.GONE);
            // showCollection made the manage button visible, so it is hidden again after it.
            view.getManageLayout().setVisibility(View.GONE);
            return;
        }
        view.getLoadingMessageText().setText("正在加载收藏...");
        // LoadState.start gets the caller's load type, for example 70002 from the reload button.
        LoadState.start(loadType, view.getLoadingLayout(), view.getErrorReloadLayout());
        // The goods list view is the anchor, so leaving the page cancels the request; success goes
        // through onCollection.
        ApiClient.request(view.getGoodsListView(), ApiClient.service().getGoodsList(ApiClient.params(view.getHostActivity(), "collect/list")), onCollection, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                LoadState.failed(view.getLoadingLayout(), view.getSwipeToLoadLayout(), view.getErrorReloadLayout());
            }
        });
    }

    private void showCollection(List<GoodsBean> goods) {
        adapter.setData(goods);
        // Counts invalid goods: three goods with one invalid show 3 for all and 1 for invalid.
        int invalid = 0;
        for (GoodsBean item : goods) {
            invalid += item.isInvalid() ? 1 : 0;
        }
        view.getAllNumText().setText(String.valueOf(goods.size()));
        view.getInvalidNumText().setText(String.valueOf(invalid));
        // Both boxes are unchecked after every list change, deletes included.
        view.getAllCheckBox().setChecked(false);
        view.getInvalidCheckBox().setChecked(false);
        view.getManageLayout().setVisibility(View.VISIBLE);
        // LoadState.done also runs after a delete and on logout, not only after a load.
        LoadState.done(view.getLoadingLayout(), view.getSwipeToLoadLayout());
    }

    private void setManaging(boolean manage) {
        managing = manage;
        adapter.setSelectable(manage);
        view.getManageText().setText(manage ? "完成" : "管理");
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getAllCheckboxLayout().setVisibility(visibility);
        view.getInvalidCheckboxLayout().setVisibility(visibility);
        view.getDeleteLayout().setVisibility(visibility);
        // Entering or leaving manage mode unchecks both boxes.
        view.getAllCheckBox().setChecked(false);
        view.getInvalidCheckBox().setChecked(false);
    }

    /*** 勾选或取消全部商品，onlyInvalid为true时只针对失效商品 ***/
    private void selectAll(boolean selected, boolean onlyInvalid) {
        // Iterates the adapter's current data, so it acts on the last list shown.
        for (GoodsBean item : adapter.getData()) {
            if (!onlyInvalid || item.isInvalid()) {
                adapter.setSelected(item.getId(), selected);
            }
        }
    }

    private void deleteSelected() {
        List<String> ids = new ArrayList<>(adapter.getSelectedIds());
        // Nothing selected means no request is sent.
        if (ids.isEmpty()) {
            return;
        }
        // Ids are sent comma-joined, so ["7","9"] becomes ids=7,9. The reply is parsed as a goods
        // list and shown through onCollection.
        ApiClient.request(view.getGoodsListView(), ApiClient.service().getGoodsList(ApiClient.params(view.getHostActivity(), "collect/delete",
                "ids", TextUtils.join(",", ids))), onCollection, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // A failed delete only shows the error layout; the list and selections stay as
                // they were.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
