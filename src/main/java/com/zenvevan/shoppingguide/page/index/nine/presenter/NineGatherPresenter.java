/*
 * Contract for the gather list: init wires views once, loadData fetches goods.
 */
package com.zenvevan.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {
    void init();

    void loadData(int loadType);
}
