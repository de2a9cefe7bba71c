/*
 * Serializable, read-only round record from the rounds route, holding an id, a display time text
 * and an int state.
 */
package com.zenvevan.shoppingguide.model;

import java.io.Serializable;

/**
 * 限时抢场次：场次时间，状态0已结束、1抢购中、2即将开始
 */
public class RushBuyRoundBean implements Serializable {
    private String id;
    private String round_show;
    private int state;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getState() {
        return state;
    }
}
