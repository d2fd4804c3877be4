/*
 * One page of followed users: the list itself holds FollowAuthor entries in response order, while
 * cursor, hasMore and totalNumber carry the paging data the parser copies from the same response.
 * equals first requires the same elements in the same order, then the same paging fields.
 */
package com.ss.android.homed.pm_usercenter.follow.author.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

public class FollowList extends ArrayList<FollowAuthor> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long cursor;
    private boolean hasMore;
    private int totalNumber;

    public long getCursor() {
        return this.cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public int getTotalNumber() {
        return this.totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 55262);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == obj) {
            return true;
        }
        // ArrayList.equals checks size and then each element pair with FollowAuthor.equals, so the
        // same authors in a different order make the lists unequal.
        if (!(obj instanceof FollowList) || !super.equals(obj)) {
            return false;
        }
        FollowList followList = (FollowList) obj;
        // Lists with equal entries still differ if any paging field differs, such as the same
        // authors with another cursor.
        if (this.cursor != followList.cursor || this.totalNumber != followList.totalNumber || this.hasMore != followList.hasMore) {
            equal = false;
        }
        return equal;
    }
}
