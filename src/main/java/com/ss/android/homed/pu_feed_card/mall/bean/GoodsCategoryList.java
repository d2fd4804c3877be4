/*
 * Holds goods categories as a plain ArrayList of GoodsCategory values, each carrying an id, a
 * name, an icon URL and a jump URL. Two GoodsCategory values are compared by all four strings. A
 * GoodsCategory moves through a Parcel by writing and reading those same four strings in one fixed
 * order, and CREATOR rebuilds it through the Parcel constructor. The list type itself adds nothing
 * beyond ArrayList.
 */
package com.ss.android.homed.pu_feed_card.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 描述 商品分类数据
 */

public class GoodsCategoryList extends ArrayList<GoodsCategoryList.GoodsCategory> {

    /**
     * Mutable value object: the no-argument constructor leaves all four fields null, and the
     * setters fill them.
     */
    public static class GoodsCategory implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String id;
        private String name;
        private String iconUrl;
        private String jumpUrl;

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 68348);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
            if (this == o) return true;
            // Uses getClass rather than instanceof, so an instance of a subclass never equals a
            // plain GoodsCategory, even when all four fields match.
            if (o == null || getClass() != o.getClass()) return false;
            GoodsCategory category = (GoodsCategory)o;
            // Objects.equals treats two null fields as equal, so two newly built categories with
            // nothing set compare equal.
            return Objects.equals(id, category.id)
                    && Objects.equals(name, category.name)
                    && Objects.equals(iconUrl, category.iconUrl)
                    && Objects.equals(jumpUrl, category.jumpUrl);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68347);
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            }

            // Hashes exactly the fields that equals compares, so equal categories share a hash
            // code.
            return Objects.hash(id, name, iconUrl, jumpUrl);
        }

        public static final Creator<GoodsCategory> CREATOR = new Creator<GoodsCategory>(){
            @Override
            public GoodsCategory createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 68346);
                if (proxyResult.isSupported) {
                    return (GoodsCategory) proxyResult.result;
                }
                return new GoodsCategory(source);
            }

            @Override
            public GoodsCategory[] newArray(int size) {
                return new GoodsCategory[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 68349).isSupported) {
                return;
            }
            // The order id, name, iconUrl, jumpUrl must match the reads in GoodsCategory(Parcel);
            // swapping the order on one side would put each string into a different field.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.iconUrl);
            dest.writeString(this.jumpUrl);
        }

        public GoodsCategory() {
        }

        public GoodsCategory(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.iconUrl = in.readString();
            this.jumpUrl = in.readString();
        }
    }

}
