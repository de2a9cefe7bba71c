package com.dtk.lib_base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * presenter基类：保存请求，页面销毁时一并取消
 */
public class BasePresenter {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detachView() {
        disposables.clear();
    }
}
