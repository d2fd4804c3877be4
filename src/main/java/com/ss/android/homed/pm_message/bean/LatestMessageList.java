package com.ss.android.homed.pm_message.bean;

import java.util.ArrayList;

/**
 * One page of recommended messages and whether more pages follow.
 */
public class LatestMessageList extends ArrayList<CardInfo> {
    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
