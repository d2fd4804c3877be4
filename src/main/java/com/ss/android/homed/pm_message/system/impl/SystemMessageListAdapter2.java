/*
 * Turns a SystemMessageList into list rows, keeping only card types 3001 to 3005 and wrapping each
 * kept message in a SystemMessageViewItem. getCount rebuilds the rows and their type ids only when
 * dataTimestamp has moved since the last rebuild. getItemId and getItem then index those cached
 * lists. The widths for row images are computed once from the screen at construction.
 */
package com.ss.android.homed.pm_message.system.impl;

import android.content.Context;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.bean.SystemMessage;
import com.ss.android.homed.pm_message.bean.SystemMessageList;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageListAdapter2 implements ItemProvider {

    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    protected SystemMessageList messageList;
    private List<Object> items;
    private List<Integer> cachedIds;
    private int cachedCount;
    private int screenWidth;
    private int contentWidth;
    private int avatarSize;
    private long cachedTimestamp;
    protected long dataTimestamp;
    protected ArrayList<Integer> typeFilter = new ArrayList<>();
    protected boolean hasMore;
    private int totalCount;

    public SystemMessageListAdapter2(Context context) {
        // card types shown in this list
        typeFilter.add(3001);
        typeFilter.add(3002);
        typeFilter.add(3003);
        typeFilter.add(3004);
        typeFilter.add(3005);
        hasMore = false;
        totalCount = 0;
        this.context = context.getApplicationContext();
        screenWidth = DimenUtils.getScreenWidth(context);
        // The image width is the screen width less 32dp; for example, if dip2Px gives 96 on a
        // 1080-pixel-wide screen, contentWidth is 984.
        contentWidth = screenWidth - (int) DimenUtils.dip2Px(context, 32.0f);
        // Side length of the square thumbnail passed to each row item.
        avatarSize = (int) DimenUtils.dip2Px(context, 80.0f);
    }

    //region Adapter一致性保证
    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48541);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // A zero dataTimestamp equals the initial cachedTimestamp, so nothing is built until
        // dataTimestamp is set.
        if (cachedTimestamp == dataTimestamp) {
            return cachedCount;
        }
        List<Integer> ids = new ArrayList<>();
        // fillIds appends to ids while building items, keeping both lists aligned by position.
        fillIds(ids);
        cachedCount = ids.size();
        cachedIds = ids;
        cachedTimestamp = dataTimestamp;
        return cachedCount;
    }

    public void fillIds(List<Integer> ids) {
        if (PatchProxy.proxy(new Object[]{ids}, this, patchRedirect, false, 48544).isSupported) {
            return;
        }
        List<Object> itemList = null;
        if (messageList != null && messageList.size() > 0) {
            itemList = new ArrayList<>();
            for (SystemMessage message : messageList) {
                // Messages are filtered by card type alone, and the id stored for a row is that
                // card type, not the message id.
                if (message != null && typeFilter.contains(message.getCardType())) {
                    itemList.add(new SystemMessageViewItem(message, contentWidth, avatarSize));
                    ids.add(message.getCardType());
                }
            }
        }
        // items is null when there are no messages, so getItem needs a count above 0 first.
        this.items = itemList;
        if (messageList != null) {
            hasMore = messageList.isHasMore();
            totalCount = messageList.size();
        }
    }
    
    @Override
    public int getItemId(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 48543);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // cachedIds is null until getCount has rebuilt once, so getCount must be called before
        // asking for positions.
        return cachedIds.get(position);
    }

    public boolean hasMore() {
        return hasMore;
    }
    //endregion

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 48545);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Unchecked cast: the caller chooses T, and a mismatch surfaces only where the result is
        // used.
        return (T) items.get(position);
    }
}
