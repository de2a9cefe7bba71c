/*
 * Hot search word read from the hot-search route. name also has a setter, so callers can build
 * entries themselves.
 */
package com.zenvevan.shoppingguide.model.db;

/**
 * 搜索热词，assign为1时为推荐词
 */
public class Goods_Search_Hot_New {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssign() {
        return assign;
    }
}
