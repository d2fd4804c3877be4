/*
 * Click listener on the topic name, which bindItem shows only when the item has a topic. It passes
 * the owner holder's current item to the adapter's onTopicClick when an adapter is set.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

class TopicTextClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final FollowCardVideoViewHolder4Person owner;

    TopicTextClickListener(FollowCardVideoViewHolder4Person owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,68232).isSupported){
            return;
        }
        if(owner.adapter != null){
            owner.adapter.onTopicClick(owner.item);
        }
    }
}
