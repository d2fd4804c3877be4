/*
 * Serializable holder of one title, read and written through a plain getter and setter.
 */
package com.ss.android.homed.pu_feed_card.bean;

import java.io.Serializable;

/**
 * 内容所属的装修日记（只用到日记标题）。
 */
public class RelatedDiary implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
