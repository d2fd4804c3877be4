/*
 * Holds the data of a level-up result: a flag, a user level, a background image, a tip text, and a
 * button label with its scheme. It can be compared, hashed and sent through an Android Parcel, and
 * all three cover the same six fields. equals, hashCode, writeToParcel and createFromParcel each
 * call PatchProxy.proxy first and return its result when it is supported.
 */
package com.ss.android.homed.pm_usercenter.authortask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class LevelUp implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sent through the parcel as one byte, 1 or 0, and read back as true for any nonzero byte.
     */
    private boolean isLevelUp;

    private int userLevel;

    private String bgImg;

    private String levelUpTip;

    private String buttonLabel;

    private String buttonScheme;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public String getButtonScheme() {
        return buttonScheme;
    }

    public void setButtonScheme(String buttonScheme) {
        this.buttonScheme = buttonScheme;
    }

    public boolean isLevelUp() {
        return isLevelUp;
    }

    public void setLevelUp(boolean levelUp) {
        isLevelUp = levelUp;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getLevelUpTip() {
        return levelUpTip;
    }

    public void setLevelUpTip(String levelUpTip) {
        this.levelUpTip = levelUpTip;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 51791);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if (this == o) {
            return true;
        }
        // instanceof rejects null and accepts subclass instances whose six fields match.
        if (!(o instanceof LevelUp)) {
            return false;
        }
        LevelUp levelUp = (LevelUp) o;
        // The two primitives are compared with ==; the four strings use Objects.equals, so null
        // matches null.
        return isLevelUp() == levelUp.isLevelUp() &&
                getUserLevel() == levelUp.getUserLevel() &&
                Objects.equals(getBgImg(), levelUp.getBgImg()) &&
                Objects.equals(getLevelUpTip(), levelUp.getLevelUpTip()) &&
                Objects.equals(getButtonLabel(), levelUp.getButtonLabel()) &&
                Objects.equals(getButtonScheme(), levelUp.getButtonScheme());
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51790);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // Hashes the same six values that equals compares, so equal objects always hash alike.
        return Objects.hash(isLevelUp(), getUserLevel(), getBgImg(), getLevelUpTip(), getButtonLabel(), getButtonScheme());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 51792);
        if (proxy.isSupported) {
            return;
        }

        // Write order is isLevelUp, userLevel, bgImg, levelUpTip, buttonLabel, buttonScheme. The
        // Parcel constructor reads them back in that exact order.
        dest.writeByte(this.isLevelUp ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userLevel);
        dest.writeString(this.bgImg);
        dest.writeString(this.levelUpTip);
        dest.writeString(this.buttonLabel);
        dest.writeString(this.buttonScheme);
    }

    public LevelUp() {
    }

    /**
     * Must stay in step with writeToParcel: a field added or moved on one side shifts every value
     * read after it.
     */
    public LevelUp(Parcel in) {
        this.isLevelUp = in.readByte() != 0;
        this.userLevel = in.readInt();
        this.bgImg = in.readString();
        this.levelUpTip = in.readString();
        this.buttonLabel = in.readString();
        this.buttonScheme = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a LevelUp from a parcel;
     * newArray returns an array of nulls for it to fill.
     */
    public static final Creator<LevelUp> CREATOR = new Creator<LevelUp>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LevelUp createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 51789);
            if (proxy.isSupported) {
                return (LevelUp) proxy.result;
            }

            return new LevelUp(source);
        }

        @Override
        public LevelUp[] newArray(int size) {
            return new LevelUp[size];
        }
    };
}
