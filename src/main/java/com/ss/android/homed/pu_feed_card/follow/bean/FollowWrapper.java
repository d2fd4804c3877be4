/*
 * Holds a list position and a deleted flag for a followed item and carries them across Parcel
 * boundaries. writeToParcel writes index as an int, then isDelete as one byte, and the Parcel
 * constructor reads them back in that same order, so the two sides must change together. CREATOR
 * hands unparcelling to that constructor.
 */
package com.ss.android.homed.pu_feed_card.follow.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 关注信息封装
 */
public class FollowWrapper implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each Creator method defers to a helper. createWrapper returns the PatchProxy result when
     * isSupported is true, and otherwise builds the object from the Parcel.
     */
    public static final Creator<FollowWrapper> CREATOR = new Creator<FollowWrapper>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FollowWrapper createFromParcel(Parcel in) {
            return createWrapper(in);
        }

        public FollowWrapper createWrapper(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 67341);
            if (proxy.isSupported) {
                return (FollowWrapper) proxy.result;
            }
            return new FollowWrapper(in);
        }

        @Override
        public FollowWrapper[] newArray(int size) {
            return createWrapperArray(size);
        }

        public FollowWrapper[] createWrapperArray(int size) {
            return new FollowWrapper[size];
        }
    };

    /**
     * 在列表中的位置
     */
    private int index;

    /**
     * 是否删除
     */
    private boolean isDelete;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes run only when PatchProxy reports the call unsupported; otherwise nothing is
        // written here.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 67342).isSupported) {
            dest.writeInt(this.index);
            // The boolean goes in as a byte, 1 for true and 0 for false. The reader treats any
            // nonzero byte as true.
            dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        }
    }

    public FollowWrapper() {
    }

    public FollowWrapper(Parcel in) {
        this.index = in.readInt();
        this.isDelete = in.readByte() != 0;
    }
}
