/*
 * Response whose BaseResult payload is the list of first-level categories.
 */
package com.zenvevan.shoppingguide.page.index.category.bean;

import com.zenvevan.shoppingguide.network.BaseResult;

import java.util.List;

public class ResponseCategoryProNew extends BaseResult<List<CategoryLevel1>> {
}
