/*
 * Holds a page of LevelAward entries as an ArrayList, together with paging data: an offset string,
 * a has-more flag and a total count. The whole page crosses an Android Parcel by writing the three
 * paging fields and then the typed element list. The Parcel constructor reads them back in that
 * order and fills itself through LevelAward.CREATOR. Equality and hashing cover both the list
 * contents and the paging fields. The nested LevelAward keeps ten instance fields per entry with
 * its own Parcel round trip, and create, equals, hashCode and writeToParcel in both classes call
 * PatchProxy.proxy first.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

public class LevelAwardList extends ArrayList<LevelAwardList.LevelAward> implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createFromParcel goes through create, which defers to the proxy when it is supported and
     * otherwise calls the Parcel constructor that reads the paging fields and the elements.
     */
    public static final Parcelable.Creator<LevelAwardList> CREATOR = new Parcelable.Creator<LevelAwardList>() {
        public LevelAwardList create(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 51754);
            if (proxy.isSupported) {
                return (LevelAwardList) proxy.result;
            }
            return new LevelAwardList(parcel);
        }

        public LevelAwardList[] newArrayOf(int size) {
            return new LevelAwardList[size];
        }

        @Override
        public LevelAwardList createFromParcel(Parcel parcel) {
            return this.create(parcel);
        }

        @Override
        public LevelAwardList[] newArray(int size) {
            return this.newArrayOf(size);
        }
    };

    /**
     * The paging cursor is kept as a string; null survives a Parcel round trip because writeString
     * and readString accept null.
     */
    private String offset;
    private boolean hasMore;
    /**
     * This is stored apart from size(), and nothing here keeps it in step with the number of
     * elements held.
     */
    private int totalNumber;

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


    public int describeContents() {

        return 0;
    }

    /**
     * The paging fields are written first, followed by the list elements themselves.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 51761).isSupported) {
            return;
        }
        // This order (offset, flag, count, list) is the contract with the Parcel constructor;
        // reordering either side misreads every later value.
        parcel.writeString(this.offset);
        // hasMore travels as one byte, 1 or 0.
        parcel.writeByte((byte) (this.hasMore ? 1 : 0));
        parcel.writeInt(this.totalNumber);
        // writeTypedList stores the element count and then each LevelAward through its own
        // writeToParcel, writing a null marker for a null entry instead of failing.
        parcel.writeTypedList(this);
    }

    /**
     * The list starts empty, with a null offset, hasMore false and totalNumber 0.
     */
    public LevelAwardList() {

    }

    /**
     * The list built here is filled with the awards read back after the three paging fields.
     */
    public LevelAwardList(Parcel parcel) {
        this.offset = parcel.readString();
        this.hasMore = parcel.readByte() != 0;
        this.totalNumber = parcel.readInt();
        // readTypedList adds entries built by LevelAward.CREATOR to this still-empty list, so the
        // element count written by writeTypedList decides its size.
        parcel.readTypedList(this, LevelAward.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51760);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (this == o) {
            return true;
        }
        // Because of the instanceof check, a plain ArrayList with the same elements is never equal
        // to a LevelAwardList, even though AbstractList.equals alone would accept it.
        if (!(o instanceof LevelAwardList)) {
            return false;
        }
        // super.equals compares the elements pairwise, in order, through LevelAward.equals, so two
        // pages with the same awards in a different order are not equal.
        if (!super.equals(o)) {
            return false;
        }
        LevelAwardList that = (LevelAwardList) o;
        return isHasMore() == that.isHasMore() &&
                getTotalNumber() == that.getTotalNumber() &&
                Objects.equals(getOffset(), that.getOffset());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51759);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // super.hashCode is the hash of the elements. For an empty page with a null offset,
        // hasMore false and total 0, the list hash is 1, then 31+1=32, 32*31+0=992,
        // 992*31+1237=31989, and 31989*31+0=991659.
        return Objects.hash(super.hashCode(), getOffset(), isHasMore(), getTotalNumber());
    }

    /**
     * One award entry. Its writeToParcel sets the Parcel layout, the Parcel constructor mirrors it
     * field for field, and the outer list relies on CREATOR to rebuild it.
     */
    public static class LevelAward implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Same delegation as the outer CREATOR: create returns the proxy's result when it is
         * supported, and otherwise a LevelAward built from the Parcel.
         */
        public static final Parcelable.Creator<LevelAward> CREATOR = new Parcelable.Creator<LevelAward>() {
            public LevelAward create(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 51755);
                if (proxy.isSupported) {
                    return (LevelAward) proxy.result;
                }
                return new LevelAward(parcel);
            }

            public LevelAward[] newArrayOf(int size) {
                return new LevelAward[size];
            }

            @Override
            public LevelAward createFromParcel(Parcel parcel) {
                return this.create(parcel);
            }

            @Override
            public LevelAward[] newArray(int size) {
                return this.newArrayOf(size);
            }
        };

        private int authorAwardId;
        private int awardId;
        private String cardImg;
        private String dispalyWord;
        private String displayDate;
        private String content;
        private int status;
        private int useType;
        private String schemeUrl;
        private boolean isExpiredSoon;

        public int getAuthorAwardId() {
            return authorAwardId;
        }

        public void setAuthorAwardId(int authorAwardId) {
            this.authorAwardId = authorAwardId;
        }

        public String getDispalyWord() {
            return dispalyWord;
        }

        public void setDispalyWord(String dispalyWord) {
            this.dispalyWord = dispalyWord;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public int getAwardId() {
            return awardId;
        }

        public void setAwardId(int awardId) {
            this.awardId = awardId;
        }

        public String getCardImg() {
            return cardImg;
        }

        public void setCardImg(String cardImg) {
            this.cardImg = cardImg;
        }

        public String getDisplayDate() {
            return displayDate;
        }

        public void setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSchemeUrl() {
            return schemeUrl;
        }

        public void setSchemeUrl(String schemeUrl) {
            this.schemeUrl = schemeUrl;
        }

        public boolean isExpiredSoon() {
            return isExpiredSoon;
        }

        public void setExpiredSoon(boolean expiredSoon) {
            isExpiredSoon = expiredSoon;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51757);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            if (this == o) {
                return true;
            }
            if (!(o instanceof LevelAward)) {
                return false;
            }
            LevelAward that = (LevelAward) o;
            // The && chain stops at the first differing field. String fields go through
            // Objects.equals, so matching nulls compare equal.
            return getAuthorAwardId() == that.getAuthorAwardId() &&
                    getAwardId() == that.getAwardId() &&
                    getStatus() == that.getStatus() &&
                    getUseType() == that.getUseType() &&
                    isExpiredSoon() == that.isExpiredSoon() &&
                    Objects.equals(getCardImg(), that.getCardImg()) &&
                    Objects.equals(getDispalyWord(), that.getDispalyWord()) &&
                    Objects.equals(getDisplayDate(), that.getDisplayDate()) &&
                    Objects.equals(getContent(), that.getContent()) &&
                    Objects.equals(getSchemeUrl(), that.getSchemeUrl());
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51756);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // This covers the same ten fields as equals in a different order, which does not
            // matter because only the set of fields must match.
            return Objects.hash(getAuthorAwardId(), getAwardId(), getCardImg(), getDispalyWord(), getDisplayDate(), getContent(), getStatus(), getUseType(), getSchemeUrl(), isExpiredSoon());
        }



        public int describeContents() {

            return 0;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            if (PatchProxy.proxy(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 51758).isSupported) {
                return;
            }
            // Ten values go out in a fixed order: two ints, four strings, two ints, a string, then
            // a byte. The Parcel constructor must read them in exactly this sequence.
            parcel.writeInt(this.authorAwardId);
            parcel.writeInt(this.awardId);
            parcel.writeString(this.cardImg);
            parcel.writeString(this.dispalyWord);
            parcel.writeString(this.displayDate);
            parcel.writeString(this.content);
            parcel.writeInt(this.status);
            parcel.writeInt(this.useType);
            parcel.writeString(this.schemeUrl);
            // isExpiredSoon goes out as a single byte, and the reader treats any non-zero byte as
            // true.
            parcel.writeByte((byte) (this.isExpiredSoon ? 1 : 0));
        }

        public LevelAward() {

        }

        /**
         * Reads back in the order used by writeToParcel; a mismatch would, for example, put
         * awardId into authorAwardId.
         */
        public LevelAward(Parcel parcel) {
            this.authorAwardId = parcel.readInt();
            this.awardId = parcel.readInt();
            this.cardImg = parcel.readString();
            this.dispalyWord = parcel.readString();
            this.displayDate = parcel.readString();
            this.content = parcel.readString();
            this.status = parcel.readInt();
            this.useType = parcel.readInt();
            this.schemeUrl = parcel.readString();
            this.isExpiredSoon = parcel.readByte() != 0;
        }
    }
}
