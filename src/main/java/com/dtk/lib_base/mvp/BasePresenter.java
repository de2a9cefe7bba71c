package com.dtk.lib_base.mvp;

/**
 * presenter基类，由BaseMvpFragment创建并持有
 */
public class BasePresenter {
}
