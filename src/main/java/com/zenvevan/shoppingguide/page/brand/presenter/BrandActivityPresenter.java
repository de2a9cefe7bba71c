/*
 * Brand hall presenter contract: loadData fetches the categories, and the error button calls it
 * again to retry.
 */
package com.zenvevan.shoppingguide.page.brand.presenter;

public interface BrandActivityPresenter {
    void loadData();
}
