/*
 * Loads pages of interaction messages into the base adapter. refreshMessages merges a new page
 * through mergeMessages and, if that reports a change, stamps dataVersion with the current time
 * and calls getCount so the base rebuilds its items at once. The fillIds override runs during that
 * rebuild and records the last message's id. The loaded state comes from finished, which only
 * setFinished changes.
 */
package com.ss.android.homed.pm_message.adapter.impl;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.bean.InteractionMessageList;

import java.util.List;
import java.util.Objects;

public class InteractionLoadAdapter extends BaseInteractionAdapter {
    /**
     * Reset to 0 on every rebuild in fillIds.
     */
    private long loadOffset;
    /**
     * Message id of the last entry at the most recent rebuild; it keeps its previous value when
     * the list is null or empty.
     */
    private long latestId;
    private boolean finished;
    public static ChangeQuickRedirect loadRedirect;

    public InteractionLoadAdapter(Context context) {
        super(context);
    }

    public boolean refreshMessages(String cursor, InteractionMessageList messages) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, messages}, this, loadRedirect, false, 48513);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // An equal list is skipped before merging, so passing the current list again neither
        // appends it to itself nor bumps the version.
        if (!Objects.equals(this.messageList, messages) && this.mergeMessages(cursor, messages)) {
            this.dataVersion = System.currentTimeMillis();
            // Calling getCount here forces the rebuild right away, so getItem and getLatestId
            // reflect the new page.
            this.getCount();
            return true;
        }
        return false;
    }

    /**
     * Example: with 10 current messages and 5 new, cursor "20" leaves 15 in the same list object,
     * while cursor "0" swaps in the 5. With a current list but an empty page, it returns true
     * without changing anything. Without a current list, a non-empty page is adopted; otherwise it
     * returns false.
     */
    private boolean mergeMessages(String cursor, InteractionMessageList messages) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, messages}, this, loadRedirect, false, 48512);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean merged = true;
            InteractionMessageList current = this.messageList;
            if (current != null && messages != null) {
                if (messages.size() > 0) {
                    // Cursor "0" replaces the list, any other cursor appends to it
                    if (!"0".equals(cursor)) {
                        current.addAll(messages);
                    } else {
                        this.messageList = messages;
                    }
                }
            } else if (messages != null && messages.size() > 0) {
                this.messageList = messages;
            } else {
                merged = false;
            }

            return merged;
        }
    }

    @Override
    public void fillIds(List<Integer> ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, loadRedirect, false, 48514).isSupported) {
            return;
        } else {
            // The base rebuild runs first, so latestId below reads the list the new items came
            // from.
            super.fillIds(ids);
            this.loadOffset = 0L;
            if (this.messageList != null && this.messageList.size() > 0) {
                this.latestId = this.messageList.get(this.messageList.size() - 1).getMessageId();
            }

        }
    }

    public long getLatestId() {
        return this.latestId;
    }

    /**
     * Overrides the base loaded field with finished, which only setFinished changes.
     */
    @Override
    public boolean isLoaded() {
        return this.finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
