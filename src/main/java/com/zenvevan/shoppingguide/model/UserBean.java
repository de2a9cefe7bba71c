/*
 * Read-only user record that Gson fills from the user route. It has no setters; points and unread
 * arrive as ints, while the two month values are kept as strings.
 */
package com.zenvevan.shoppingguide.model;

/**
 * 登录用户及其当日签到、积分、预估收入、未读消息
 */
public class UserBean {
    private String token;
    private String name;
    private String logo;
    private int points;
    private boolean signed;
    private String this_month;
    private String last_month;
    private int unread;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getPoints() {
        return points;
    }

    public boolean isSigned() {
        return signed;
    }

    public String getThis_month() {
        return this_month;
    }

    public String getLast_month() {
        return last_month;
    }

    public int getUnread() {
        return unread;
    }
}
