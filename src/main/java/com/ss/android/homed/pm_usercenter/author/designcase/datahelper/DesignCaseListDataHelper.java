/*
 * Adds paged loading for one category of design cases to the base helper. refreshList accepts a
 * page only for the current category and merges it into feedList by offset. It then changes
 * lastUpdateTime, rebuilds the filter tags and items, and records the total count. A page is
 * appended only when its request offset matches the stored offset, which follows the merged list.
 * removeFeed edits the same list and forces a rebuild, and the title adapter reads the category,
 * total count and sift tags.
 */
package com.ss.android.homed.pm_usercenter.author.designcase.datahelper;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pm_usercenter.author.bean.FilterItems;
import com.ss.android.homed.pu_feed_card.bean.Feed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class DesignCaseListDataHelper extends BaseDesignCaseDataHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Starts at "0", which mergeList treats as the start of a new list.
     */
    private String offset = "0";
    private String categoryName;
    private String categoryId;
    /**
     * True after a page replaced the list and false after one was appended; unchanged when a page
     * with a stale offset only updated the paging flags.
     */
    private boolean newList;
    private final int pageSize = 10;
    private int totalCount;
    private UISiftTags siftTags;

    public static class FilterTag {
        public static ChangeQuickRedirect quickRedirect;
        public String tagId;
        public String tagName;

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 51445);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof FilterTag)) {
                return false;
            }
            FilterTag tag = (FilterTag) o;
            // Tags are equal when both id and name match, with null matching null.
            if (Objects.equals(this.tagId, tag.tagId) && Objects.equals(this.tagName, tag.tagName)) {
                return true;
            }
            return false;
        }
    }

    public static class UISiftTags extends ArrayList<FilterTag> {
    }

    public int getPageSize() {
        return 10;
    }

    public DesignCaseListDataHelper(Context context) {
        super(context);
        // Uses a 46 dp margin for the three columns instead of the base 135 dp. With 1080 px at
        // density 3: (1080 - 138 + 0.5) / 3 gives 314 px instead of 225.
        this.cardWidth = (int) ((((float) (this.screenWidth - ((int) DimenUtils.dip2Px(context, 46.0f)))) + 0.5f) / 3.0f);
    }

    public boolean refreshList(String categoryId, String offset, ArticleFeedList articleFeedList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{categoryId, offset, articleFeedList}, this, quickRedirect, false, 51446);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Drops pages for any category other than the one given to setCategory, and a list equal
        // to the one already held; two null lists compare equal, so a null page is rejected when
        // nothing is loaded.
        if (!TextUtils.equals(this.categoryId, categoryId) || Objects.equals(this.feedList, articleFeedList)) {
            return false;
        }
        boolean isSuccess = mergeList(offset, articleFeedList);
        if (isSuccess) {
            // The new timestamp invalidates the count cache, so the getCount call below rebuilds
            // items and types right away.
            this.lastUpdateTime = System.currentTimeMillis();
            buildSiftTags(articleFeedList);
            getCount();
            if (this.feedList != null) {
                // The total comes from the merged list, which mergeList updates from the latest
                // page.
                this.totalCount = this.feedList.getTotalNumber();
            }
        }
        return isSuccess;
    }

    private boolean mergeList(String curOffset, ArticleFeedList articleFeedList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{curOffset, articleFeedList}, this, quickRedirect, false, 51448);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean isSuccess = true;
        // Offset "0" starts a new list; otherwise the page is appended when it follows the current offset
        if (TextUtils.equals(curOffset, "0") || this.feedList == null) {
            // A null page here clears the list and still counts as success.
            this.newList = true;
            this.feedList = articleFeedList;
        } else if (articleFeedList != null) {
            // A page whose request offset differs from the stored one is not appended, but its
            // offset, paging flags and total are still copied below.
            if (TextUtils.equals(curOffset, this.offset) && articleFeedList != null) {
                this.feedList.addAll(articleFeedList);
                this.newList = false;
            }
            this.feedList.setOffset(articleFeedList.getOffset());
            this.feedList.setHasMoreToRefresh(articleFeedList.isHasMoreToRefresh());
            this.feedList.setHasMore(articleFeedList.isHasMore());
            this.feedList.setTotalNumber(articleFeedList.getTotalNumber());
        } else {
            // A missing page for a non-zero offset leaves the list as it was and reports failure.
            isSuccess = false;
        }
        if (this.feedList != null) {
            // The stored offset mirrors the held list's offset, or falls back to "0" when no list
            // is held.
            this.offset = this.feedList.getOffset();
        } else {
            this.offset = "0";
        }
        return isSuccess;
    }

    public boolean isNewList() {
        return this.newList;
    }

    public String getOffset() {
        return this.offset;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Only stores the category; existing items stay until refreshList accepts a page for this id.
     */
    public void setCategory(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public boolean removeFeed(String editGroupId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{editGroupId}, this, quickRedirect, false, 51447);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (TextUtils.isEmpty(editGroupId)) {
            return false;
        }
        if (this.feedList == null || this.feedList.size() == 0) {
            return false;
        }
        boolean find = false;
        Iterator iterator = this.feedList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Feed feedItem = (Feed) iterator.next();
            if (TextUtils.equals(feedItem.getGroupId(), editGroupId)) {
                find = true;
                // Only the first feed with the group id is removed, and the loop stops right after
                // the removal without advancing the iterator.
                this.feedList.remove(feedItem);
                break;
            }
        }
        // The timestamp changes even when nothing was found, so items are rebuilt either way.
        this.lastUpdateTime = System.currentTimeMillis();
        getCount();
        return find;
    }

    private void buildSiftTags(ArticleFeedList articleFeedList) {
        if (PatchProxy.proxy(new Object[]{articleFeedList}, this, quickRedirect, false, 51449).isSupported) {
            return;
        }
        FilterItems filterItems = articleFeedList != null ? articleFeedList.getFilterItems() : null;
        // Missing or empty filter data clears the tags, which hides the filter entry in the title
        // row.
        if (filterItems == null || filterItems.isEmpty()) {
            this.siftTags = null;
            return;
        }
        UISiftTags newSiftTags = new UISiftTags();
        Iterator<FilterItems.FilterItem> iterator = filterItems.iterator();
        while (iterator.hasNext()) {
            FilterItems.FilterItem filterTagData = iterator.next();
            if (filterTagData != null) {
                FilterTag filterTag = new FilterTag();
                // Each filter item's name becomes the tag id and its value the tag name; null
                // entries are skipped, and a list with only null entries also clears the tags.
                filterTag.tagId = filterTagData.getName();
                filterTag.tagName = filterTagData.getValue();
                newSiftTags.add(filterTag);
            }
        }
        if (!newSiftTags.isEmpty()) {
            this.siftTags = newSiftTags;
        } else {
            this.siftTags = null;
        }
    }

    /**
     * Null when the latest successful refresh carried no usable filter items.
     */
    public UISiftTags getSiftTags() {
        return this.siftTags;
    }
}
