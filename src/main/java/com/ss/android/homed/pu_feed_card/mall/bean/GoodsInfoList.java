/*
 * Holds goods entries as a plain ArrayList of GoodsInfo values. A GoodsInfo carries a title,
 * source, price label, id, URL, a minimum and a maximum price, a cover Image and a list of label
 * strings. Equality and hashing use only the title, both prices, the source and the cover image,
 * and the minimum price is read through its clamping getter. Parceling writes every field in one
 * fixed order, and the Parcel constructor reads them back in that same order, always ending with a
 * non-null label list.
 */
package com.ss.android.homed.pu_feed_card.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GoodsInfoList extends ArrayList<GoodsInfoList.GoodsInfo> {

    public static class GoodsInfo implements Parcelable, ICacheData {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String goodsSource;
        private String priceLabel;
        private String goodsId;
        private String goodsUrl;
        /**
         * Stored as given, negatives included; only getMinPrice clamps it.
         */
        private int minPrice;
        private Image mCoverImage;
        private int maxPrice;
        private List<String> goodsLabels;



        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getMinPrice() {
            // Clamps at zero: a stored -5 reads as 0, while 120 reads as 120.
            return minPrice < 0 ? 0 : minPrice;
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
            return mCoverImage;
        }

        public void setCoverImage(Image coverImage) {
            this.mCoverImage = coverImage;
        }

        public String getGoodsSource() {
            return goodsSource;
        }

        public void setGoodsSource(String goodsSource) {
            this.goodsSource = goodsSource;
        }

        public void setGoodsLabels(List<String> goodsLabels) {
            this.goodsLabels = goodsLabels;
        }

        public List<String> getGoodsLabels() {
            return goodsLabels;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setPriceLabel(String priceLabel) {
            this.priceLabel = priceLabel;
        }

        public String getPriceLabel() {
            return priceLabel;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 68379);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            if (this == o) {
                return true;
            }
            // Unlike the getClass check in GoodsCategory, instanceof lets a subclass instance
            // compare equal when the five compared values match.
            if (!(o instanceof GoodsInfo)) {
                return false;
            }
            GoodsInfo goodsInfo = (GoodsInfo)o;
            // Two values are equal only when title, minimum price, maximum price, source and cover
            // image all match; price label, id, URL and labels are not compared. Because
            // getMinPrice clamps, stored minimums of -3 and 0 count as equal.
            return !(!Objects.equals(getTitle(), goodsInfo.getTitle()) ||
                    !Objects.equals(getMinPrice(), goodsInfo.getMinPrice()) ||
                    !Objects.equals(getMaxPrice(), goodsInfo.getMaxPrice()) ||
                    !Objects.equals(getGoodsSource(), goodsInfo.getGoodsSource()) ||
                    !Objects.equals(getCoverImage(), goodsInfo.getCoverImage()));
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68378);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Hashes the same five values through the same getters, so the clamped minimum keeps
            // equal objects on equal hash codes.
            return Objects.hash(getTitle(), getMinPrice(), getMaxPrice(), getCoverImage(), getGoodsSource());
        }

        public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>(){
            @Override
            public GoodsInfo createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 68377);
                if (proxyResult.isSupported) {
                    return (GoodsInfo)proxyResult.result;
                }
                return new GoodsInfo(source);
            }

            @Override
            public GoodsInfo[] newArray(int size) {
                return new GoodsInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 68380).isSupported) {
                return;
            }
            // The nine writes must stay in the order the Parcel constructor reads them; adding a
            // field on only one side shifts every later read.
            dest.writeString(title);
            dest.writeString(goodsSource);
            dest.writeString(priceLabel);
            dest.writeString(goodsId);
            dest.writeString(goodsUrl);
            // The raw field is written, so a negative minimum survives parceling and is clamped
            // only when read through the getter.
            dest.writeInt(minPrice);
            dest.writeInt(maxPrice);
            dest.writeParcelable(mCoverImage, flags);
            dest.writeList(goodsLabels);
        }

        public GoodsInfo() {
        }

        public GoodsInfo(Parcel in) {
            this.title = in.readString();
            this.goodsSource = in.readString();
            this.priceLabel = in.readString();
            this.goodsId = in.readString();
            this.goodsUrl = in.readString();
            this.minPrice = in.readInt();
            this.maxPrice = in.readInt();
            // The cover is read back as a Parcelable using Image's class loader, matching the
            // writeParcelable call above.
            this.mCoverImage = in.readParcelable(Image.class.getClassLoader());
            // A new list is created before readList fills it, so getGoodsLabels returns a non-null
            // list after unparceling.
            this.goodsLabels = new ArrayList<>();
            in.readList(this.goodsLabels, String.class.getClassLoader());
        }
    }

}
