package com.ss.android.homed.pm_message.bean;

import java.util.ArrayList;

/**
 * One page of interaction messages, with the page title and whether more pages follow.
 */
public class InteractionMessageList extends ArrayList<MessageItem> {
    private boolean hasMore;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
