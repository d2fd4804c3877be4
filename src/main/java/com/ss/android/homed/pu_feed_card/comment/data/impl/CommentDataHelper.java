/*
 * Keeps one paged comment list and exposes it as adapter rows. updateComments accepts a page by
 * offset and load type, replaces or merges the list, and raises dataVersion. getItemCount rebuilds
 * the rows only when that version has moved, and getItemViewType and getItem read the rows it last
 * built. mergeComments also tracks the next expected offset and, for show-more loads, whether more
 * comments remain under the page limit.
 */
package com.ss.android.homed.pu_feed_card.comment.data.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Comment;
import com.ss.android.homed.pu_feed_card.bean.CommentList;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CommentDataHelper implements CommentDataSource {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * comments is the list being shown; latestComments is the list from the last "type_init" load,
     * which later pages are merged into and appended to.
     */
    private CommentList comments, latestComments;
    private Context context;
    /**
     * This is the offset expected for the next page: a page with any other non-"0" offset is
     * ignored, and mergeComments replaces this value with the merged page's offset.
     */
    private String offset = "0";
    private boolean hasMore = true;
    private int itemCount;
    /**
     * Both versions start at 0, so a new helper reports 0 rows without building anything. Each
     * accepted update raises dataVersion, and each rebuild copies it into cachedVersion.
     */
    private long cachedVersion, dataVersion;
    private final int pageSize = 6;
    private HashMap<Integer, CommentItemModel> itemMap;
    private List<Integer> itemTypes;
    private int pageLimit;
    private String currentUserId;

    public CommentDataHelper(Context context, String currentUserId) {
        this.context = context;
        this.currentUserId = currentUserId;
    }

    public boolean updateComments(String offset, CommentList comments, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{offset, comments, type}, this, quickRedirect, false, 66148);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isChanged = false;
        // A page at offset "0" replaces the list whenever it differs from the current one. A
        // "type_show_more" first page is then merged onto latestComments, so the earlier entries
        // stay first.
        if (TextUtils.equals(offset, "0")) {
            if (!Objects.equals(this.comments, comments)) {
                this.comments = comments;
                dataVersion++;
                if (type.equals("type_init")) {
                    latestComments = comments;
                } else if (type.equals("type_show_more")) {
                    this.comments = mergeComments(latestComments, comments, type);
                }
                getItemCount();
                isChanged = true;
            }
        } else {
            // A later page is taken only at the expected offset and only when it differs, so a
            // stale or repeated page leaves everything unchanged.
            if (TextUtils.equals(offset, this.offset) && !Objects.equals(this.comments, comments)) {
                this.comments = mergeComments(latestComments, comments, type);
                dataVersion++;
                getItemCount();
                isChanged = true;
            }
        }
        // On show-more, the paging state is copied onto the current list even when nothing
        // changed, so readers of that list see the current hasMore and offset.
        if (this.comments != null && type.equals("type_show_more")) {
            this.comments.setHasMore(hasMore);
            this.comments.setOffset(this.offset);
        }
        return isChanged;
    }

    private CommentList mergeComments(CommentList old, CommentList latest, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{old, latest, type}, this, quickRedirect, false, 66149);
        if (result.isSupported) {
            return (CommentList) result.result;
        }
        // If either side is null or empty, the result is a new empty list, and offset and hasMore
        // keep their values.
        if (old == null || old.isEmpty() || latest == null || latest.isEmpty()) {
            return new CommentList();
        }
        for (int i = 0; i < old.size(); i++) {
            String id = old.get(i).getId();
            for (int j = 0; j < latest.size(); j++) {
                // After remove(j) the next element moves into slot j, so j is stepped back to
                // check that element too.
                if (id.equals(latest.get(j).getId())) {
                    latest.remove(j);
                    j--;
                }
            }
        }
        // Ids already in old are removed from latest before appending; for example, old [a, b] and
        // latest [b, c] give [a, b, c]. The returned list is old itself, changed in place.
        offset = latest.getOffset();
        old.addAll(latest);
        if (type.equals("type_show_more")) {
            // With pageLimit 10, 6 merged comments keep hasMore true and 10 set it to false.
            hasMore = old.size() < pageLimit;
        }
        return old;
    }

    private void buildItems(List<Integer> itemTypes, HashMap<Integer, CommentItemModel> itemMap) {
        if (PatchProxy.proxy(new Object[]{itemTypes, itemMap}, this, quickRedirect, false, 66146).isSupported) {
            return;
        }
        // Each non-null comment becomes a row of view type 1, keyed by its index in itemTypes, so
        // skipped nulls leave no gap in row positions.
        if (comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                Comment comment = comments.get(i);
                if (comment == null) {
                    continue;
                }
                CommentItemModel model = new CommentItemModel(comment, comments.getGroupUserId(), currentUserId, context, false);
                itemMap.put(itemTypes.size(), model);
                itemTypes.add(1);
            }
        }
        this.itemMap = itemMap;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66144);
        if (result.isSupported) {
            return (int) result.result;
        }
        if (cachedVersion == dataVersion) {
            return itemCount;
        }
        List<Integer> newItemTypes = new ArrayList<>();
        HashMap<Integer, CommentItemModel> newItemMap = new HashMap<>();
        buildItems(newItemTypes, newItemMap);
        itemCount = newItemTypes.size();
        itemTypes = newItemTypes;
        cachedVersion = dataVersion;
        return itemCount;
    }

    @Override
    public String getOffset() {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 66145);
        if (result.isSupported) {
            return (int) result.result;
        }
        return itemTypes.get(position);
    }

    @Override
    public <T> T getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 66143);
        if (result.isSupported) {
            return (T) result.result;
        }
        return (T) itemMap.get(position);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }
}
