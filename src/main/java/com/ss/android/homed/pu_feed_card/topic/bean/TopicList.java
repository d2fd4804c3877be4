/*
 * Is itself an ArrayList of Topic that also carries paging state (an offset string, a has-more
 * flag and a total count) and can be sent through an Android Parcel. writeToParcel writes the
 * three paging fields and then the elements, and the Parcel constructor reads them back in that
 * order into this same list. Equality adds the paging fields to ArrayList's element-by-element
 * comparison.
 */
package com.ss.android.homed.pu_feed_card.topic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

public class TopicList extends ArrayList<Topic> implements Parcelable {

    // Hook used by the hotfix framework to redirect method calls
    public static ChangeQuickRedirect changeQuickRedirect;

    private String offset;
    private boolean hasMore;
    private int totalNumber;

    public static final Parcelable.Creator<TopicList> CREATOR = new Parcelable.Creator<TopicList>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TopicList createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 68680);
            if (result.isSupported) {
                return (TopicList) result.result;
            }
            return new TopicList(parcel);
        }

        @Override
        public TopicList[] newArray(int size) {
            return new TopicList[size];
        }
    };

    public TopicList() {
    }

    public TopicList(Parcel parcel) {
        // offset, hasMore, totalNumber and then the list elements are read, in the same order
        // writeToParcel writes them.
        offset = parcel.readString();
        hasMore = parcel.readByte() != 0;
        totalNumber = parcel.readInt();
        // readList appends to this list, so a freshly built instance ends up holding exactly the
        // parcelled topics; the Topic class loader lets each element be rebuilt through
        // Topic.CREATOR.
        parcel.readList(this, Topic.class.getClassLoader());
    }

    public String getOffset() { return offset; }

    public void setOffset(String offset) { this.offset = offset; }

    public boolean isHasMore() { return hasMore; }

    public void setHasMore(boolean hasMore) { this.hasMore = hasMore; }

    public int getTotalNumber() { return totalNumber; }

    public void setTotalNumber(int totalNumber) { this.totalNumber = totalNumber; }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 68681);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (!(o instanceof TopicList)) return false;
        // super.equals compares the elements pairwise in order, using Topic.equals, before the
        // paging fields are checked.
        if (!super.equals(o)) return false;
        final TopicList topicList = (TopicList) o;
        // hashCode is inherited from ArrayList and hashes only the elements, which stays
        // consistent since equal lists share their elements.
        return hasMore == topicList.hasMore
                && totalNumber == topicList.totalNumber
                && Objects.equals(offset, topicList.offset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 68682).isSupported) {
            return;
        }
        dest.writeString(offset);
        dest.writeByte((byte) (hasMore ? 1 : 0));
        dest.writeInt(totalNumber);
        // writeList writes the size and then each Topic as a Parcelable value, which readList in
        // the constructor expects.
        dest.writeList(this);
    }
}
