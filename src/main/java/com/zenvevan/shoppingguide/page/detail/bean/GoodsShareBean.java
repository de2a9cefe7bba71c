/*
 * Serializable, read-only goods record for a share poster: titles and prices as strings, is_tmall
 * as an int flag and goods_end_time as a long. With no setters or constructor, the fields are
 * filled only by deserialisation such as Gson or Java serialisation.
 */
package com.zenvevan.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * 分享海报的商品信息
 */
public class GoodsShareBean implements Serializable {
    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    private long goods_end_time;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
