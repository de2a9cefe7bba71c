/*
 * Template base for activities whose onCreate fixes one order: layout, view binding, intent
 * capture, presenter creation, view setup, page tag, then data loading. onDestroy releases the
 * view bindings.
 */
package com.zenvevan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity基类：设置布局、绑定视图、创建presenter后依次初始化
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag;

    public abstract int getLayoutId();

    public abstract void createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void loadDataIfEmpty();

    protected abstract void initPageTag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        // The presenter is created before initView, so view setup can already use it.
        // loadDataIfEmpty runs last, after both the views and the page tag exist.
        createPresenter();
        initView(savedInstanceState);
        initPageTag();
        loadDataIfEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
