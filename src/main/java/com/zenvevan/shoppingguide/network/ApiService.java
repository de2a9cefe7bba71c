/*
 * Retrofit interface in which every method is a GET on the same api path, with the route and all
 * other values sent as query parameters built by ApiClient.params. Gson parses each body into the
 * declared type. Most methods expect the BaseResult wrapper for use with ApiClient.request, while
 * getCategoryList returns ResponseCategoryProNew directly.
 */
package com.zenvevan.shoppingguide.network;

import com.zenvevan.shoppingguide.model.GoodsBean;
import com.zenvevan.shoppingguide.model.LinkBean;
import com.zenvevan.shoppingguide.model.RushBuyRoundBean;
import com.zenvevan.shoppingguide.model.UserBean;
import com.zenvevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenvevan.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 接口：参数r为接口路由，其余为该接口的参数及ParamsUtil加入的公共参数
 */
public interface ApiService {
    @GET("api")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotSearch(@QueryMap Map<String, String> params);

    /**
     * Both collection listing and deletion call this method, and both replies are read as the list
     * of collected goods.
     */
    @GET("api")
    Observable<BaseResult<List<GoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResult<List<LinkBean>>> getLinks(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResult<List<RushBuyRoundBean>>> getRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResult<UserBean>> getUser(@QueryMap Map<String, String> params);
}
