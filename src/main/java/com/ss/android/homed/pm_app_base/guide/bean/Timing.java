/*
 * Holds the timing settings of a guide rule: an immediate flag, a seconds value, an optional
 * progress value and a list of action strings. It is Parcelable so that GuideRule can nest it,
 * with writeToParcel and the Parcel constructor sharing one field order, and equals and hashCode
 * compare all four fields by value. Each overridable method first calls PatchProxy.proxy and
 * returns that result when isSupported is set.
 */
package com.ss.android.homed.pm_app_base.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;
import java.util.Objects;

public class Timing implements Parcelable {
    /**
     * Shared static passed to this class's PatchProxy.proxy calls; the nested CREATOR has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean rightNow;
    private int atSeconds;
    /**
     * A boxed Float, so it can be absent; unlike a primitive, null is a valid value that survives
     * equals, hashCode and parceling.
     */
    private Float atProgress;
    /**
     * 动作列表
     */
    private List<String> actionList;

    public boolean isRightNow() {
        return rightNow;
    }

    public void setRightNow(boolean rightNow) {
        this.rightNow = rightNow;
    }

    public int getAtSeconds() {
        return atSeconds;
    }

    public void setAtSeconds(int atSeconds) {
        this.atSeconds = atSeconds;
    }

    public Float getAtProgress() {
        return atProgress;
    }

    public void setAtProgress(Float atProgress) {
        this.atProgress = atProgress;
    }

    public List<String> getActionList() {
        return actionList;
    }

    public void setActionList(List<String> actionList) {
        this.actionList = actionList;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 40024);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof Timing)) {
            return false;
        }
        Timing timing = (Timing) o;
        // The primitives compare with ==, atProgress uses Float.equals (so 0.0f and -0.0f differ
        // while NaN equals NaN), and actionList compares element by element in order.
        return isRightNow() == timing.isRightNow() &&
                getAtSeconds() == timing.getAtSeconds() &&
                Objects.equals(getAtProgress(), timing.getAtProgress()) &&
                Objects.equals(getActionList(), timing.getActionList());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40023);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Hashes the same four fields as equals, boxing the primitives, so equal timings share a
        // hash code.
        return Objects.hash(isRightNow(), getAtSeconds(), getAtProgress(), getActionList());
    }

    /**
     * Factory the platform finds by name; it rebuilds a Timing through the Parcel constructor, and
     * newArray only allocates empty slots.
     */
    public static final Creator<Timing> CREATOR =
            new Creator<Timing>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Timing createFromParcel(Parcel source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 40022);
                    if (result.isSupported) {
                        return (Timing) result.result;
                    }
                    return new Timing(source);
                }

                public Timing[] newArray(int size) {
                    return new Timing[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 40025).isSupported) {
            return;
        }
        // The write order flag, seconds, progress, actions must match the Parcel constructor
        // exactly; rightNow travels as byte 1 or 0.
        parcel.writeByte(this.rightNow ? (byte)1 : (byte)0);
        parcel.writeInt(this.atSeconds);
        // writeValue tags the value with its type, so a null atProgress is written as a null tag
        // and readValue returns null, while a set value comes back as a Float.
        parcel.writeValue(this.atProgress);
        // Whatever List type was set, reading rebuilds an ArrayList, or null for a null list;
        // List.equals still treats the two as equal when their elements match.
        parcel.writeStringList(this.actionList);
    }

    public Timing() {
    }

    public Timing(Parcel parcel) {
        this.rightNow = parcel.readByte() != 0;
        this.atSeconds = parcel.readInt();
        this.atProgress = (Float) parcel.readValue(Float.class.getClassLoader());
        this.actionList = parcel.createStringArrayList();
    }
}
