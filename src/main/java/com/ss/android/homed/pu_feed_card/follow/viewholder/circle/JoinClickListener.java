/*
 * Click listener that bindFollowState attaches to the join button after a join payload refresh. It
 * passes the bound position and the owner's current item to the adapter's onJoinClick, and skips
 * the call when either the adapter or the item is null.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

class JoinClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FollowCardVideoViewHolder4Person owner;
    final int position;

    JoinClickListener(FollowCardVideoViewHolder4Person owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,68249).isSupported){
            return;
        }
        if(owner.adapter != null && owner.item != null){
            owner.adapter.onJoinClick(position,owner.item);
        }
    }
}
