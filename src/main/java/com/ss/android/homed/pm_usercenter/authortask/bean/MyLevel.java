/*
 * Holds a user's level state: two bar texts, a count for the next level, the current level, a
 * progress value and a count of undone tasks. It can be compared, hashed and sent through an
 * Android Parcel, and each of these uses all six fields. equals, hashCode, writeToParcel and
 * createFromParcel each call PatchProxy.proxy first and return its result when it is supported.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class MyLevel implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * barLeft and barRight are the only string fields, so they are the only ones that can be null;
     * equals and hashCode handle null for them.
     */
    private String barLeft;
    private String barRight;

    private int nextLevelBenefitCount;

    private int userLevel;

    private int levelProgress;

    private int taskUndo;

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

    public int getLevelProgress() {
        return levelProgress;
    }

    public void setLevelProgress(int levelProgress) {
        this.levelProgress = levelProgress;
    }

    public int getTaskUndo() {
        return taskUndo;
    }

    public void setTaskUndo(int taskUndo) {
        this.taskUndo = taskUndo;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51795);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if (this == o) {
            return true;
        }
        // instanceof rejects null and accepts subclass instances with the same six values.
        if (!(o instanceof MyLevel)) {
            return false;
        }
        MyLevel myLevel = (MyLevel) o;
        // taskUndo goes through Objects.equals, which boxes both ints to Integer. For two ints
        // this gives the same result as ==, for example 3 and 3 are equal and 3 and 4 are not.
        return getNextLevelBenefitCount() == myLevel.getNextLevelBenefitCount() &&
                getUserLevel() == myLevel.getUserLevel() &&
                getLevelProgress() == myLevel.getLevelProgress() &&
                Objects.equals(getBarLeft(), myLevel.getBarLeft()) &&
                Objects.equals(getBarRight(), myLevel.getBarRight()) &&
                Objects.equals(getTaskUndo(), myLevel.getTaskUndo());
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51794);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // The field order differs from the order in equals, but the set of fields is the same, so
        // equal objects still hash alike.
        return Objects.hash(getNextLevelBenefitCount(), getUserLevel(), getBarLeft(), getBarRight(), getLevelProgress(), getTaskUndo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 51796);
        if (proxy.isSupported) {
            return;
        }

        // Write order is nextLevelBenefitCount, userLevel, barLeft, barRight, levelProgress,
        // taskUndo. This is not the declaration order, and the Parcel constructor must follow this
        // order, not the field list.
        dest.writeInt(this.nextLevelBenefitCount);
        dest.writeInt(this.userLevel);
        dest.writeString(this.barLeft);
        dest.writeString(this.barRight);
        dest.writeInt(this.levelProgress);
        dest.writeInt(this.taskUndo);
    }

    public MyLevel() {
    }

    /**
     * Reads the values in the order writeToParcel wrote them. Reading barLeft before userLevel,
     * for instance, would misread the stream from that point onward.
     */
    public MyLevel(Parcel in) {
        this.nextLevelBenefitCount = in.readInt();
        this.userLevel = in.readInt();
        this.barLeft = in.readString();
        this.barRight = in.readString();
        this.levelProgress = in.readInt();
        this.taskUndo = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a MyLevel from a parcel; newArray
     * hands back an array of nulls.
     */
    public static final Creator<MyLevel> CREATOR = new Creator<MyLevel>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MyLevel createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 51793);
            if (proxy.isSupported) {
                return (MyLevel) proxy.result;
            }

            return new MyLevel(source);
        }

        @Override
        public MyLevel[] newArray(int size) {
            return new MyLevel[size];
        }
    };
}
