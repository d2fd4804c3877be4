/*
 * Turns a LatestMessageList of cards into list rows. getCount rebuilds the row items and their
 * type ids only when dataTimestamp differs from the stamp of the last rebuild, and getItemId and
 * getItem then read those cached lists by position. Only cards of type 2001 or 2002 become rows,
 * each wrapped in a LatestMessageViewItem sized to a 92dp width. Code that changes messageList
 * must also change dataTimestamp, or getCount keeps returning the old count.
 */
package com.ss.android.homed.pm_message.latest.impl;

import android.content.Context;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.bean.CardInfo;
import com.ss.android.homed.pm_message.bean.LatestMessageList;

import java.util.ArrayList;
import java.util.List;

public class LatestMessageListAdapter2 implements ItemProvider {

    public static ChangeQuickRedirect patchRedirect;
    private Context context;

    protected LatestMessageList messageList;
    private List<Object> items;
    private List<Integer> cachedIds;
    private int cachedCount;
    private int screenWidth;
    private int itemWidth;
    private long cachedTimestamp;
    protected long dataTimestamp;
    /**
     * Card types allowed into the rows; fillIds skips every other type.
     */
    protected ArrayList<Integer> typeFilter = new ArrayList<>();
    protected boolean hasMore;
    private int totalCount;

    public LatestMessageListAdapter2(Context context) {
        // card types shown in this list
        typeFilter.add(2001);
        typeFilter.add(2002);
        hasMore = false;
        totalCount = 0;
        this.context = context.getApplicationContext();
        screenWidth = DimenUtils.getScreenWidth(context);
        itemWidth = (int) DimenUtils.dip2Px(context, 92.0f);
    }

    //region Adapter一致性保证
    @Override
    public int getCount() {
        // When the patch redirect reports the call as supported, its result is returned in place
        // of this method's body; the same guard opens each patched method here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48531);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Both stamps start at zero, so until dataTimestamp is changed the count stays 0 and
        // fillIds never runs.
        if (cachedTimestamp == dataTimestamp) {
            return cachedCount;
        }
        List<Integer> ids = new ArrayList<>();
        // fillIds fills ids and items in the same order, so position n in cachedIds and in items
        // names the same row.
        fillIds(ids);
        cachedCount = ids.size();
        cachedIds = ids;
        cachedTimestamp = dataTimestamp;
        return cachedCount;
    }

    public void fillIds(List<Integer> ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 48533).isSupported) {
            return;
        }
        List<Object> itemList = null;
        if (messageList != null && messageList.size() > 0) {
            itemList = new ArrayList<>();
            for (CardInfo cardInfo : messageList) {
                // Null cards and types outside typeFilter are dropped, so the row count can be
                // below messageList.size().
                if (cardInfo != null && typeFilter.contains(cardInfo.getType())) {
                    if (cardInfo.getType() == 2001) {
                        itemList.add(new LatestMessageViewItem(cardInfo, itemWidth));
                        ids.add(cardInfo.getType());
                    } else if (cardInfo.getType() == 2002) {
                        itemList.add(new LatestMessageViewItem(cardInfo, itemWidth));
                        ids.add(cardInfo.getType());
                    }
                }
            }
        }
        // With a null or empty messageList, items becomes null, matching a count of 0.
        this.items = itemList;
        if (messageList != null) {
            hasMore = messageList.isHasMore();
            // totalCount counts every card, filtered or not.
            totalCount = messageList.size();
        }
    }

    @Override
    public int getItemId(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 48532);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Reads the ids from the last rebuild, so it holds only after getCount has run with data
        // and for positions below its result.
        return cachedIds.get(position);
    }

    public boolean hasMore() {
        return hasMore;
    }
    //endregion

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 48534);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Returns the LatestMessageViewItem at that position, cast to whatever type the caller
        // asks for; a mismatch shows up only where the caller uses it.
        return (T) items.get(position);
    }
}
