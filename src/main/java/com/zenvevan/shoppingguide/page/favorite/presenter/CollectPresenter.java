/*
 * Collection presenter contract: init wires the adapter and listeners once, then loadCollection
 * loads or clears the list depending on login state.
 */
package com.zenvevan.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void loadCollection(int loadType);
}
