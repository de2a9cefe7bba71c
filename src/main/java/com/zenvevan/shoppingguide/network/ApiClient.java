/*
 * Builds and caches Retrofit services, assembles query maps and runs requests. params puts the
 * route and key/value pairs into a map and adds the common parameters, and service() returns the
 * cached ApiService. request subscribes to a call on the io scheduler and unwraps BaseResult on
 * the main thread. It ties the subscription to an anchor view through CancelOnDetach, which
 * disposes the request when the view leaves its window and is unregistered when the stream ends.
 */
package com.zenvevan.shoppingguide.network;

import android.content.Context;
import android.view.View;

import com.dtk.lib_net.params.ParamsUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口客户端。系统属性api.base.url设置时，请求改发到该地址（如本机的接口桩服务器）
 */
public class ApiClient {
    public static final String BASE_URL = "http://mapi.guide-api.example/";
    /**
     * Holds one service per resolved base URL. It is only touched inside the synchronized
     * getService, so concurrent first calls build one instance per URL.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService getService(String baseUrl) {
        // The system property wins over the argument, so every caller, service() included, is
        // redirected while it is set; the cache key is the resolved URL.
        String url = System.getProperty("api.base.url", baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }

    /*** 接口路由r及其参数，加上公共参数 ***/
    public static Map<String, String> params(Context context, String route, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        // Pairs are read two at a time and a trailing odd key is dropped: ("block","brands","cid")
        // yields r and block only. A repeated key keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // Common parameters are added after these, so a page key named app or token is replaced.
        return ParamsUtil.buildParams(params, context);
    }

    /**
     * 在io线程请求，主线程回调；status不为0时按出错回调，出错信息为msg。
     * anchor离开窗口（其页面已销毁、视图已解绑）时取消请求，不再回调
     */
    public static <T> Disposable request(View anchor, Observable<BaseResult<T>> call, final Consumer<T> onData,
                                         Consumer<Throwable> onError) {
        // The detach listener is registered before subscribing, so detaching the anchor at any
        // point during the request disposes it and suppresses both callbacks.
        final CancelOnDetach cancel = new CancelOnDetach(anchor);
        // Upstream work runs on the io scheduler and results arrive on the main thread, so onData
        // and onError may touch views directly.
        cancel.request = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        cancel.release();
                    }
                })
                .subscribe(new Consumer<BaseResult<T>>() {
                    @Override
                    public void accept(BaseResult<T> result) throws Exception {
                        // A non-zero status becomes an IOException carrying msg. Throwing from the
                        // success consumer makes RxJava route it to onError, and an exception
                        // thrown by onData reaches onError the same way.
                        if (result.getStatus() != 0) {
                            throw new IOException(result.getMsg());
                        }
                        onData.accept(result.getData());
                    }
                }, onError);
        // Callers get the same Disposable that the detach listener disposes, so they can also
        // cancel it themselves.
        return cancel.request;
    }

    /**
     * Links one anchor view's window attachment to one request; a new instance is made per call
     * and is registered from construction until release.
     */
    private static class CancelOnDetach implements View.OnAttachStateChangeListener {
        private final View anchor;
        private Disposable request;

        CancelOnDetach(View anchor) {
            this.anchor = anchor;
            anchor.addOnAttachStateChangeListener(this);
        }

        void release() {
            anchor.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Disposal also triggers the doFinally step, which unregisters this listener.
            request.dispose();
        }
    }

    /**
     * Service for the default base URL, or for api.base.url when that property is set.
     */
    public static ApiService service() {
        return getService(BASE_URL);
    }
}
