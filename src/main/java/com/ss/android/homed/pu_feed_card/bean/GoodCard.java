/*
 * Holds the data for one card (title, price range, cover image, links, identifiers, status and a
 * UI mode value) as plain get/set fields, and moves it between Android components by parceling.
 * writeToParcel and the Parcel constructor must visit the fields in the same order and with the
 * same types, because a Parcel carries no field names. The static CREATOR is what the framework
 * calls to rebuild instances, and the nested cover Image travels through its own writeToParcel and
 * CREATOR. equals and hashCode use the same nine fields, so equal cards hash alike.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class GoodCard implements Parcelable, Serializable {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; when the returned result
     * reports isSupported, that result replaces the body of the method that made the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;

    private int minPrice;

    private int maxPrice;

    private Image coverImage;

    private String goodsUrl;

    private String priceLabel;

    private int goodsType;

    private String name;

    private String goodsId;

    private String groupId;

    private int goodCount;

    private String goodsSource;

    private List<String> goodLabels;

    private int status;
    private String statusWord;
    private int mUIMode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Image coverImage) {
        this.coverImage = coverImage;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public List<String> getGoodLabels() {
        return goodLabels;
    }

    public void setGoodLabels(List<String> goodLabels) {
        this.goodLabels = goodLabels;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusWord() {
        return statusWord;
    }

    public void setStatusWord(String statusWord) {
        this.statusWord = statusWord;
    }

    public int getUIMode() {
        return mUIMode;
    }

    public void setUIMode(int UIMode) {
        mUIMode = UIMode;
    }

    /**
     * Leaves every field at its default (null or 0) so callers fill it through setters; the Parcel
     * constructor below is the other way to build one.
     */
    public GoodCard() {

    }

    /**
     * Two cards are equal when their two prices, goods type, title, cover image, URL, price label,
     * name and goods id match, with Objects.equals treating two nulls as equal. groupId,
     * goodCount, goodsSource, goodLabels, status, statusWord and mUIMode play no part. Using
     * getClass() rather than instanceof means a subclass instance never equals a plain GoodCard.
     */
    @Override
    public boolean equals(Object o) {
        // When the redirect reports isSupported, its boxed Boolean is returned and the field
        // comparison below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65457);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GoodCard goodCard = (GoodCard) o;
        // The cover images are compared through Image.equals, which checks sixteen of the image's
        // own fields and not object identity.
        return getMinPrice() == goodCard.getMinPrice() && getMaxPrice() == goodCard.getMaxPrice()
                && getGoodsType() == goodCard.getGoodsType() && Objects.equals(getTitle(), goodCard.getTitle())
                && Objects.equals(getCoverImage(), goodCard.getCoverImage())
                && Objects.equals(getGoodsUrl(), goodCard.getGoodsUrl())
                && Objects.equals(getPriceLabel(), goodCard.getPriceLabel())
                && Objects.equals(getName(), goodCard.getName())
                && Objects.equals(getGoodsId(), goodCard.getGoodsId());
    }

    /**
     * Hashes exactly the nine values equals compares, so equal cards always land in the same hash
     * bucket; changing the field set of one method without the other breaks HashMap and HashSet
     * lookups.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getMinPrice(), getMaxPrice(), getGoodsType(), getTitle(), getCoverImage(),
                getGoodsUrl(), getPriceLabel(), getName(), getGoodsId());
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a write here without the matching read shifts every later
     * value; for example, swapping the minPrice and maxPrice writes would make a card written as
     * 100 and 200 read back as 200 and 100.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // If the redirect handles the call, nothing at all is written here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 65458);
        if (proxy.isSupported) {
            return;
        }
        parcel.writeString(this.title);
        parcel.writeInt(this.minPrice);
        parcel.writeInt(this.maxPrice);
        // Writes the Image's class name followed by its own writeToParcel output, or only a null
        // marker when there is no cover image.
        parcel.writeParcelable(this.coverImage, flags);
        parcel.writeString(this.goodsUrl);
        parcel.writeString(this.priceLabel);
        parcel.writeInt(this.goodsType);
        parcel.writeString(this.name);
        parcel.writeString(this.goodsId);
        parcel.writeString(this.groupId);
        parcel.writeInt(this.goodCount);
        parcel.writeInt(this.status);
        parcel.writeString(this.statusWord);
        parcel.writeInt(this.mUIMode);
    }

    public GoodCard(Parcel parcel) {
        this.title = parcel.readString();
        this.minPrice = parcel.readInt();
        this.maxPrice = parcel.readInt();
        // Image's class loader is passed so readParcelable can find the Image class and its
        // CREATOR; a null marker in the stream gives a null coverImage.
        this.coverImage = (Image) parcel.readParcelable(Image.class.getClassLoader());
        this.goodsUrl = parcel.readString();
        this.priceLabel = parcel.readString();
        this.goodsType = parcel.readInt();
        this.name = parcel.readString();
        this.goodsId = parcel.readString();
        this.groupId = parcel.readString();
        this.goodCount = parcel.readInt();
        this.status = parcel.readInt();
        this.statusWord = parcel.readString();
        this.mUIMode = parcel.readInt();
    }

    /**
     * The framework finds this object by the name CREATOR and uses it to rebuild GoodCard objects
     * and arrays from a Parcel.
     */
    public static final Creator<GoodCard> CREATOR = new Creator<GoodCard>() {
        @Override
        public GoodCard createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 65456);
            if (proxy.isSupported) {
                return (GoodCard) proxy.result;
            }
            return new GoodCard(parcel);
        }

        @Override
        public GoodCard[] newArray(int size) {
            // The array comes back filled with nulls, ready for the caller to fill.
            return new GoodCard[size];
        }
    };
}
