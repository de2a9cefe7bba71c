/*
 * Contract for the personal center: initData wires clicks, refreshState shows the user,
 * refreshData loads links.
 */
package com.zenvevan.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalCenterPresenter {
    void refreshData();

    void refreshState();

    void initData();
}
