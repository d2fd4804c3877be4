/*
 * Models sift options as a list of groups. Each group is a list of tags carrying a type, a header
 * name and a default value. Single tags can be parcelled and compared field by field.
 */
package com.ss.android.homed.pu_base_ui.sift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.ArrayList;
import java.util.Objects;

public class UISiftTags extends ArrayList<UISiftTags.UITagList> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns one entry per group in list order, holding that group's type. An empty list gives an
     * empty array.
     */
    public String[] getSiftKeys() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 65330);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] strings = new String[size()];
        for (int i = 0; i < size(); i++) {
            strings[i] = get(i).type;
        }
        return strings;
    }

    /**
     * A tag group whose elements are its tags. The fields describe the group as a whole.
     */
    public static class UITagList extends ArrayList<UITag> {
        public String type;
        public String headName;
        public String defaultValue;
    }

    public static class UITag implements Parcelable, ICacheData {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int position;
        public String type;
        public String name;
        public String value;
        public int parentPosition;

        /**
         * Reads fields in exactly the order writeToParcel writes them: name, position, type,
         * value, parentPosition. Reordering only one side shifts every later field.
         */
        public UITag(Parcel in) {
            this.name = in.readString();
            this.position = in.readInt();
            this.type = in.readString();
            this.value = in.readString();
            this.parentPosition = in.readInt();
        }

        /**
         * Leaves all fields at their defaults: null strings and zero positions.
         */
        public UITag() {
        }


        /**
         * Used whenever a UITag is read from a Parcel, including as a value in SelectedTagMap's
         * map.
         */
        public static final Creator<UITag> CREATOR = new Creator<UITag>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public UITag createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 65327);
                if (result.isSupported) {
                    return (UITag) result.result;
                }
                return new UITag(in);
            }

            @Override
            public UITag[] newArray(int size) {
                return new UITag[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 65329).isSupported) {
                return;
            }
            dest.writeString(this.name);
            dest.writeInt(this.position);
            dest.writeString(this.type);
            dest.writeString(this.value);
            dest.writeInt(this.parentPosition);
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65328);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            // Two tags are equal only when all five fields match. Objects.equals lets a null
            // string match a null string.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            UITag uiTag = (UITag) o;
            return position == uiTag.position &&
                    Objects.equals(value, uiTag.value) &&
                    Objects.equals(name, uiTag.name) &&
                    Objects.equals(type, uiTag.type) &&
                    parentPosition == uiTag.parentPosition;
        }
    }
}
