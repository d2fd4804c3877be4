/*
 * Keeps a list of Image objects together with five extra values (offset, offsetInt, hasMore,
 * total, totalNum) and can be passed as a Parcelable. buildFromJson fills the list from a JSON
 * array, while the five extra values are only set through their setters or read back from a
 * parcel. getDefault and getBestImage each pick one Image out of the list. Most methods first call
 * PatchProxy.proxy and, when it reports the call as supported, return its result instead of
 * running their own body.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

public class ImageList extends ArrayList<Image> implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ArrayList operations such as add or clear never touch these five fields; only the accessors,
     * the parcel methods and equals use them.
     */
    private boolean hasMore;
    private String offset;

    private int offsetInt;
    private int total;
    private int totalNum;

    public ImageList() {
        super();
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: offset, hasMore, total, totalNum,
     * offsetInt.
     * Changing one side without the other shifts every later read.
     */
    public ImageList(Parcel in) {
        offset = in.readString();
        hasMore = in.readByte() != 0;
        total = in.readInt();
        totalNum = in.readInt();
        offsetInt = in.readInt();
    }

    public static final Creator<ImageList> CREATOR = new Creator<ImageList>() {
        @Override
        public ImageList createFromParcel(Parcel in) {
            ChangeQuickRedirect changeQuickRedirect = ImageList.changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 65510);
            if (proxy.isSupported) {
                return (ImageList) proxy.result;
            }
            return new ImageList(in);
        }

        @Override
        public ImageList[] newArray(int size) {
            return new ImageList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the five non-list fields: a string, a byte that is 1 or 0 for hasMore, then
     * three ints. The Parcel constructor turns the byte back into a boolean with != 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ChangeQuickRedirect changeQuickRedirect = ImageList.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 65514);
        if (proxy.isSupported) {
            return;
        }
        // offsetInt is written last so that it survives unparcelling and equals still holds.
        dest.writeString(offset);
        dest.writeByte((byte) (hasMore ? 1 : 0));
        dest.writeInt(total);
        dest.writeInt(totalNum);
        dest.writeInt(offsetInt);
    }

    public Image getDefault() {
        ChangeQuickRedirect changeQuickRedirect = ImageList.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65511);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        // An empty list gives null instead of letting get(0) throw IndexOutOfBoundsException.
        if (size() == 0) {
            return null;
        }
        return get(0);
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public int getOffsetInt() {
        return offsetInt;
    }

    public void setOffsetInt(int offsetInt) {
        this.offsetInt = offsetInt;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Image getBestImage(float maxScale) {
        ChangeQuickRedirect changeQuickRedirect = ImageList.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(maxScale)}, this, changeQuickRedirect, false, 65515);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        // The result is also null when every entry is null or has width and height both zero,
        // because resultImage is then never assigned.
        if (isEmpty()) {
            return null;
        }

        // the last image with a known size wins
        Image resultImage = null;
        for (Image image: this) {
            if (image == null) {
                continue;
            }
            // A size counts as known when width plus height is positive. For example, with sizes
            // (0,0), (720,480) and (300,0) the result is the (300,0) entry, since 300 + 0 > 0 and
            // it is the last one to pass.
            if (image.getWidth() + image.getHeight() > 0) {
                resultImage = image;
            }
        }

        return resultImage;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect changeQuickRedirect = ImageList.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65512);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) return true;
        if (!(o instanceof ImageList)) return false;
        // super.equals is ArrayList's element-by-element comparison in order, so two lists with
        // the same extra values but different images are unequal. hashCode is not overridden, so
        // it stays the element-based one, which still agrees with this equals.
        if (!super.equals(o)) return false;
        ImageList imageList = (ImageList) o;
        return offsetInt == imageList.offsetInt && hasMore == imageList.hasMore && total == imageList.total && totalNum == imageList.totalNum && Objects.equals(offset, imageList.offset);
    }

    public static ImageList buildFromJson(JSONArray array) {
        ChangeQuickRedirect changeQuickRedirect = ImageList.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 65513);
        if (proxy.isSupported) {
            return (ImageList) proxy.result;
        }
        // A null or empty array gives null, not an empty ImageList, so callers have to check for
        // null.
        if (array == null || array.length() <= 0) {
            return null;
        }

        ImageList imageList = new ImageList();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject returns null for a slot that is not an object. Any entry for which
            // Image.buildFromJson returns null is dropped, so the list can be shorter than the
            // array or even empty; the five extra values keep their defaults.
            Image image = Image.buildFromJson(array.optJSONObject(i));
            if (image != null) {
                imageList.add(image);
            }
        }

        return imageList;
    }
}
