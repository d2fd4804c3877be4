/*
 * Maps a numeric card type to one view holder class, passing the same parent, night flag, item
 * view type and listener to each constructor. Several types share one holder class, and any
 * unmatched type yields null. PatchProxy may return a result before any mapping runs.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;

public class MessageInteractionViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessageInteractionViewHolderFactory() {
    }

    public static BaseMessageCardViewHolder4Home createViewHolderByType(boolean isNight, int cardType, ViewGroup parent, int itemViewType, MessageActionListener listener) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isNight ? (byte) 1 : (byte) 0), new Integer(cardType), parent, new Integer(itemViewType), listener}, null, changeQuickRedirect, true, 49045);
        if (proxy.isSupported) {
            return (BaseMessageCardViewHolder4Home) proxy.result;
        }
        // 1001 and 1013 both skip this whole branch and reach the final else, which builds
        // MessageLikeWorkViewHolder4Mc.
        if (cardType != 1001 && cardType != 1013) {
            if (cardType == 1002) {
                return new MessageLikeCommentViewHolder4McNew(parent, isNight, itemViewType, listener);
            } else if (cardType != 1003 && cardType != 1014) {
                if (cardType == 1004) {
                    return new MessageCollectImageViewHolder4Mc(parent, isNight, itemViewType, listener);
                } else if (cardType != 1005 && cardType != 1015 && cardType != 1016) {
                    if (cardType == 1006) {
                        return new MessageReplyCommentViewHolder4McNew(parent, isNight, itemViewType, listener);
                    } else if (cardType == 1007) {
                        return new MessageFollowViewHolder4Mc(parent, isNight, itemViewType, listener);
                    } else if (cardType == 1008) {
                        return new MessageAtPersonInArticleViewHolder4McNew(parent, isNight, itemViewType, listener);
                    } else if (cardType == 1009) {
                        return new MessageAtPersonInCommentViewHolder4McNew(parent, isNight, itemViewType, listener);
                    } else if (cardType == 1010) {
                        return new MessageAtPersonInSecondaryCommentViewHolder4McNew(parent, isNight, itemViewType, listener);
                    } else {
                        // Only 1011 and 1012 reach MessageAtAcceptShareFavorViewHolder4Mc; any
                        // other remaining value, such as 1017 or 0, returns null.
                        return cardType != 1011 && cardType != 1012 ? null : new MessageAtAcceptShareFavorViewHolder4Mc(parent, isNight, itemViewType, listener);
                    }
                } else {
                    return new MessageCommentViewHolder4Mc(parent, isNight, itemViewType, listener);
                }
            } else {
                return new MessageCollectWorkViewHolder4Mc(parent, isNight, itemViewType, listener);
            }
        } else {
            return new MessageLikeWorkViewHolder4Mc(parent, isNight, itemViewType, listener);
        }
    }
}
