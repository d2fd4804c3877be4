/*
 * Holds one mention span in edited text: start and end offsets, the mention text, a user id, a
 * stored length and a flag for the latest insert. The query methods test positions against the
 * span using different bound rules, getAnchorPosition snaps a position to the nearer end, and
 * setOffset shifts the span. Ranges sort by start, and parcel writing and reading share one fixed
 * field order.
 */
package com.evsaria.android.uikit.view.mentionedit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Range implements Parcelable, Comparable<Range> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mFrom;
    private int mTo;
    private String text; // Content within the range
    private String userId;
    /**
     * Stored separately from mFrom and mTo, so setOffset, setFrom and setTo leave it unchanged.
     */
    private int length;
    /**
     * RangeManager.addRange sets this on the range it just added and clears it on all the others.
     */
    private boolean isNewInsert;

    /**
     * The creator rebuilds a Range through createRange. That method returns the patch proxy's
     * result when the proxy reports support, and otherwise calls the Parcel constructor.
     */
    public static final Creator<Range> CREATOR = new Creator<Range>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Range createFromParcel(Parcel in) {
            return createRange(in);
        }

        @Override
        public Range[] newArray(int size) {
            return newRangeArray(size);
        }

        public Range createRange(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 81545);
            if (proxy.isSupported) {
                return (Range) proxy.result;
            }
            return new Range(in);
        }

        public Range[] newRangeArray(int size) {
            return new Range[size];
        }
    };

    public Range(int from, int to, String text, String userId, int length) {
        this.mFrom = from;
        this.mTo = to;
        this.text = text;
        this.userId = userId;
        this.length = length;
    }

    public Range() {
    }

    /** Whether this range lies within the given bounds */
    public boolean isWrapped(int from, int to) {
        return this.mFrom >= from && this.mTo <= to;
    }

    /** Whether either given position falls strictly inside this range */
    public boolean isWrappedBy(int from, int to) {
        // Both tests exclude the ends: for a range 5 to 10, (7, 20) returns true because 7 lies
        // inside, while (5, 10) returns false.
        return from > this.mFrom && from < this.mTo || to > this.mFrom && to < this.mTo;
    }

    /** Determines whether a location or range belongs to this range */
    public boolean contains(int from, int to) {
        // Inclusive on both sides, so a range 5 to 10 contains (5, 5) and (10, 10).
        return this.mFrom <= from && this.mTo >= to;
    }

    public boolean isEqual(int from, int to) {
        // Endpoint order does not matter: a range 5 to 10 equals both (5, 10) and (10, 5).
        return (this.mFrom == from && this.mTo == to) || (this.mFrom == to && this.mTo == from);
    }

    public int getAnchorPosition(int currentPosition) {
        int leftDistance = currentPosition - mFrom;
        int rightDistance = mTo - currentPosition;
        // Picks the nearer end, and ties go to mTo. For 5 to 10, position 7 gives 5 and position 8
        // gives 10; for 5 to 9, position 7 gives 9.
        return (leftDistance - rightDistance >= 0) ? mTo : mFrom;
    }

    public void setOffset(int offset) {
        // Both ends move by the same amount, so the span keeps its width.
        mFrom += offset;
        mTo += offset;
    }

    @Override
    public int compareTo(Range another) {
        // Orders by start only, so two ranges that start at the same offset compare as equal
        // whatever their ends.
        return mFrom - another.mFrom;
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int mFrom) {
        this.mFrom = mFrom;
    }

    public int getTo() {
        return mTo;
    }

    public void setTo(int mTo) {
        this.mTo = mTo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isNewInsert() {
        return isNewInsert;
    }

    public void setNewInsert(boolean newInsert) {
        isNewInsert = newInsert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 81546).isSupported) {
            return;
        }
        // The write order here must match the reads in Range(Parcel) exactly; reordering either
        // side misreads the fields.
        dest.writeInt(this.mFrom);
        dest.writeInt(this.mTo);
        dest.writeString(this.text);
        dest.writeString(this.userId);
        dest.writeInt(this.length);
        dest.writeByte(this.isNewInsert ? (byte) 1 : (byte) 0);
    }

    public Range(Parcel in) {
        this.mFrom = in.readInt();
        this.mTo = in.readInt();
        this.text = in.readString();
        this.userId = in.readString();
        this.length = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false.
        this.isNewInsert = in.readByte() != 0;
    }
}
