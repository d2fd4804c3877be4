/*
 * Filters an InteractionMessageList down to the card types listed in allowedTypes, wraps each kept
 * message as an InteractionItem and serves the items by position through ItemProvider. getCount
 * rebuilds items and the parallel list of card types through fillIds, but only when dataVersion
 * differs from the version cached at the last rebuild. Subclasses change messageList and
 * dataVersion to trigger that rebuild. getItem and getItemId read the cached lists, so getCount
 * must run after each change before they are used. findMatchingIndices updates flags on cached
 * items in place.
 */
package com.ss.android.homed.pm_message.adapter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.bean.InteractionMessageList;
import com.ss.android.homed.pm_message.bean.MessageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseInteractionAdapter implements ItemProvider {
    /**
     * Subclasses bump this whenever messageList changes, and getCount compares it with
     * cachedVersion. Both start at 0, so nothing is built until the first bump.
     */
    protected long dataVersion;
    private int cachedCount;
    private List<InteractionItem> items;
    protected InteractionMessageList messageList;
    /**
     * Card types fillIds keeps; messages of any other type are left out of both items and the id
     * list.
     */
    protected ArrayList<Integer> allowedTypes = new ArrayList<>();
    private int iconSize;
    private Context context;
    private boolean initialized;
    protected boolean loaded;
    /**
     * Card type of each kept item, in the same order as items; null until getCount has rebuilt
     * once.
     */
    private List<Integer> cachedIds;
    private long cachedVersion;
    private int messageCount;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseInteractionAdapter(Context context) {
        this.allowedTypes.add(1007);
        this.allowedTypes.add(1006);
        this.allowedTypes.add(1005);
        this.allowedTypes.add(1004);
        this.allowedTypes.add(1003);
        this.allowedTypes.add(1002);
        this.allowedTypes.add(1001);
        this.allowedTypes.add(1008);
        this.allowedTypes.add(1009);
        this.allowedTypes.add(1010);
        this.allowedTypes.add(1011);
        this.allowedTypes.add(1012);
        this.allowedTypes.add(1013);
        this.allowedTypes.add(1014);
        this.allowedTypes.add(1015);
        this.allowedTypes.add(1016);
        this.initialized = true;
        this.loaded = false;
        this.messageCount = 0;
        this.context = context.getApplicationContext();
        // Size handed to every InteractionItem as its cover image size, computed once from 40 by
        // the helper.
        this.iconSize = (int) com.bytedance.android.standard.tools.b.a.b(context, 40.0F);
    }

    @Override
    public int getCount() {
        // When the PatchProxy hook reports a replacement, its result is returned and the body is
        // skipped; every proxied method in these files follows this pattern.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48506);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            int count;
            // The id list is rebuilt only when the data version has changed
            if (this.cachedVersion == this.dataVersion) {
                count = this.cachedCount;
            } else {
                // Example: after a bump with messages of types 1007, 2000 and 1001, ids becomes
                // [1007, 1001], count 2, and cachedVersion catches up so the next call reuses
                // them.
                List ids = new ArrayList();
                fillIds(ids);
                this.cachedCount = ids.size();
                this.cachedIds = ids;
                this.cachedVersion = this.dataVersion;
                count = this.cachedCount;
            }

            return count;
        }
    }

    /**
     * Appends the kept card types to ids and replaces items wholesale. With a null or empty list,
     * items becomes null and ids stays empty, so the count is 0.
     */
    public void fillIds(List<Integer> ids) {
        ArrayList newItems = null;
        if (PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 48509).isSupported) {
            return;
        } else {
            InteractionMessageList messages = this.messageList;
            if (messages != null && messages.size() > 0) {
                newItems = new ArrayList();
                Iterator iterator = this.messageList.iterator();

                while (iterator.hasNext()) {
                    MessageItem message = (MessageItem) iterator.next();
                    // Null entries and disallowed types are skipped, so items and ids stay aligned
                    // with each other but not with positions in messageList.
                    if (message != null && this.allowedTypes.contains(message.getCardType())) {
                        newItems.add(new InteractionItem(message, this.iconSize));
                        ids.add(message.getCardType());
                    }
                }
            }

            this.items = newItems;
            // messageCount keeps its previous value when the list is null.
            if (messages != null) {
                this.messageCount = messages.size();
            }

        }
    }

    @Override
    public int getItemId(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 48507);
        // Returns the card type cached at that position, not a message id; cachedIds is null until
        // getCount has rebuilt once.
        return proxyResult.isSupported ? (Integer) proxyResult.result : this.cachedIds.get(position);
    }

    /**
     * The base class only ever sets loaded to false; InteractionLoadAdapter overrides this method
     * with its own finished flag.
     */
    public boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public <T> T getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 48510);
        // Unchecked cast to whatever T the caller expects; items holds InteractionItem objects.
        return proxyResult.isSupported ? (T) proxyResult.result : (T) this.items.get(position);
    }

    /**
     * Scans cached items of card type 1007 whose getTagThree equals tag (TextUtils.equals, so two
     * nulls match). It sets each match's muted flag to state, and clears liked too only when
     * keepLiked and state are both false, then returns the positions it touched. Example:
     * keepLiked false, state false, matches at 0 and 3 give [0, 3], with both items unliked and
     * unmuted. dataVersion is not bumped, so the cached count and ids stay as they are.
     */
    public ArrayList<Integer> findMatchingIndices(boolean keepLiked, String tag, boolean state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keepLiked ? (byte) 1 : 0, tag, state ? (byte) 1 : 0}, this, changeQuickRedirect, false, 48511);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        } else {
            ArrayList indices = new ArrayList();
            List currentItems = this.items;
            if (currentItems != null && !currentItems.isEmpty()) {
                for (int index = 0; index < this.items.size(); ++index) {
                    InteractionItem item = this.items.get(index);
                    if (item != null && item.getType() == 1007 && TextUtils.equals(item.getTagThree(), tag)) {
                        if (!keepLiked && !state) {
                            item.setLiked(state);
                        }

                        item.setMuted(state);
                        indices.add(index);
                    }
                }
            }

            return indices;
        }
    }
}
