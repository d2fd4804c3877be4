/*
 * Turns paged FollowList responses into list rows. updateFollowList replaces the list on the first
 * page or appends a matching next page, then bumps lastUpdateTime. getItemCount rebuilds the row
 * cache only when that stamp has changed. The cache has two parts: itemTypes and itemMap.
 * itemTypes holds one view type per position. itemMap maps a position to its row. getItemType and
 * getItem read these two, so they are valid only for positions below the last getItemCount result.
 * updateFollowState edits cached rows in place without bumping the stamp.
 */
package com.ss.android.homed.pm_usercenter.follow.author.a.a;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.follow.FollowUtils;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListItem;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListSource;
import com.ss.android.homed.pm_usercenter.follow.author.bean.FollowAuthor;
import com.ss.android.homed.pm_usercenter.follow.author.bean.FollowList;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FollowListSourceImpl implements FollowListSource {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Only exposed through getPageSize; nothing in this class sends or checks it.
     */
    private int pageSize = 15;
    private int itemCount;
    private FollowList followList;
    /**
     * Keyed by row position, from 0 to itemCount minus 1. It is null when the list is empty or
     * unset.
     */
    private HashMap<Integer, FollowListItemImpl> itemMap;
    private List<Integer> itemTypes;

    /**
     * The cursor of the latest merged page. updateFollowList accepts a non-zero cursor only when
     * it equals this value.
     */
    private long cursor;
    private boolean hasMore;
    /**
     * Compared with each author's user id to decide otherUser.
     */
    private String selfName;

    public FollowListSourceImpl(String self) {
        selfName = self;
    }

    /**
     * Returns true only when the stored list changed, so the caller knows to refresh.
     */
    public boolean updateFollowList(long cursor, FollowList body) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, body}, this, quickRedirect, false, 55265);
        if(proxy.isSupported) {
            return (boolean) proxy.result;
        }

        boolean update = false;

        // Cursor 0 means the first page, which replaces the whole list. An equal body is ignored,
        // so a repeated response does not trigger a rebuild.
        if (cursor == 0) {
            if(!Objects.equals(followList, body)) {
                followList = body;
                lastUpdateTime = Math.max(System.currentTimeMillis(), lastUpdateTime + 1);
                // Rebuilds the row cache right away, while the new stamp is fresh.
                getItemCount();
                update = true;
            }
        } else {
            // Only the page that follows the stored cursor is appended. For example, with a stored
            // cursor of 15, a call with 15 appends, while a stale or out-of-order call with 30
            // returns false. followList is non-null here, because this.cursor only becomes
            // non-zero after being read from a non-null list.
            if (cursor == this.cursor && !Objects.equals(followList, body)) {
                followList.addAll(body);
                followList.setCursor(body.getCursor());
                followList.setHasMore(body.isHasMore());
                // Total counts are summed across the merged pages.
                followList.setTotalNumber(followList.getTotalNumber() + body.getTotalNumber());
                lastUpdateTime = Math.max(System.currentTimeMillis(), lastUpdateTime + 1);
                getItemCount();
                update = true;
            }
        }

        // The cursor is resynced even when nothing was merged.
        if (this.followList != null) {
            this.cursor = this.followList.getCursor();
        }

        return update;
    }

    /**
     * Only ever moves forward. It starts at 0, like cachedStamp, so before any update getItemCount
     * returns 0 without building the cache, and itemTypes stays null.
     */
    protected long lastUpdateTime;

    private long cachedStamp;

    /**
     * Also rebuilds itemTypes, itemMap and hasMore as a side effect when the stamp has moved.
     */
    @Override
    public int getItemCount() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 55263);
        if(proxy.isSupported) {
            return (int) proxy.result;
        }
        // Every update moves lastUpdateTime forward, even inside the same millisecond, so a
        // matching stamp means the cached count is current.
        if (cachedStamp == lastUpdateTime) {
            return itemCount;
        }
        List<Integer> items = new ArrayList<>();
        fillItems(items);
        itemCount = items.size();
        itemTypes = items;
        cachedStamp = lastUpdateTime;
        return itemCount;
    }

    /**
     * Authors without a usable user id are skipped, but the keys stay contiguous because each key
     * is the current size of items. For example, authors [A, null, B] give keys 0 and 1. Every row
     * gets type 1.
     */
    private void fillItems(List<Integer> items) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{items}, this, quickRedirect, false, 55266);
        if(proxy.isSupported) {
            return;
        }
        HashMap<Integer, FollowListItemImpl> itemMap = null;
        if (followList != null && followList.size() > 0) {
            itemMap = new HashMap<>();
            for (FollowAuthor author : followList) {
                FollowListItemImpl item = createItem(author);
                if (item != null) {
                    itemMap.put(items.size(), item);
                    items.add(1);
                }
            }
        }

        // followList may be null here, in which case there are no more pages.
        hasMore = followList != null && followList.isHasMore();
        this.itemMap = itemMap;
    }

    /**
     * Returns null for a null author or an empty user id, and fillItems drops such authors.
     */
    private FollowListItemImpl createItem(FollowAuthor author) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{author}, this, quickRedirect, false, 55270);
        if(proxy.isSupported) {
            return (FollowListItemImpl) proxy.result;
        }
        if (author == null || TextUtils.isEmpty(author.getUserId())) {
            return null;
        }

        FollowListItemImpl item = new FollowListItemImpl();
        item.source = author;
        item.name = author.getUserId();
        item.subtitle = author.getName();
        // The URL serves as both the image id and its single source, with 0 for width and height.
        item.avatar = createImage(author.getAvatarUrl(), author.getAvatarUrl(), 0, 0);
        item.cover = createImage(author.getVUrlSmall(), author.getVUrlSmall(), 0, 0);
        item.followCountText = FollowUtils.formatCount(author.getFollowerCount()) + "个粉丝";
        item.followCount = author.getFollowerCount();
        item.followed = author.isFollow();
        // The row is marked as another user unless the id matches selfName.
        item.otherUser = !TextUtils.equals(selfName, author.getUserId());

        return item;
    }

    /**
     * Wraps url as a JSON array with a single url object, which is the list form passed to
     * ImageInfo.
     */
    private ImageInfo createImage(String id, String url, int w, int h) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id, url, w, h}, this, quickRedirect, false, 55264);
        if(proxy.isSupported) {
            return (ImageInfo) proxy.result;
        }
        String urlList = "[{\"url\":\"" + url + "\"}]";
        return new ImageInfo(id, urlList, w, h);
    }

    @Override
    public int getItemType(int pos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pos}, this, quickRedirect, false, 55267);
        if(proxy.isSupported) {
            return (int) proxy.result;
        }
        // Throws if pos is outside the last rebuilt itemTypes.
        return itemTypes.get(pos);
    }

    @Override
    public FollowListItem getItem(int pos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pos}, this, quickRedirect, false, 55268);
        if(proxy.isSupported) {
            return (FollowListItem) proxy.result;
        }
        // Returns null for positions that have no cached row.
        return itemMap.get(pos);
    }

    public long getCursor() {
        return cursor;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Returns the position of the matching row. Returns -1 when there are no rows or no row
     * matches.
     */
    public int updateFollowState(String id, boolean followed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id, (byte) (followed ? 1 : 0)}, this, quickRedirect, false, 55269);
        if(proxy.isSupported) {
            return (int) proxy.result;
        }
        if (itemMap == null || itemMap.isEmpty()) {
            return -1;
        }

        // Stops at the first row whose name matches id while iterating. The row object is edited
        // in place, so the cached item that the adapter sees changes without a cache rebuild.
        Iterator<Map.Entry<Integer, FollowListItemImpl>> iterator = itemMap.entrySet().iterator();
        FollowListItemImpl item;
        int pos = -1;

        while (iterator.hasNext()) {
            Map.Entry<Integer, FollowListItemImpl> entry = iterator.next();
            item = entry.getValue();

            if (item != null && TextUtils.equals(item.name, id)) {
                pos = entry.getKey();
                item = entry.getValue();
                int count = item.followCount ;
                // The count moves by one from the row's current value. For example, 10 becomes 11
                // on follow and 9 on unfollow.
                item.updateFollowState(followed, followed? count + 1: count - 1);
                break;
            }
        }

        return pos;
    }
}
