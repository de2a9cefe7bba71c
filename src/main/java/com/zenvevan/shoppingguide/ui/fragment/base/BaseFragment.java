/*
 * Lazy-loading base for ViewPager pages. The pager's visibility hint updates isVisible. Once
 * initView has run in onActivityCreated, each change to visible calls loadData through onVisible.
 * Until then, hints are only recorded.
 */
package com.zenvevan.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment：用于ViewPager中的页面，页面可见（为ViewPager当前页）并且视图准备好后才加载数据
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity mActivity;
    /*** 是否对用户可见 ***/
    protected boolean isVisible;
    /*** 视图是否已准备好 ***/
    protected boolean isPrepared;
    /*** 视图是否已创建 ***/
    protected boolean isViewCreated;

    public abstract void onNewIntent(Intent intent);

    public abstract void initPresenter();

    protected abstract void inflateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Hints that arrive before the view exists only update isVisible. onActivityCreated does
        // not replay them.
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateFragmentView(inflater, container, savedInstanceState);
        // inflateFragmentView must set rootView, because whatever it holds is what this returns to
        // the framework.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Set only after initView, so from here on visibility hints can trigger loadData.
        isViewCreated = true;
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags means hints after the view is destroyed only record visibility until
        // the view is created again.
        isPrepared = false;
        isViewCreated = false;
    }
}
