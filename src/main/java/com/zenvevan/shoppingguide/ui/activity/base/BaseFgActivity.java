/*
 * Runs the same fixed startup order as the plain activity base, with presenter, views, listeners
 * and data as its steps. Subclasses fill in the abstract hooks and can rely on exactly this
 * sequence.
 */
package com.zenvevan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 含Fragment页面的Activity基类：设置布局、绑定视图、创建presenter后依次初始化
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        initPresenter();
        initView(savedInstanceState);
        // Listeners are attached after initView, so the views they target are already set up.
        // initData comes last.
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
