package com.ss.android.homed.pm_im.bean;

import com.bytedance.im.core.model.Message;

/**
 * The helper's suggestion panel: its tabs, the text preset in the input box, whether the panel
 * starts expanded (potential users) and the optional guide card message sent with it.
 */
public class SuggestMessageInfo {
    private SuggestTabList tabs;
    private String text;
    private boolean expanded;
    private Message message;

    public SuggestTabList getTabs() {
        return tabs;
    }

    public void setTabs(SuggestTabList tabs) {
        this.tabs = tabs;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
