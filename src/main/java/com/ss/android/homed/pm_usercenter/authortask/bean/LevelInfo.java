/*
 * Holds a user's level data (four ints, an Image and two strings) and moves it through Android
 * Parcels as a Parcelable. writeToParcel writes seven values, and the Parcel constructor reads
 * them back in the same order. CREATOR rebuilds instances through that constructor. equals and
 * hashCode cover all seven fields. Except for describeContents and newArray, each override first
 * asks PatchProxy whether a patch replaces it.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.Objects;

public class LevelInfo implements Parcelable {
    /**
     * Hook that PatchProxy.proxy reads; a supported result short-circuits the method it guards.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int nextLevelBenefitCount;
    private int userLevel;
    private Image levelImg;

    private int levelProgress;
    private String barLeft;
    private String barRight;
    private int taskUndone;

    public int getTaskUndone() {
        return taskUndone;
    }

    public void setTaskUndone(int taskUndone) {
        this.taskUndone = taskUndone;
    }

    public String getBarLeft() {
        return barLeft;
    }

    public void setBarLeft(String barLeft) {
        this.barLeft = barLeft;
    }

    public String getBarRight() {
        return barRight;
    }

    public void setBarRight(String barRight) {
        this.barRight = barRight;
    }

    public int getNextLevelBenefitCount() {
        return nextLevelBenefitCount;
    }

    public void setNextLevelBenefitCount(int nextLevelBenefitCount) {
        this.nextLevelBenefitCount = nextLevelBenefitCount;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public Image getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(Image levelImg) {
        this.levelImg = levelImg;
    }

    public int getLevelProgress() {
        return levelProgress;
    }

    public void setLevelProgress(int levelProgress) {
        this.levelProgress = levelProgress;
    }

    @Override
    public boolean equals(Object o) {
        // When a patch supports the call, its boolean is returned without comparing fields.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51772);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) {
            return true;
        } else if (!(o instanceof LevelInfo)) {
            return false;
        } else {
            LevelInfo levelInfo = (LevelInfo) o;
            // The four int fields are compared first with !=, then the Image and the two strings
            // with Objects.equals, which treats two nulls as equal; the first mismatch returns
            // false.
            return this.getNextLevelBenefitCount() != levelInfo.getNextLevelBenefitCount() ? false :
                    (this.getUserLevel() != levelInfo.getUserLevel() ? false :
                            (this.getLevelProgress() != levelInfo.getLevelProgress() ? false :
                                    (this.getTaskUndone() != levelInfo.getTaskUndone() ? false :
                                            (!Objects.equals(this.getLevelImg(), levelInfo.getLevelImg()) ? false :
                                                    (!Objects.equals(this.getBarLeft(), levelInfo.getBarLeft()) ? false :
                                                            Objects.equals(this.getBarRight(), levelInfo.getBarRight()))))));
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51771);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // The ints are boxed, so each adds its own value; with all ints zero and all references
        // null, the result is 31^7 truncated to int, 1742810335.
        return Objects.hash(new Object[]{this.getNextLevelBenefitCount(), this.getUserLevel(), this.getLevelImg(), this.getLevelProgress(), this.getBarLeft(), this.getBarRight(), this.getTaskUndone()});
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch writes nothing through this body.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 51773).isSupported) {
            return;
        }
        // The order is nextLevelBenefitCount, userLevel, levelImg, levelProgress, barLeft,
        // barRight, taskUndone, and the Parcel constructor must match it.
        dest.writeInt(this.nextLevelBenefitCount);
        dest.writeInt(this.userLevel);
        // writeParcelable can also write a null image, which reads back as null.
        dest.writeParcelable(this.levelImg, flags);
        dest.writeInt(this.levelProgress);
        dest.writeString(this.barLeft);
        dest.writeString(this.barRight);
        dest.writeInt(this.taskUndone);
    }

    public LevelInfo() {
    }

    public LevelInfo(Parcel in) {
        this.nextLevelBenefitCount = in.readInt();
        this.userLevel = in.readInt();
        // The Image class loader lets the parcel resolve the stored Parcelable class.
        this.levelImg = in.readParcelable(Image.class.getClassLoader());
        this.levelProgress = in.readInt();
        this.barLeft = in.readString();
        this.barRight = in.readString();
        // This last read must stay last to match writeToParcel; if the two orders drift apart, the
        // values land in the wrong fields.
        this.taskUndone = in.readInt();
    }

    public static final Parcelable.Creator<LevelInfo> CREATOR = new Parcelable.Creator<LevelInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LevelInfo createFromParcel(Parcel source) {
            // A supported patch result is returned in place of a newly built instance.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 51770);
            if (proxy.isSupported) {
                return (LevelInfo) proxy.result;
            }
            return new LevelInfo(source);
        }

        @Override
        public LevelInfo[] newArray(int size) {
            // Gives the parcel an array of this type when it reads typed arrays.
            return new LevelInfo[size];
        }
    };
}
