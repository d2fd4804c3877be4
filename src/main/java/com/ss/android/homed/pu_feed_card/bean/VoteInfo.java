/*
 * Holds a poll shown on a feed card as a cache-able bean: display URL, subject, vote id, four int
 * state and count fields, and the list of options. equals and hashCode each defer to PatchProxy
 * first. Otherwise they compare and hash the same eight fields, so equal instances also hash
 * alike. Because every field has a setter, an instance kept in a hash-based collection must not be
 * changed while it is there, or it can no longer be found.
 */
package com.ss.android.homed.pu_feed_card.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;

import java.util.Objects;

public class VoteInfo implements ICacheData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String displayUrl;
    private int involveState;
    private String subject;
    private int totalInvolveCount;
    private String voteId;
    private int voteState;
    private int voteType;

    /**
     * The options are exposed through getItems and setItems. Equality of this list is element by
     * element in order, as ArrayList defines it, so the same options in a different order make two
     * votes unequal.
     */
    private VoteInfoItemList voteInfoItems;

    public String getDisplayUrl() {
        return this.displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public int getInvolveState() {
        return this.involveState;
    }

    public void setInvolveState(int involveState) {
        this.involveState = involveState;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getTotalInvolveCount() {
        return this.totalInvolveCount;
    }

    public void setTotalInvolveCount(int totalInvolveCount) {
        this.totalInvolveCount = totalInvolveCount;
    }

    public String getVoteId() {
        return this.voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public int getVoteState() {
        return this.voteState;
    }

    public void setVoteState(int voteState) {
        this.voteState = voteState;
    }

    public int getVoteType() {
        return this.voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public VoteInfoItemList getItems() {
        return this.voteInfoItems;
    }

    /**
     * Stores the given list reference as is. Later changes to that list change this vote's
     * equality and hash code.
     */
    public void setItems(VoteInfoItemList items) {
        this.voteInfoItems = items;
    }

    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 65581);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else if (this == o) {
            return true;
        } else {
            // Comparing getClass instead of using instanceof means a subclass instance never
            // equals a plain VoteInfo. VideoInfo uses instanceof, which does not exclude
            // subclasses.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            VoteInfo voteInfo = (VoteInfo) o;
            // The int fields are compared first. The strings and the option list go through the
            // null-tolerant Objects.equals, so two nulls count as equal.
            if (getInvolveState() != voteInfo.getInvolveState() || getTotalInvolveCount() != voteInfo.getTotalInvolveCount() || getVoteState() != voteInfo.getVoteState() || getVoteType() != voteInfo.getVoteType() || !Objects.equals(getDisplayUrl(), voteInfo.getDisplayUrl()) || !Objects.equals(getSubject(), voteInfo.getSubject()) || !Objects.equals(getVoteId(), voteInfo.getVoteId()) || !Objects.equals(this.voteInfoItems, voteInfo.voteInfoItems)) {
                return false;
            }
            return true;
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65580);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Uses the same eight fields as equals, boxing the ints. A null string or a null list
        // contributes 0 to the combined hash.
        return Objects.hash(getDisplayUrl(), Integer.valueOf(getInvolveState()), getSubject(), Integer.valueOf(getTotalInvolveCount()), getVoteId(), Integer.valueOf(getVoteState()), Integer.valueOf(getVoteType()), this.voteInfoItems);
    }
}
