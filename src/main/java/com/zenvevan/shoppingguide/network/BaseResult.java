/*
 * Response wrapper that Gson fills. ApiClient.request checks status first and passes data on only
 * when status is 0.
 */
package com.zenvevan.shoppingguide.network;

/**
 * 接口返回：status为0时成功，data为数据；否则msg为出错信息
 */
public class BaseResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
