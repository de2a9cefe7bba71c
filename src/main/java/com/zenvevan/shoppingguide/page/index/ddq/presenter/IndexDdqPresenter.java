/*
 * Contract for the rush-buy screen: loading its rounds.
 */
package com.zenvevan.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void requestData();
}
