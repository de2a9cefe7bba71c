/*
 * Base for tab fragments that are shown and hidden rather than paged. It builds its view through
 * subclass hooks and binds it. Both resume and show/hide events become a visibility callback, and
 * becoming visible calls lazyLoad. The host activity is stored in a static field set on attach and
 * cleared on detach.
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

import butterknife.ButterKnife;

/**
 * 首页各tab的Fragment：为IndexActivity当前显示的tab时可见，可见并且视图准备好后才加载数据
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * This field is static, so all instances of every subclass share one value. The last fragment
     * to attach or detach decides what it holds.
     */
    protected static Activity activity;
    protected View rootView;
    /*** 视图是否已准备好 ***/
    protected boolean isPrepared;
    /*** 是否对用户可见 ***/
    protected boolean isVisible;
    /*** 首次初始化是否已完成 ***/
    protected boolean isInitialized;

    public abstract void onNewIntent(Intent intent);

    public abstract void initPresenter();

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void setupViews();

    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateLayout must assign rootView before ButterKnife.bind runs on it, and rootView is
        // what this method returns.
        initPresenter();
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        // isInitialized becomes true only after setupViews, and nothing in this class sets it
        // back.
        isInitialized = true;
    }

    /*** 页面回到前台时，当前显示的tab对用户可见 ***/
    @Override
    public void onResume() {
        super.onResume();
        // Resuming while shown counts as becoming visible. lazyLoad therefore runs on every return
        // to the foreground, not only the first, unless the subclass checks its flags.
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    /**
     * lazyLoad itself decides whether to reload, using the flags above as the state it can check.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public Activity getHostActivity() {
        return activity;
    }

    protected Context getHostContext() {
        return getContext();
    }
}
