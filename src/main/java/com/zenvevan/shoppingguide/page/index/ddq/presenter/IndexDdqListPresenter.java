/*
 * Contract for one rush-buy round's goods list: setup, loading and scroll position.
 */
package com.zenvevan.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void updatePosition(int position);

    void initList();

    void requestData(int loadType);
}
