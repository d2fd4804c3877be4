/*
 * Click listener for the follow icon. It asks the owner's adapter to follow the owner's current
 * item and hands over a callback from createFollowCallback that carries only the follow icon view.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

class FollowIconClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ImageView followIcon;
    final FollowCardVideoViewHolder4Person owner;


    FollowIconClickListener(FollowCardVideoViewHolder4Person owner, ImageView followIcon) {
        this.owner = owner;
        this.followIcon = followIcon;
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,68236).isSupported){
            return;
        }
        if(owner.adapter != null){
            // The callback keeps the icon in its followImage slot, while its digg, extra and text
            // slots stay null.
            owner.adapter.follow(owner.item,
                    owner.createFollowCallback(owner.item,
                            null,
                            null,
                            null,
                            null,
                            followIcon,
                            null));
        }
    }
}
