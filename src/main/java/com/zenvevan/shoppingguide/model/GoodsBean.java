/*
 * Read-only goods record that Gson fills from list responses, with no setters. The collection page
 * counts goods whose invalid flag is set and can select them as a group.
 */
package com.zenvevan.shoppingguide.model;

/**
 * 商品
 */
public class GoodsBean {
    private String id;
    private String title;
    private String pic;
    private String price;
    private String quan_price;
    private boolean invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
