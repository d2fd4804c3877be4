/*
 * Picks a message-card view holder by scene: only the MESSAGE_CENTER scene is handled, by
 * delegating to MessageInteractionViewHolderFactory with a night flag derived from the style
 * string, after PatchProxy gets first chance to return a result.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;

public class MessageCardViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessageCardViewHolderFactory() {
    }

    public static BaseMessageCardViewHolder4Home createViewHolder(String scene, String style, int cardType, ViewGroup parent, int itemViewType, MessageActionListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scene, style, new Integer(cardType), parent, new Integer(itemViewType), listener}, null, changeQuickRedirect, true, 49044);
        if (proxy.isSupported) {
            return (BaseMessageCardViewHolder4Home) proxy.result;
        }
        BaseMessageCardViewHolder4Home viewHolder = null;
        // isNight is true only when style equals "dark"; a null or any other style gives false.
        boolean isNight = TextUtils.equals(style, "dark");
        if (TextUtils.equals("MESSAGE_CENTER", scene)) {
            viewHolder = MessageInteractionViewHolderFactory.createViewHolderByType(isNight, cardType, parent, itemViewType, listener);
        }
        // Any other scene, including null, leaves viewHolder null, and the delegate can also
        // return null, so callers must handle a missing holder.
        return viewHolder;
    }

}
