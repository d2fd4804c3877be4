/*
 * Click listener for the clickable label span that bindCommentContent puts before the content
 * text. It forwards the item's label URL to the adapter's onLinkClick with a null first argument
 * and 1 as the last, but only when the URL is non-empty.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

class LinkClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FollowCardVideoViewHolder4Person owner;

    LinkClickListener(FollowCardVideoViewHolder4Person owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,68244).isSupported){
            return;
        }
        if(owner.adapter != null && !TextUtils.isEmpty(owner.item.getLabelUrl())){
            owner.adapter.onLinkClick(null,owner.item.getLabelUrl(),1);
        }
    }
}
