/*
 * Holds one page of parsed Feed items as an ArrayList together with paging and refresh metadata,
 * and can be cached via ICacheData and passed in a Parcel. buildFromJson fills the list from the
 * data array and leaves the paging fields, such as hasMore, offset and the next offset, for
 * callers to set. setRefreshCount keeps the list's own count in step with each non-null feed in
 * it. Parcelling carries only seven metadata fields, not the feeds themselves, so a list read from
 * a Parcel starts empty.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedList extends ArrayList<Feed> implements Parcelable, ICacheData {
    /**
     * Hook passed to each PatchProxy.proxy call here; a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int totalNumber;
    private boolean hasMoreToRefresh;
    private boolean hasMore;
    private String offset;
    private boolean loadMore;
    private int refreshCount;
    private String title;
    private long viewCount;
    /**
     * Not part of equals or the parcel, unlike offset, which is a string.
     */
    private int mNextLoadOffset;
    private String mFeedReqId;//feed 总请求id
    private Tips mTips;

    public FeedList() {
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public boolean isHasMoreToRefresh() {
        return hasMoreToRefresh;
    }

    public void setHasMoreToRefresh(boolean hasMoreToRefresh) {
        this.hasMoreToRefresh = hasMoreToRefresh;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    /**
     * Stores the count and pushes it into each non-null feed currently in the list; feeds added
     * later do not get it until this is called again.
     */
    public void setRefreshCount(int refreshCount) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Integer(refreshCount)}, this, changeQuickRedirect2, false, 65455).isSupported) {
            return;
        }
        this.refreshCount = refreshCount;
        for (int i = 0; i < size(); i++) {
            // Null entries, which ArrayList permits, are skipped rather than causing a
            // NullPointerException.
            if (get(i) != null) {
                get(i).setRefreshCount(refreshCount);
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public int getNextLoadOffset() {
        return mNextLoadOffset;
    }

    public void setNextLoadOffset(int nextLoadOffset) {
        this.mNextLoadOffset = nextLoadOffset;
    }

    public Tips getTips() {
        return mTips;
    }

    public void setTips(Tips tips) {
        this.mTips = tips;
    }

    public String getFeedReqId() {
        return mFeedReqId;
    }

    public void setFeedReqId(String feedReqId) {
        this.mFeedReqId = feedReqId;
    }

    /**
     * Returns null, not an empty list, for a null object or a missing or empty data array; entries
     * for which Feed.buildFromJson returns null are dropped, so three entries with one rejected
     * give a list of two.
     */
    public static FeedList buildFromJson(JSONObject jsonObject) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect2, true, 65453);
        if (result.isSupported) {
            return (FeedList) result.result;
        }
        if (jsonObject == null) {
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        FeedList feedList = new FeedList();
        for (int i = 0; i < jsonArray.length(); i++) {
            Feed feed = Feed.buildFromJson(jsonArray.optJSONObject(i));
            if (feed != null) {
                feedList.add(feed);
            }
        }
        return feedList;
    }

    /**
     * Equal only when the other object is a FeedList with equal feeds in the same order
     * (ArrayList.equals) and the same totalNumber, both has-more flags, loadMore and offset;
     * refreshCount, title, viewCount, the next offset, request id and tips are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 65452);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof FeedList) || !super.equals(obj)) {
                return false;
            }
            FeedList that = (FeedList) obj;
            // Objects.equals lets two null offsets match.
            if (this.totalNumber != that.totalNumber || this.hasMoreToRefresh != that.hasMoreToRefresh || this.hasMore != that.hasMore || this.loadMore != that.loadMore || !Objects.equals(this.offset, that.offset)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven fields in the order the Parcel constructor reads them; the Feed elements,
     * refreshCount, next offset, request id and tips are not written. Nothing is written when the
     * proxy is supported.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 65454).isSupported) {
            return;
        }
        parcel.writeInt(this.totalNumber);
        // Booleans are one byte each; the reader treats any non-zero byte as true.
        parcel.writeByte(this.hasMoreToRefresh ? (byte) 1 : 0);
        parcel.writeByte(this.hasMore ? (byte) 1 : 0);
        parcel.writeString(this.offset);
        parcel.writeByte(this.loadMore ? (byte) 1 : 0);
        parcel.writeString(this.title);
        parcel.writeLong(this.viewCount);
    }

    /**
     * Reads the same seven fields in write order and leaves the list itself empty.
     */
    public FeedList(Parcel in) {
        this.totalNumber = in.readInt();
        this.hasMoreToRefresh = in.readByte() != 0;
        this.hasMore = in.readByte() != 0;
        this.offset = in.readString();
        this.loadMore = in.readByte() != 0;
        this.title = in.readString();
        this.viewCount = in.readLong();
    }

    /**
     * Builds lists through the Parcel constructor unless the proxy supplies a result.
     */
    public static final Creator<FeedList> CREATOR = new Creator<FeedList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FeedList createFromParcel(Parcel source) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect2, false, 65451);
            if (result.isSupported) {
                return (FeedList) result.result;
            }
            return new FeedList(source);
        }

        @Override
        public FeedList[] newArray(int size) {
            return new FeedList[size];
        }
    };
}
