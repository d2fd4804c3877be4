package com.ss.android.homed.pm_message.bean;

import java.util.ArrayList;

/**
 * One page of system messages and whether more pages follow.
 */
public class SystemMessageList extends ArrayList<SystemMessage> {
    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
