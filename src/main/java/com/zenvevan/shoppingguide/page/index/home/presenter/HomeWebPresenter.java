/*
 * Contract for a web column: one-time setup, then loading the page.
 */
package com.zenvevan.shoppingguide.page.index.home.presenter;

public interface HomeWebPresenter {
    void init();

    void load();
}
