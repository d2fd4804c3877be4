/*
 * Holds a paged list of followed topics and turns it into display rows for the list adapters.
 * updateTopics merges each fetched page: offset "0" replaces the list, a page continuing from the
 * stored offset is appended, and any change stamps lastUpdateTime. getItemCount compares that
 * stamp with its cached one and, when they differ, rebuilds the row types and a
 * position-to-TopicItem map. getItemType, getItem and updateFollowState read those built results,
 * so a count must be taken after data changes before they are used. updateFollowState edits one
 * item's follow state in place and reports its row.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.follow.FollowUtils;
import com.ss.android.homed.pm_usercenter.follow.topic.bean.Topic;
import com.ss.android.homed.pm_usercenter.follow.topic.bean.TopicList;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FollowTopicModel {
    public static ChangeQuickRedirect redirector;
    /**
     * cachedItemCount and cachedUpdateTime record the last build. Both start at 0, as does
     * lastUpdateTime, so before any update getItemCount returns 0 without building.
     */
    private int cachedItemCount;
    private long cachedUpdateTime;
    private boolean hasMore;
    private List<Integer> itemTypes;
    /**
     * Keys are row positions 0 to count-1, set by buildItems. The map stays null until a build
     * finds at least one topic.
     */
    private HashMap<Integer, TopicItem> itemsByPosition;
    protected long lastUpdateTime;
    protected TopicList topicList;
    private String pageSize = "20";
    private String sourceId;
    /**
     * Offset starts at "0" and is resynced from the list's own offset at the end of every
     * updateTopics call that has a list.
     */
    private String offset = "0";

    public FollowTopicModel(String sourceId) {
        this.sourceId = sourceId;
    }

    // Offset "0" replaces the list; the current offset appends the next page.
    public boolean updateTopics(String requestOffset, TopicList newTopicList) {
        boolean changed = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOffset, newTopicList}, this, redirector, false, 55436);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A first-page request replaces the list only when it differs by Objects.equals. An equal
        // page leaves lastUpdateTime alone, so no rebuild happens and false is returned.
        if (TextUtils.equals(requestOffset, "0")) {
            if (!Objects.equals(this.topicList, newTopicList)) {
                this.topicList = newTopicList;
                this.lastUpdateTime = System.currentTimeMillis();
                // Called for its side effect: the new timestamp no longer matches the cache, so
                // the rows are rebuilt right away.
                getItemCount();
            } else {
                changed = false;
            }
        } else if (TextUtils.equals(this.offset, requestOffset) && !Objects.equals(this.topicList, newTopicList)) {
            // Appending is accepted only when the request's offset equals the stored one, which
            // drops stale or repeated page responses. For example, with a stored "20", a request
            // for "20" appends, while a late response for a request of "10" returns false.
            this.topicList.addAll(newTopicList);
            // The merged list takes the new page's offset, hasMore and total, so the next request
            // continues after this page.
            this.topicList.setOffset(newTopicList.getOffset());
            this.topicList.setHasMore(newTopicList.isHasMore());
            this.topicList.setTotalNumber(newTopicList.getTotalNumber());
            this.lastUpdateTime = System.currentTimeMillis();
            // Rebuilds the rows, as in the replace branch.
            getItemCount();
        } else {
            changed = false;
        }
        if (this.topicList != null) {
            // Runs even when changed is false, keeping the stored offset equal to the list's.
            this.offset = this.topicList.getOffset();
        }
        return changed;
    }

    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, 55434);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The rebuild is skipped while the timestamp matches the one from the last build.
        if (this.cachedUpdateTime == this.lastUpdateTime) {
            return this.cachedItemCount;
        }
        ArrayList<Integer> types = new ArrayList<>();
        // buildItems adds one entry per row, and the list's size becomes the count.
        buildItems(types);
        this.cachedItemCount = types.size();
        this.itemTypes = types;
        this.cachedUpdateTime = this.lastUpdateTime;
        return this.cachedItemCount;
    }

    private void buildItems(List<Integer> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, redirector, false, 55435).isSupported) {
            HashMap<Integer, TopicItem> items = null;
            // An empty or missing list leaves the map null rather than empty.
            if (this.topicList != null && this.topicList.size() > 0) {
                items = new HashMap<>();
                for (Topic topic : this.topicList) {
                    TopicItem item = createItem(topic);
                    if (item != null) {
                        // The key is the row index before the row is added, so skipped topics
                        // leave no gaps. For example, topics A, B (empty id) and C give A at 0, C
                        // at 1, types [1, 1] and a count of 2.
                        items.put(Integer.valueOf(list.size()), item);
                        list.add(1);
                    }
                }
            }
            this.hasMore = this.topicList.isHasMore();
            this.itemsByPosition = items;
        }
    }

    private TopicItem createItem(Topic topic) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topic}, this, redirector, false, 55439);
        if (result.isSupported) {
            return (TopicItem) result.result;
        } else if (topic == null || TextUtils.isEmpty(topic.getId())) {
            // A topic that is null or has an empty id produces no row.
            return null;
        } else {
            TopicItem topicItem = new TopicItem();
            topicItem.topic = topic;
            topicItem.id = topic.getId();
            topicItem.title = topic.getTitle();
            topicItem.abstractText = topic.getAbstractText();
            // The label is the formatted follow count plus a fixed suffix, and setFollowState
            // rebuilds it the same way.
            topicItem.followText = FollowUtils.formatCount(topic.getFollowCount()) + " 人关注";
            topicItem.followCount = topic.getFollowCount();
            topicItem.articleText = FollowUtils.formatCount(topic.getArticleCount()) + " 篇经验";
            topicItem.articleCount = topic.getArticleCount();
            topicItem.userFollow = topic.isUserFollow();
            topicItem.displayUrl = topic.getDisplayUrl();
            topicItem.cover = FollowUtils.loadImageInfo(topic.getCoverImage(), 200, 1.2f, 1.2f).imageInfo;
            return topicItem;
        }
    }

    public TopicList getTopicList() {
        return this.topicList;
    }

    public int getItemType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirector, false, 55438);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Throws if no build has run yet or if position is past the last row.
        return this.itemTypes.get(position).intValue();
    }

    public TopicItem getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, redirector, false, 55441);
        if (result.isSupported) {
            return (TopicItem) result.result;
        }
        // Returns null for a position with no built item, and throws if no build has yet produced
        // a map.
        return this.itemsByPosition.get(Integer.valueOf(position));
    }

    public String getOffset() {
        return this.offset;
    }

    public String getPageSize() {
        return this.pageSize;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public int updateFollowState(String topicId, boolean follow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topicId, new Byte(follow ? (byte) 1 : 0)}, this, redirector, false, 55440);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Reads the map from the last build; with no map, the answer is -1.
        HashMap<Integer, TopicItem> items = this.itemsByPosition;
        if (items == null) {
            return -1;
        }
        // Linear scan: the first item whose id equals topicId is updated and its row position
        // returned, and -1 is returned if none matches.
        for (Map.Entry<Integer, TopicItem> entry : items.entrySet()) {
            if (TextUtils.equals(topicId, entry.getValue().id)) {
                // The count moves by one in the direction of the change. For example, 10 followers
                // with follow true gives 11, while follow false gives 9.
                entry.getValue().setFollowState(follow, entry.getValue().followCount + (follow ? 1 : -1));
                return entry.getKey().intValue();
            }
        }
        return -1;
    }

    /**
     * One display row, with text, counts and cover derived from a Topic once at build time, plus
     * the source Topic itself.
     */
    public static class TopicItem {
        public static ChangeQuickRedirect redirector;
        public String abstractText;
        public int articleCount;
        public String articleText;
        public ImageInfo cover;
        public String displayUrl;
        public String followText;
        public int followCount;
        public String id;
        public String title;
        public Topic topic;
        public boolean userFollow;

        /**
         * Updates the row's own fields and rebuilds its label, then writes the same state back
         * into the source Topic when there is one.
         */
        public void setFollowState(boolean follow, int followCount) {
            if (!PatchProxy.proxy(new Object[]{new Byte(follow ? (byte) 1 : 0), new Integer(followCount)}, this, redirector, false, 55433).isSupported) {
                this.userFollow = follow;
                this.followCount = followCount;
                this.followText = FollowUtils.formatCount(followCount) + " 人关注";
                if (this.topic != null) {
                    this.topic.setUserFollow(follow);
                    this.topic.setFollowCount(followCount);
                }
            }
        }
    }
}
