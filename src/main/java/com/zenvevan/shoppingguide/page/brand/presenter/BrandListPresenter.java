/*
 * Brand category page presenter: init installs the adapters and listeners once, and loadData must
 * come after it, since it refreshes those adapters.
 */
package com.zenvevan.shoppingguide.page.brand.presenter;

public interface BrandListPresenter {
    void init();

    void loadData(int loadType);
}
