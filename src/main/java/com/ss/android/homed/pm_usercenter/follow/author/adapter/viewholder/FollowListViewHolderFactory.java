/*
 * Maps an item type to its row holder. Type 1 is the only type that builds a holder, a
 * FollowListUserViewHolder, and the view type and listener are passed to it unchanged.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.FollowListListener;

public class FollowListViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 对应  holder
     *
     * @param itemType  item  类型，对应 item 的样式
     */
    public static FollowListViewHolder create(int itemType, ViewGroup viewGroup, int viewType, FollowListListener adapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemType, viewGroup, viewType, adapter}, null, changeQuickRedirect, true, 55260);
        if (proxyResult.isSupported) {
            return (FollowListViewHolder) proxyResult.result;
        }

        switch (itemType) {
            case 1:
                return new FollowListUserViewHolder(viewGroup, viewType, adapter);
            // Any other item type returns null, so callers must not pass an unknown type to code
            // that binds the result.
            default:
                return null;
        }
    }
}
