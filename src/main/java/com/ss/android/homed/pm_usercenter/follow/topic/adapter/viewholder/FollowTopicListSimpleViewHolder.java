/*
 * Shows one followed topic as a row with a cover image, title, article-count label, follower-count
 * label and follow button. bind looks up the row's TopicItem in the model. A full bind fills every
 * view and sets the row click listener, while a bind with any payload refreshes only the follower
 * label and the button. Both paths attach a fresh follow-button listener holding the current item,
 * and clicks reach the TopicActionListener given at construction.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.TopicActionListener;
import com.evsaria.android.uikit.image.FrescoImageLoader;

import java.util.List;

public class FollowTopicListSimpleViewHolder extends FollowTopicListViewHolder {
    public static ChangeQuickRedirect redirector;
    private TextView articleCountView;
    private TextView followButton;
    private TextView followCountView;
    private SimpleDraweeView coverView;
    private TextView titleView;

    private void bindFollowState(final FollowTopicModel.TopicItem topicItem) {
        if (!PatchProxy.proxy(new Object[]{topicItem}, this, redirector, false, 55454).isSupported) {
            this.followCountView.setText(topicItem.followText);
            // The button's selected state and its text both follow userFollow.
            this.followButton.setSelected(topicItem.userFollow);
            this.followButton.setText(topicItem.userFollow ? "已关注" : "+ 关注");
            // A new listener is attached on each call, so a recycled holder reports its current
            // item and not one from an earlier bind.
            this.followButton.setOnClickListener(new FollowTopicListSimpleViewHolder$2(this, topicItem));
        }
    }

    public FollowTopicListSimpleViewHolder(ViewGroup parent, int screenWidth, TopicActionListener topicActionListener) {
        // The base class inflates the layout into the parent.
        super(parent, 2131493718, screenWidth, topicActionListener);
        // Views are looked up once here, so binding does no searching.
        bindViews();
    }

    private void bindViews() {
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 55453).isSupported) {
            this.coverView = (SimpleDraweeView) this.itemView.findViewById(2131296927);
            this.titleView = (TextView) this.itemView.findViewById(2131298921);
            this.articleCountView = (TextView) this.itemView.findViewById(2131298321);
            this.followCountView = (TextView) this.itemView.findViewById(2131298543);
            this.followButton = (TextView) this.itemView.findViewById(2131298542);
        }
    }

    @Override // com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder.FollowTopicListViewHolder
    public void bind(FollowTopicModel followTopicModel, int i, List<Object> list) {
        if (!PatchProxy.proxy(new Object[]{followTopicModel, new Integer(i), list}, this, redirector, false, 55456).isSupported) {
            FollowTopicModel.TopicItem item = followTopicModel.getItem(i);
            // Payload contents are not inspected: any non-empty list means a follow-state-only
            // refresh.
            if (list.isEmpty()) {
                bindInfo(item);
            } else {
                bindFollowState(item);
            }
        }
    }

    private void bindInfo(final FollowTopicModel.TopicItem topicItem) {
        if (!PatchProxy.proxy(new Object[]{topicItem}, this, redirector, false, 55455).isSupported) {
            FrescoImageLoader.displayImage(this.coverView, topicItem.cover);
            this.titleView.setText(topicItem.title);
            this.articleCountView.setText(topicItem.articleText);
            // A full bind also runs the follow-state path, so both kinds of bind leave the button
            // in the same state.
            bindFollowState(topicItem);
            // The row click listener is set only on a full bind, and a follow-only bind keeps the
            // one from the last full bind.
            this.itemView.setOnClickListener(new FollowTopicListSimpleViewHolder$1(this, topicItem));
        }
    }
}
