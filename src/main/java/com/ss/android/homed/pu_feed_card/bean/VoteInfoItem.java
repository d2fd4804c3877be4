/*
 * Describes one option of a poll as a cache-able bean: its id, title, description, involvement
 * count and state, and its percent share. Instances are the elements of a VoteInfoItemList. equals
 * and hashCode let the patch proxy answer first; otherwise both use all six fields, which keeps
 * the hashes of equal objects equal.
 */
package com.ss.android.homed.pu_feed_card.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.Objects;

public class VoteInfoItem implements ICacheData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String description;
    private int involveCount;
    private int involveState;

    private String itemId;

    private String itemTitle;
    /**
     * Stored as a double exactly as set; the setter enforces no range.
     */
    private double votePercent;

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getInvolveCount() {
        return this.involveCount;
    }

    public void setInvolveCount(int involveCount) {
        this.involveCount = involveCount;
    }

    public int getInvolveState() {
        return this.involveState;
    }

    public void setInvolveState(int involveState) {
        this.involveState = involveState;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return this.itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public double getVotePercent() {
        return this.votePercent;
    }

    public void setVotePercent(double votePercent) {
        this.votePercent = votePercent;
    }

    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65583);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else if (this == o) {
            return true;
        } else {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            VoteInfoItem that = (VoteInfoItem) o;
            // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from
            // -0.0. This matches Double.valueOf(...).hashCode in hashCode, which keeps equal items
            // hashing alike.
            if (getInvolveCount() != that.getInvolveCount() || getInvolveState() != that.getInvolveState() || Double.compare(that.getVotePercent(), getVotePercent()) != 0 || !Objects.equals(getDescription(), that.getDescription()) || !Objects.equals(getItemId(), that.getItemId()) || !Objects.equals(getItemTitle(), that.getItemTitle())) {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65582);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Hashes the same six fields that equals compares. The double is boxed, so its hash
        // follows its bit pattern.
        return Objects.hash(getDescription(), Integer.valueOf(getInvolveCount()), Integer.valueOf(getInvolveState()), getItemId(), getItemTitle(), Double.valueOf(getVotePercent()));
    }
}
