package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.card.DefaultFeedItem;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;

import java.util.List;

/**
 * A card that shows only a diary title; titleView is never assigned here, so it must be set before
 * binding.
 */
public class FollowCardDiaryTitleViewHolder4Diary extends BaseFollowCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;

    protected FollowCardDiaryTitleViewHolder4Diary() {
        // The super constructor receives null and zeros; nothing in this class supplies a real
        // parent view.
        super(null, 0, 0, null);
    }

    @Override // com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder
    public void bindData(int position, FollowFeedList followFeedList, List<Object> payloads) {
        // A patch, when present, takes over and the title is left unbound.
        if (!PatchProxy.proxy(new Object[]{new Integer(position), followFeedList, payloads}, this, changeQuickRedirect, false, 67588).isSupported) {
            bindTitle(position, followFeedList);
        }
    }

    private void bindTitle(int position, FollowFeedList followFeedList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), followFeedList}, this, changeQuickRedirect, false, 67589).isSupported) {
            // The cast throws if the item at position is not a DefaultFeedItem; a null item is skipped.
            DefaultFeedItem defaultFeedItem = (DefaultFeedItem) followFeedList.getItem(position);
            if (defaultFeedItem != null) {
                String title = defaultFeedItem.getTitle();
                // A null or empty title clears the previous text, so a recycled holder
                // does not keep an old title.
                if (!TextUtils.isEmpty(title)) {
                    this.titleView.setText(title);
                } else {
                    this.titleView.setText("");
                }
            }
        }
    }
}
