/*
 * A Serializable holder for a tag list, a display URL and a group id that compares by all three
 * values.
 */
package com.ss.android.homed.pu_feed_card.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class RelatedHouseCase implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are package-private, so classes in this package can assign them without the
     * setters. The setters store the given references as they are.
     */
    List<String> mTagList;
    String mDisplayUrl;
    String mGroupId;

    public List<String> getTagList() {
        return mTagList;
    }

    public void setTagList(List<String> mTagList) {
        this.mTagList = mTagList;
    }

    public String getDisplayUrl() {
        return mDisplayUrl;
    }

    public void setDisplayUrl(String mDisplayUrl) {
        this.mDisplayUrl = mDisplayUrl;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect changeQuickRedirect = RelatedHouseCase.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65534);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == o) {
            return true;
        }
        // The getClass comparison means an instance of a subclass never equals a RelatedHouseCase,
        // even with the same fields. mTagList is compared with List.equals, so tag order matters,
        // and a null list equals only another null.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RelatedHouseCase that = (RelatedHouseCase) o;
        return Objects.equals(mTagList, that.mTagList) && Objects.equals(mDisplayUrl, that.mDisplayUrl) && Objects.equals(mGroupId, that.mGroupId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTagList, mDisplayUrl, mGroupId);
    }

}
