/*
 * Contract for a home category goods page: setup, sorting and loading.
 */
package com.zenvevan.shoppingguide.page.index.home.presenter;

public interface HomeCategoryPresenter {
    void setCurrentPosition(int position);

    void initRecyclerView();

    void initListeners();

    void loadGoods(int loadType);
}
