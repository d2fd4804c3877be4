/*
 * Compact topic row. bindData casts the provider's item to TopicItemData, then either binds
 * everything or, for a "follow" payload, refreshes only the visiting-count text. A full bind shows
 * the article line prefixed by the user name, the topic title, the commenters' avatars and a click
 * listener that reports the item. It then reuses bindFollow for the count.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.topic.source.TaskItemProvider;
import com.ss.android.homed.pu_feed_card.topic.source.TopicListProvider.TopicItemData;
import com.evsaria.android.uikit.view.AvatarGroupView;

import java.util.List;

/**
 * 简版话题列表class
 */
public class TopicListSimpleViewHolder extends TopicBaseListViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;


    private TextView contentView;
    private TextView nameView;
    private AvatarGroupView avatarGroup;
    private TextView followView;

    protected TopicListSimpleViewHolder() {
        super(null,0,0,null);
    }

    @Override
    public void bindData(TaskItemProvider provider, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[] { provider, new Integer(position), payloads }, this, changeQuickRedirect, false, 68719).isSupported) {
            return;
        }

        // The provider must be non-null here, and the item at this position must be a
        // TopicItemData for the cast to succeed.
        TopicItemData topicItemData = (TopicItemData) provider.getItem(position);
        // An empty payload list means a full rebind. A non-empty one is a partial update, and only
        // its first entry is checked.
        if (payloads.isEmpty()) {
            bindSimpleData(topicItemData);

        } else {
            // The entries are read as Strings. A first entry equal to "follow" refreshes only the
            // count; any other string leaves the row unchanged.
            List<String> stringList = (List) payloads;
            if (TextUtils.equals(stringList.get(0), "follow")) {
                bindFollow(topicItemData);
            }
        }
    }


    /**
     * 绑定详情数据
     */
    private void bindSimpleData(TopicItemData topicItem) {
        if (PatchProxy.proxy(new Object[] { topicItem }, this, changeQuickRedirect, false, 68721).isSupported) {
            return;
        }
        if (topicItem == null) {
            return;

        }

        // TextUtils.isEmpty treats both null and "" as empty. The VISIBLE branch matters because a
        // recycled row may have been hidden before.
        if (TextUtils.isEmpty(topicItem.articleTitle)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            String contentStr = topicItem.articleTitle;
            // Example: userName "Designer" with articleTitle "Tiles" gives "Designer：Tiles" (a
            // full-width colon); with no user name, just "Tiles".
            if (!TextUtils.isEmpty(topicItem.userName)) {
                contentStr = topicItem.userName + "：" + topicItem.articleTitle;
            }
            contentView.setText(contentStr);

        }
        nameView.setText(topicItem.title);
        // A null avatar list skips setAvatars, so the group keeps whatever avatars it last showed.
        if(topicItem.commentUserAvatars != null) {
            avatarGroup.setAvatars(topicItem.commentUserAvatars);
        }
        itemView.setOnClickListener(new TopicListSimpleViewHolder$1(this,topicItem));
        // The full bind ends with the same count text that a "follow" payload refreshes on its
        // own.
        bindFollow(topicItem);

    }

    private void bindFollow(TopicItemData topicItem) {

        if (PatchProxy.proxy(new Object[] { topicItem }, this, changeQuickRedirect, false, 68720).isSupported) {
            return;
        }

        if (topicItem == null) {
            return;

        }

        followView.setText(topicItem.visitingCountText);
    }
}
