/*
 * Read-only link record that Gson fills from the links route. The brand pages parse id as a
 * category number, use title and image for tabs and rows, and treat type "featured" as the top
 * row.
 */
package com.zenvevan.shoppingguide.model;

/**
 * 入口/页面链接：标题、图片、地址，及按用处而定的id、类型、标签
 */
public class LinkBean {
    private String id;
    private String title;
    private String image;
    private String url;
    private String type;
    private String tag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}
