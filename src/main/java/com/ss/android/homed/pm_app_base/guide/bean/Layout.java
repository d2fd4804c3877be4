/*
 * Holds what a guide shows: several text strings, a jump link, a lasting-seconds value kept as
 * text, an optional GuideMediaInfo and a list of priority strings. It is Parcelable so that
 * GuideRule can nest it; writeToParcel and the Parcel constructor walk the nine fields in one
 * fixed order and leave mediaInfo to GuideMediaInfo's own parcel code. getPriorityListStr turns
 * the priority list into a JSONArray for callers that need JSON. Every overridable method first
 * calls PatchProxy.proxy and returns that result when isSupported is set.
 */
package com.ss.android.homed.pm_app_base.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

/**
 * 引导展示内容配置
 */
public class Layout implements Parcelable {
    /**
     * Shared static passed to this class's PatchProxy.proxy calls; the nested CREATOR declares its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String preSaying;
    private String preSubSaying;
    private String jumpLink;
    private String positiveSaying;
    private String negativeSaying;
    private String postSaying;
    /**
     * Kept as a String, not a number; nothing in this class parses it, so whoever reads it must
     * convert it and handle text that is not numeric.
     */
    private String lastingSeconds;
    /**
     * A nested Parcelable that may stay null; both writeToParcel and the Parcel constructor carry
     * a null through.
     */
    private GuideMediaInfo mediaInfo;
    /**
     * 优先级列表
     */
    private ArrayList<String> priorityList;

    public String getPreSubSaying() {
        return preSubSaying;
    }

    public void setPreSubSaying(String preSubSaying) {
        this.preSubSaying = preSubSaying;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getPositiveSaying() {
        return positiveSaying;
    }

    public void setPositiveSaying(String positiveSaying) {
        this.positiveSaying = positiveSaying;
    }

    public String getNegativeSaying() {
        return negativeSaying;
    }

    public void setNegativeSaying(String negativeSaying) {
        this.negativeSaying = negativeSaying;
    }

    public String getPreSaying() {
        return preSaying;
    }

    public void setPreSaying(String preSaying) {
        this.preSaying = preSaying;
    }

    public String getPostSaying() {
        return postSaying;
    }

    public void setPostSaying(String postSaying) {
        this.postSaying = postSaying;
    }

    public String getLastingSeconds() {
        return lastingSeconds;
    }

    public void setLastingSeconds(String lastingSeconds) {
        this.lastingSeconds = lastingSeconds;
    }

    public GuideMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(GuideMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this Layout and
     * in its equals and hashCode.
     */
    public ArrayList<String> getPriorityList() {
        return priorityList;
    }

    /**
     * Builds a fresh JSONArray in list order, so the list a, b becomes the JSON array a, b; a null
     * or empty list yields null rather than an empty array, so callers must check for null.
     */
    public JSONArray getPriorityListStr() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40021);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        if (priorityList != null && priorityList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (String priority : priorityList) {
                jsonArray.put(priority);
            }
            return jsonArray;
        }
        return null;
    }

    public void setPriorityList(ArrayList<String> priorityList) {
        this.priorityList = priorityList;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 40019);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof Layout)) {
            return false;
        }
        Layout layout = (Layout) o;
        // All nine fields take part: mediaInfo compares by value through GuideMediaInfo.equals,
        // and priorityList compares element by element, so the same priorities in a different
        // order do not match.
        return Objects.equals(getPreSaying(), layout.getPreSaying()) &&
                Objects.equals(getPreSubSaying(), layout.getPreSubSaying()) &&
                Objects.equals(getJumpLink(), layout.getJumpLink()) &&
                Objects.equals(getPositiveSaying(), layout.getPositiveSaying()) &&
                Objects.equals(getNegativeSaying(), layout.getNegativeSaying()) &&
                Objects.equals(getPostSaying(), layout.getPostSaying()) &&
                Objects.equals(getLastingSeconds(), layout.getLastingSeconds()) &&
                Objects.equals(getMediaInfo(), layout.getMediaInfo()) &&
                Objects.equals(getPriorityList(), layout.getPriorityList());
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40018);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Hashes the same nine fields as equals, so equal layouts always share a hash code.
        return Objects.hash(getPreSaying(), getPreSubSaying(), getJumpLink(), getPositiveSaying(), getNegativeSaying(), getPostSaying(),
                getLastingSeconds(), getMediaInfo(), getPriorityList());
    }

    /**
     * Factory the platform finds by name; createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates empty slots.
     */
    public static final Creator<Layout> CREATOR =
            new Creator<Layout>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Layout createFromParcel(Parcel source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 40017);
                    if (result.isSupported) {
                        return (Layout) result.result;
                    }
                    return new Layout(source);
                }

                public Layout[] newArray(int size) {
                    return new Layout[size];
                }
            };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 40020).isSupported) {
            return;
        }
        // Fixed wire order shared with the Parcel constructor: seven strings, then mediaInfo, then
        // priorityList.
        dest.writeString(this.preSaying);
        dest.writeString(this.preSubSaying);
        dest.writeString(this.jumpLink);
        dest.writeString(this.positiveSaying);
        dest.writeString(this.negativeSaying);
        dest.writeString(this.postSaying);
        dest.writeString(this.lastingSeconds);
        // writeParcelable stores the class name ahead of the fields, so a null mediaInfo is
        // written as a null marker and comes back as null.
        dest.writeParcelable(this.mediaInfo, flags);
        // A null list is written as length -1 and an empty one as 0, so createStringArrayList
        // restores null and empty lists as different values.
        dest.writeStringList(this.priorityList);
    }

    public Layout() {
    }

    public Layout(Parcel in) {
        this.preSaying = in.readString();
        this.preSubSaying = in.readString();
        this.jumpLink = in.readString();
        this.positiveSaying = in.readString();
        this.negativeSaying = in.readString();
        this.postSaying = in.readString();
        this.lastingSeconds = in.readString();
        // GuideMediaInfo's own class loader is passed so that readParcelable can resolve the
        // nested class.
        this.mediaInfo = in.readParcelable(GuideMediaInfo.class.getClassLoader());
        this.priorityList = in.createStringArrayList();
    }
}
