/*
 * Base fragment for MVP pages. onCreateView inflates the subclass layout without attaching it,
 * injects views with ButterKnife, creates the presenter and then calls initView. onDestroyView
 * releases the bindings.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * MVP Fragment基类：加载getLayoutId()布局并绑定视图，再交给initView
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        // initView runs last, so both the bound views and the presenter field are ready when a
        // subclass sets up its screen.
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
