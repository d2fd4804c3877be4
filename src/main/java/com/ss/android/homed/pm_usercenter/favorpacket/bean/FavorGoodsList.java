/*
 * Models a page of favorited goods. The list itself holds FavorGoods items, while three extra
 * fields carry paging state: a total count, whether more pages exist, and an offset. The page and
 * each item implement Parcelable so they can pass through Android Parcels, and each writeToParcel
 * must write fields in exactly the order its Parcel constructor reads them. Most methods first ask
 * PatchProxy whether a hotfix redirect handles the call, and if so return that result instead of
 * running their own body.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FavorGoodsList extends ArrayList<FavorGoodsList.FavorGoods> implements Parcelable {
    /**
     * Hotfix redirect handle passed to each PatchProxy.proxy call in the outer list's methods and
     * its CREATOR.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One favorited goods entry, whose value identity is all six fields, used by both equals and
     * hashCode.
     */
    public static class FavorGoods implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Rebuilds items from a Parcel through the Parcel constructor unless a hotfix redirect
         * supplies the object.
         */
        public static final Creator<FavorGoods> CREATOR = new Creator<FavorGoods>() {
            @Override
            public FavorGoods createFromParcel(Parcel in) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 54063);
                if (proxy.isSupported) {
                    return (FavorGoods) proxy.result;
                }
                return new FavorGoods(in);
            }

            @Override
            public FavorGoods[] newArray(int size) {
                return new FavorGoods[size];
            }
        };

        private String title;           //标题
        private String imageUrl;        //图片地址
        private String goodsUrl;        //跳转地址
        private String priceLabel;      //价格标签
        private String goodsId;         //商品id
        private List<String> labels;    //商品标签

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // If a hotfix redirect handles the write, nothing below runs.
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 54066).isSupported) {
                return;
            }
            // This order must match the Parcel constructor exactly: five strings, then the label
            // list; reordering either side shifts every later field.
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeString(this.goodsUrl);
            dest.writeString(this.priceLabel);
            dest.writeString(this.goodsId);
            dest.writeStringList(this.labels);
        }

        public FavorGoods() {
        }

        public FavorGoods(Parcel parcel) {
            this.title = parcel.readString();
            this.imageUrl = parcel.readString();
            this.goodsUrl = parcel.readString();
            this.priceLabel = parcel.readString();
            this.goodsId = parcel.readString();
            // createStringArrayList pairs with writeStringList above, so a null labels list
            // written out comes back as null rather than empty.
            this.labels = parcel.createStringArrayList();
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 54065);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FavorGoods that = (FavorGoods) o;
            // Null fields compare equal to null, and labels compare by List.equals, so the same
            // labels in a different order make two items unequal.
            return Objects.equals(title, that.title) &&
                    Objects.equals(imageUrl, that.imageUrl) &&
                    Objects.equals(goodsUrl, that.goodsUrl) &&
                    Objects.equals(priceLabel, that.priceLabel) &&
                    Objects.equals(goodsId, that.goodsId) &&
                    Objects.equals(labels, that.labels);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54064);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // Hashes the same six fields as equals so equal items always share a hash; keep the
            // two in step when adding a field.
            return Objects.hash(this.title, this.imageUrl, this.goodsUrl, this.priceLabel, this.goodsId, this.labels);
        }
    }

    /**
     * Recreates a page from a Parcel; only the paging fields come back, since writeToParcel writes
     * no list elements.
     */
    public static final Creator<FavorGoodsList> CREATOR = new Creator<FavorGoodsList>() {
        @Override
        public FavorGoodsList createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 54062);
            if (proxy.isSupported) {
                return (FavorGoodsList) proxy.result;
            }
            return new FavorGoodsList(in);
        }

        @Override
        public FavorGoodsList[] newArray(int size) {
            return new FavorGoodsList[size];
        }
    };

    /**
     * Set independently of size(), so the reported total and the number of items held can differ
     * on a partial page.
     */
    private int totalNumber;
    private boolean hasMore;
    private String offset;

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only totalNumber, hasMore and offset are written, in that order; the Parcel constructor
        // reads the same three in the same order.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 54067).isSupported) {
            return;
        }
        dest.writeInt(this.totalNumber);
        // The boolean travels as a byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.hasMore ? (byte) 1 : (byte) 0);
        dest.writeString(this.offset);
    }

    public FavorGoodsList() {
    }

    /**
     * The list starts empty, since no elements are read from the parcel.
     */
    public FavorGoodsList(Parcel parcel) {
        this.totalNumber = parcel.readInt();
        this.hasMore = parcel.readByte() != 0;
        this.offset = parcel.readString();
    }
}
