// Stand-in for the red-badge SDK's manager (outside code): no launcher badge support, so it keeps the count and answers "not applied".
package com.ss.android.newmedia.redbadge;

import android.content.Context;

public class RedBadgerManager {
    private static final RedBadgerManager INSTANCE = new RedBadgerManager();
    private int count;

    public static RedBadgerManager inst() {
        return INSTANCE;
    }

    public boolean applyCount(Context context, int count) {
        this.count = count;
        return false;
    }

    public boolean removeCount(Context context) {
        this.count = 0;
        return false;
    }

    public int getCount() {
        return count;
    }
}
