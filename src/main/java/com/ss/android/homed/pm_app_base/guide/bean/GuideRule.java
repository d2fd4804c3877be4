/*
 * Describes one guide rule as an id, a target string, a Timing and a Layout, and makes the whole
 * tree Parcelable by nesting the two child objects in the same Parcel. equals and hashCode cover
 * all four fields and recurse into Timing and Layout, which in turn reach GuideMediaInfo, so rules
 * match by value all the way down. writeToParcel and the Parcel constructor must keep one shared
 * field order. Each overridable method first calls PatchProxy.proxy and returns that result when
 * isSupported is set.
 */
package com.ss.android.homed.pm_app_base.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class GuideRule implements Parcelable {
    /**
     * Shared static passed to the PatchProxy.proxy calls of this class; the nested CREATOR has its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String ruleId;
    /**
     * 引导目标
     */
    private String guideTarget;
    private Timing timing;
    private Layout layout;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getGuideTarget() {
        return guideTarget;
    }

    public void setGuideTarget(String guideTarget) {
        this.guideTarget = guideTarget;
    }

    public Timing getTiming() {
        return timing;
    }

    public void setTiming(Timing timing) {
        this.timing = timing;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 40015);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof GuideRule)) {
            return false;
        }
        GuideRule rule = (GuideRule) o;
        // Child objects compare through Timing.equals and Layout.equals via Objects.equals, so two
        // rules with null timing are equal, while a null timing never equals a set one.
        return Objects.equals(getRuleId(), rule.getRuleId()) &&
                Objects.equals(getGuideTarget(), rule.getGuideTarget()) &&
                Objects.equals(getTiming(), rule.getTiming()) &&
                Objects.equals(getLayout(), rule.getLayout());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40014);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Uses the same four fields as equals, and the child hashCodes, to keep equal rules
        // hashing alike.
        return Objects.hash(getRuleId(), getGuideTarget(), getTiming(), getLayout());
    }

    /**
     * Factory the platform finds by name; it rebuilds a rule through the Parcel constructor, and
     * newArray only allocates empty slots.
     */
    public static final Parcelable.Creator<GuideRule> CREATOR =
            new Parcelable.Creator<GuideRule>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public GuideRule createFromParcel(Parcel source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 40013);
                    if (result.isSupported) {
                        return (GuideRule) result.result;
                    }
                    return new GuideRule(source);
                }

                public GuideRule[] newArray(int size) {
                    return new GuideRule[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 40016).isSupported) {
            return;
        }
        // The two strings go first, then the children; the Parcel constructor reads in exactly
        // this order, so any change must be mirrored there.
        parcel.writeString(this.ruleId);
        parcel.writeString(this.guideTarget);
        // writeParcelable records each child's class name before its fields, so a null timing or
        // layout is carried through and read back as null.
        parcel.writeParcelable(this.timing, i);
        parcel.writeParcelable(this.layout, i);
    }

    public GuideRule() {
    }

    public GuideRule(Parcel parcel) {
        this.ruleId = parcel.readString();
        this.guideTarget = parcel.readString();
        // readParcelable needs a class loader that can find the child class, so the loader of
        // Timing, and below that of Layout, is passed in.
        this.timing = parcel.readParcelable(Timing.class.getClassLoader());
        this.layout = parcel.readParcelable(Layout.class.getClassLoader());
    }
}
