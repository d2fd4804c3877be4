/*
 * Click listener on the whole card view. When the owner has an adapter, it routes the click
 * through the owner's unfollowWithCallback with the current item and the digg icon and count views
 * given at construction.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

class ItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FollowCardVideoViewHolder4Person owner;
    final ImageView diggImage;
    final TextView diggTextView;

    /**
     * diggImage and diggTextView are the holder's own views, passed in by bindItem so the
     * resulting callback can update the digg count and icon.
     */
    ItemClickListener(FollowCardVideoViewHolder4Person owner, ImageView diggImage, TextView diggTextView) {
        this.owner = owner;
        this.diggImage = diggImage;
        this.diggTextView = diggTextView;
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,68239).isSupported){
            return;
        }
        if(owner.adapter != null){
            owner.unfollowWithCallback(owner.item,diggImage,diggTextView,null,null);
        }
    }
}
