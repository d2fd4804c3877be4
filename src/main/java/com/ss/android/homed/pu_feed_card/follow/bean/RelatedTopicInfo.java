/*
 * Describes a topic by title, display URL and id, for Parcel transport and, through ICacheData,
 * for the cache layer. The three string fields are written in the order title, displayUrl,
 * topicId, and the Parcel constructor reads them back in that same order. Reordering only one side
 * would shift values into the wrong fields. Equality and hashing both use all three fields. Each
 * method that consults PatchProxy returns its result first when isSupported is true.
 */
package com.ss.android.homed.pu_feed_card.follow.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.Objects;

/**
 * 话题
 */
public class RelatedTopicInfo implements Parcelable, ICacheData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createFromParcel delegates to createInfo. That helper builds a new instance from the Parcel
     * unless PatchProxy supplies a result.
     */
    public static final Parcelable.Creator<RelatedTopicInfo> CREATOR = new Parcelable.Creator<RelatedTopicInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Parcelable.Creator
        public RelatedTopicInfo createFromParcel(Parcel in) {
            return createInfo(in);
        }

        public RelatedTopicInfo createInfo(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 67345);
            return proxy.isSupported ? (RelatedTopicInfo) proxy.result : new RelatedTopicInfo(in);
        }

        @Override // android.os.Parcelable.Creator
        public RelatedTopicInfo[] newArray(int size) {
            return createInfoArray(size);
        }

        public RelatedTopicInfo[] createInfoArray(int size) {
            return new RelatedTopicInfo[size];
        }
    };
    /**
     * Any of these may be null. Parcel writeString and readString carry null through unchanged,
     * and equals treats null as matching null.
     */
    private String displayUrl;
    private String title;
    private String topicId;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayUrl() {
        return this.displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Two topics are equal only when title, displayUrl and topicId all match, with null matching
     * null through Objects.equals. hashCode is computed from the same three fields, so equal
     * instances hash alike in hash-based collections.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // A supported proxy result is unboxed and returned before the identity and field checks
        // run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 67346);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof RelatedTopicInfo)) {
            return false;
        }
        RelatedTopicInfo info = (RelatedTopicInfo) obj;
        if (!Objects.equals(this.title, info.title) || !Objects.equals(this.displayUrl, info.displayUrl) || !Objects.equals(this.topicId, info.topicId)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Objects.hash accepts null elements, so a topic whose fields are all null still hashes
        // without error.
        return Objects.hash(this.title, this.displayUrl, this.topicId);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 67347).isSupported) {
            dest.writeString(this.title);
            dest.writeString(this.displayUrl);
            dest.writeString(this.topicId);
        }
    }

    public RelatedTopicInfo() {
    }

    /**
     * Fields are read in write order. For example, a topic written as title "Kitchens", displayUrl
     * null, topicId "42" reads back with exactly those three values.
     */
    public RelatedTopicInfo(Parcel in) {
        this.title = in.readString();
        this.displayUrl = in.readString();
        this.topicId = in.readString();
    }
}
