/*
 * Read-only holder for one first-level category: its name, an optional image and the child links.
 * The tab adapter shows the name and image, and the pager adapter turns the child titles into the
 * second-level grid.
 */
package com.zenvevan.shoppingguide.page.index.category.bean;

import com.zenvevan.shoppingguide.model.LinkBean;

import java.util.List;

/**
 * 一级分类及其二级分类
 */
public class CategoryLevel1 {
    private String name;
    private String image;
    private List<LinkBean> children;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<LinkBean> getChildren() {
        return children;
    }
}
