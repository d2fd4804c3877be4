/*
 * Keeps an ordered list of Topic elements together with paging values: an offset string, a hasMore
 * flag and a totalNumber. Parceling writes these three values first and then the elements through
 * writeList, and the Parcel constructor reads them back in the same order, filling the list
 * itself. equals requires equal elements in the same order as well as equal paging values, and
 * each parceling and equality method first defers to the PatchProxy hook as in Topic.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A topic list that also carries paging state. Offset, hasMore and totalNumber are parceled,
 * followed by the Topic elements held by the list itself.
 */
public class TopicList extends ArrayList<Topic> implements Parcelable {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; nothing shown here assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String offset;
    private boolean hasMore;
    private int totalNumber;

    public TopicList() {
    }

    /**
     * Field order must match writeToParcel: offset, then the hasMore byte, then totalNumber, then
     * the elements.
     */
    public TopicList(Parcel in) {
        offset = in.readString();
        hasMore = in.readByte() != 0;
        totalNumber = in.readInt();
        // readList appends the decoded elements into this list; the Topic class loader lets the
        // parcel resolve Topic.CREATOR, which rebuilds each element through Topic's own Parcel
        // constructor.
        in.readList(this, Topic.class.getClassLoader());
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // A supported hook result replaces the element and paging comparison.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 55461);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicList)) {
            return false;
        }
        // ArrayList equality checks size and each element pair in order through Topic.equals, so
        // the same topics in a different order are not equal.
        if (!super.equals(o)) {
            return false;
        }
        TopicList other = (TopicList) o;
        // Paging values are compared only after the elements match; offset uses Objects.equals, so
        // two null offsets count as equal.
        return hasMore == other.hasMore && totalNumber == other.totalNumber && Objects.equals(offset, other.offset);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 55462).isSupported) {
            return;
        }
        dest.writeString(offset);
        dest.writeByte((byte) (hasMore ? 1 : 0));
        dest.writeInt(totalNumber);
        // writeList records the size and then each element with its type, so every Topic goes
        // through its own writeToParcel; that method omits coverImage.
        dest.writeList(this);
    }

    public static final Creator<TopicList> CREATOR = new Creator<TopicList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TopicList createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 55460);
            if (proxy.isSupported) {
                return (TopicList) proxy.result;
            }

            return new TopicList(in);
        }

        @Override
        public TopicList[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new TopicList[size];
        }

    };
}
