/*
 * Holds a paged topic list and turns it into the positioned rows an adapter shows. mergeTopics
 * takes each loaded page, either replacing the list or appending to it, and then bumps
 * lastUpdateTime. getCount compares that value with the version of its last build and, when they
 * differ, rebuilds the row types and the position-to-item map through buildItems and toItem.
 * getItemType and getItem read only that built state, so getCount must have run after the latest
 * merge. The offset kept here is the next page to request.
 */
package com.ss.android.homed.pu_feed_card.topic.source;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.topic.TopicCountFormatter;
import com.ss.android.homed.pu_feed_card.topic.bean.Topic;
import com.ss.android.homed.pu_feed_card.topic.bean.TopicList;
import com.ss.android.homed.pu_feed_card.topic.bean.TopicMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class TopicListProvider implements TaskItemProvider {

    public static ChangeQuickRedirect redirect;

    protected TopicList topicList;

    private HashMap<Integer, TopicItemData> itemMap;
    protected long lastUpdateTime;

    private long cachedVersion;
    private int itemCount;
    private List<Integer> itemTypes;
    private boolean hasMore;
    /**
     * Offset of the next page to request; "0" means the first page. mergeTopics refreshes it from
     * the list after every non-null page.
     */
    private String offset = "0";
    private String pageSize = "20";

    // Replaces the list on the first page, appends on the next page; returns {start, size} or null if nothing changed.
    public Integer[] mergeTopics(String offset, TopicList addList) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{offset, addList}, this, redirect, false, 68705);
        if (result.isSupported) {
            return (Integer[]) result.result;
        }

        // Trace: a first load of 20 topics returns {0, 0}. Replacing a held list with a new
        // 20-topic first page returns {0, 20}. Appending 20 topics to 20 held returns {20, 20}.
        int start = -1;
        int sourceStart = -1;
        if (addList != null) {
            // A page counts as a first page when nothing is held yet or its offset is "0", even if
            // this.offset has moved on.
            if (topicList == null || TextUtils.equals(offset, "0")) {
                // A page equal to the held list, by TopicList.equals, changes nothing and the
                // method returns null.
                if (!Objects.equals(topicList, addList)) {
                    sourceStart = topicList == null ? 0 : addList.size();

                    this.topicList = addList;

                    // Example: if lastUpdateTime was 1000 and the clock also reads 1000, the new
                    // value is 1001, so getCount never sees an unchanged version after a merge.
                    lastUpdateTime = Math.max(System.currentTimeMillis(), lastUpdateTime + 1);

                    // Rebuilds at once so itemTypes and itemMap match the new list before any
                    // getItemType or getItem call.
                    getCount();

                    start = 0;
                }
            } else {
                // A later page is taken only when its offset matches the one this provider last
                // asked for; a stale or repeated page leaves the list alone and the method returns
                // null.
                if (TextUtils.equals(this.offset, offset)) {
                    if (!Objects.equals(topicList, addList)) {
                        // Both numbers count topics, not rows; buildItems drops topics with no id,
                        // so row positions can be lower.
                        start = topicList.size();
                        sourceStart = addList.size();

                        topicList.addAll(addList);
                        topicList.setOffset(addList.getOffset());
                        topicList.setHasMore(addList.isHasMore());
                        topicList.setTotalNumber(addList.getTotalNumber());
                        lastUpdateTime = Math.max(System.currentTimeMillis(), lastUpdateTime + 1);

                        getCount();
                    }
                }
            }

            if (this.topicList != null) {
                this.offset = this.topicList.getOffset();
            }
        }

        return (start >= 0 && sourceStart >= 0) ? new Integer[]{start, sourceStart} : null;
    }

    // Rebuilds the item list only when the data changed since the last build.
    @Override
    public int getCount() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, redirect, false, 68699);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // lastUpdateTime acts as the version; it always moves forward, so two updates within one
        // millisecond still rebuild.
        if (cachedVersion == lastUpdateTime) {
            // Both values start at 0, so before the first merge this returns 0 and leaves
            // itemTypes and itemMap null.
            return itemCount;
        }

        List<Integer> itemTypes = new ArrayList<>();

        buildItems(itemTypes);

        itemCount = itemTypes.size();

        this.itemTypes = itemTypes;

        cachedVersion = lastUpdateTime;

        return itemCount;

    }

    private void buildItems(List<Integer> itemTypes) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemTypes}, this, redirect, false, 68700);
        if (proxyResult.isSupported) {
            return;
        }

        HashMap<Integer, TopicItemData> allItems = null;

        if (topicList != null && topicList.size() > 0) {
            allItems = new HashMap<>();

            for (Topic topic : topicList) {
                TopicItemData topicItemData = toItem(topic);
                if (topicItemData != null) {
                    // The key is the row position the topic is about to take, and every row gets
                    // view type 1, so positions in itemMap and itemTypes line up.
                    allItems.put(itemTypes.size(), topicItemData);
                    itemTypes.add(1);
                }
            }
        }

        if (topicList != null) {
            // While no list is held, hasMore keeps its previous value.
            this.hasMore = topicList.isHasMore();
        }

        // Null when there are no topics, so getItem then has no row to return.
        this.itemMap = allItems;

    }

    private TopicItemData toItem(Topic topic) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{topic}, this, redirect, false, 68703);
        if (proxyResult.isSupported) {
            return (TopicItemData) proxyResult.result;
        }

        // Topics with no id produce no row.
        if (topic == null || TextUtils.isEmpty(topic.getId())) {
            return null;
        }

        TopicItemData topicItemData = new TopicItemData();
        topicItemData.topic = topic;
        topicItemData.id = topic.getId();
        topicItemData.title = topic.getTitle();
        topicItemData.abstractText = topic.getAbstractText();
        topicItemData.visitingCountText = TopicCountFormatter.formatCount(topic.getVisitingCount()) + "人围观";
        topicItemData.followCount = topic.getFollowCount();
        topicItemData.articleCountText = TopicCountFormatter.formatCount(topic.getArticleCount()) + "篇内容";
        topicItemData.articleCount = topic.getArticleCount();
        topicItemData.userFollow = topic.isUserFollow();
        topicItemData.displayUrl = topic.getDisplayUrl();
        topicItemData.commentUserAvatars = topic.getCommentUserAvatars();
        topicItemData.articleTitle = topic.getArticleTitle();
        topicItemData.userName = topic.getUserName();
        topicItemData.coverImageUrl = topic.getCoverImageUrl();
        topicItemData.coverImageWidth = topic.getCoverImageWidth();
        return topicItemData;

    }

    public TopicList getTopicList() {
        return topicList;
    }

    @Override
    public Integer getItemType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, redirect, false, 68702);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Valid only for positions below the last getCount() result; itemTypes is null before the
        // first build.
        return itemTypes.get(position);
    }

    @Override
    public TopicMarker getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, redirect, false, 68701);
        if (proxyResult.isSupported) {
            return (TopicMarker) proxyResult.result;
        }
        // Returns null for a position with no entry, as HashMap.get does.
        return itemMap.get(position);
    }

    public String getOffset() {
        return offset;
    }

    public String getPageSize() {
        return pageSize;
    }

    public boolean hasMoreItems() {
        return hasMore;
    }

    /**
     * A display-ready copy of one Topic, with its counts already formatted into text and the
     * source Topic kept alongside.
     */
    public static class TopicItemData implements TopicMarker {

        public Topic topic;
        public String id;
        public String title;
        public String abstractText;
        public String label;
        public String visitingCountText;
        public int followCount;
        public boolean userFollow;
        public String articleCountText;
        public int articleCount;
        public String displayUrl;
        public String[] commentUserAvatars;
        public String articleTitle;
        public String userName;
        public String coverImageUrl;
        public int coverImageWidth;

    }
}
