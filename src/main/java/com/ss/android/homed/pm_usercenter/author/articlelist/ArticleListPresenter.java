/*
 * Feed adapter for a paged, filterable article list. It holds the filter list and its one selected
 * entry, the search keyword and tag, and merges server pages into the inherited feed list.
 * updateFeedList is the entry point for page results: it drops pages fetched for a different
 * keyword. mergeFeedList then either replaces the list for a first page or appends a page
 * requested at the stored next offset. After a successful merge or removeFeed, updateTime is
 * stamped and getCount is called.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilter;
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilterList;
import com.ss.android.homed.pm_usercenter.author.bean.ArticleFeedList;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.follow.card.FollowFeedAdapter;

import java.util.Iterator;
import java.util.Objects;

public class ArticleListPresenter extends FollowFeedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Offset of the next page to request; "0" means the first page. It is refreshed from the feed
     * list after every merge.
     */
    private String offset = "0";
    private final int pageSize = 10;

    private String tag;
    private String keyword;
    /**
     * The selection rule: setFilterList adopts the first checked entry, and selectFilter rewrites
     * every entry's checked flag.
     */
    private IUIArticleFilterList filterList;
    private IUIArticleFilter selectedFilter;
    private int totalCount;
    /**
     * True after a merge that replaced the list, false after one that appended; a rejected merge
     * leaves it unchanged.
     */
    private boolean isFirstPage;

    public ArticleListPresenter(Context context) {
        super(context);
        // Width left after 46dp of margins, split into three columns.
        this.itemWidth = ((int) ((this.screenWidth - (int) DimenUtils.dpToPx(context, 46.0f) + 0.5F) / 3.0F));
    }

    public void setFilterList(IUIArticleFilterList filters) {
        if (PatchProxy.proxy(new Object[]{filters}, this, changeQuickRedirect, false, 50835).isSupported) {
            return;
        }
        this.filterList = filters;
        // The first checked entry becomes the selection. With a null list, or with no checked
        // entry, the earlier selection is kept.
        if (filters != null) {
            Iterator<IUIArticleFilter> iterator = filters.iterator();
            while (iterator.hasNext()) {
                IUIArticleFilter filter = iterator.next();
                if (filter.getMChecked()) {
                    selectedFilter = filter;
                    break;
                }
            }
        }
    }

    public IUIArticleFilterList getFilterList() {
        return filterList;
    }

    /**
     * 选择按钮
     * @param filter 被选中的筛选器
     * @return 若选中一个新的筛选器返回true，否则返回false
     */
    public boolean selectFilter(IUIArticleFilter filter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 50836);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Choosing the filter that is already selected returns false without touching any checked
        // flag.
        if (filter == null || filter.equals(selectedFilter)) {
            return false;
        }
        if (filterList == null) {
            return false;
        }
        // Every entry is rewritten: the match is checked and all others are unchecked. If the
        // filter is not in the list, all entries end up unchecked, selectedFilter keeps its old
        // value and false is returned.
        boolean canSelect = false;
        for (IUIArticleFilter f : filterList) {
            if (filter.equals(f)) {
                f.setMChecked(true);
                this.selectedFilter = f;
                canSelect = true;
            } else {
                f.setMChecked(false);
            }
        }
        return canSelect;
    }

    public IUIArticleFilter getSelectedFilter() {
        return selectedFilter;
    }

    public int getSelectedFilterIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50837);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        if (filterList == null) {
            return -1;
        }
        // Matches by equals and returns the first equal entry. It returns -1 when nothing is
        // selected or the selection is no longer in the list.
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).equals(selectedFilter)) {
                return i;
            }
        }
        return -1;
    }

    public boolean updateFeedList(String keyword, String offset, ArticleFeedList newFeedList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyword, offset, newFeedList}, this, changeQuickRedirect, false, 50838);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // TextUtils.equals treats two nulls as equal, so a presenter with no keyword accepts pages
        // fetched without one. A page for any other keyword is dropped.
        if (!TextUtils.equals(this.keyword, keyword)) {
            return false;
        }
        // Objects.equals also rejects a null page when no list is held yet, so nothing is merged.
        if (Objects.equals(feedList, newFeedList)) {
            return false;
        }
        boolean success = mergeFeedList(offset, newFeedList);
        if (success) {
            updateTime = System.currentTimeMillis();
            getCount();

            // totalCount is refreshed only after a successful merge, from the merged list's total.
            if (this.feedList != null) {
                totalCount = this.feedList.getTotalNumber();
            }
        }
        return success;
    }

    private boolean mergeFeedList(String offset, ArticleFeedList newFeedList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offset, newFeedList}, this, changeQuickRedirect, false, 50840);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        boolean success = true;
        // Offset "0" or an empty holder means a first page: the new list replaces the old one,
        // even when the new one is null.
        if ("0".equals(offset) || this.feedList == null){
            this.feedList = newFeedList;
            isFirstPage = true;
        } else if (newFeedList == null) {
            success = false;
        } else {
            // A page is appended only when it was requested at the stored next offset. Example:
            // with the stored offset at "10", a page requested at "10" whose own offset is "20" is
            // appended, and the stored offset becomes "20".
            if (Objects.equals(this.offset, offset) && newFeedList != null){
                this.feedList.addAll(newFeedList);
                isFirstPage = false;
            }
            // Paging metadata is copied from the new page whether or not its items were appended.
            this.feedList.setOffset(newFeedList.getOffset());
            this.feedList.setHasMoreToRefresh(newFeedList.isHasMoreToRefresh());
            this.feedList.setHasMore(newFeedList.isHasMore());
            this.feedList.setTotalNumber(newFeedList.getTotalNumber());
        }

        // Keeps the request offset in step with the merged list; with no list, paging starts over
        // at "0".
        if (this.feedList != null){
            this.offset = this.feedList.getOffset();
        } else {
            this.offset = "0";
        }

        return success;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getOffset() {
        return this.offset;
    }

    public String getTag() {
        return this.tag;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeywordAndTag(String keyword, String tag) {
        this.keyword = keyword;
        this.tag = tag;
    }

    public boolean removeFeed(String id){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 50839);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // An empty id or an empty list returns false with no change and no refresh.
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        if (feedList == null || feedList.size() == 0) {
            return false;
        }

        boolean success = false;
        Iterator<Feed> iterator = feedList.iterator();
        while (iterator.hasNext()) {
            Feed feed = iterator.next();
            // Only the first feed with this group id is removed. The loop stops right after the
            // removal, so the iterator is not advanced over the changed list.
            if (TextUtils.equals(feed.getGroupId(), id)) {
                feedList.remove(feed);
                success = true;
                break;
            }
        }

        if (success) {
            updateTime = System.currentTimeMillis();
            getCount();
        }
        return success;
    }
}
