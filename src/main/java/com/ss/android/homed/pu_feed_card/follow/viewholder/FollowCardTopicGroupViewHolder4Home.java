/*
 * Shows a topic group feed card with a title row that can be hidden, a divider and a horizontal
 * strip of topic items. initView finds the views and hides the title row until it is bound. Each
 * bind hides the divider only for the last feed item, shows or hides the title, and replaces the
 * strip's adapter with a new TopicListAdapter4Home built from the card's item map. Payloads are
 * never read, so every bind rebuilds the whole strip.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.TopicListAdapter4Home;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowTagCardData;

import java.util.HashMap;
import java.util.List;

public class FollowCardTopicGroupViewHolder4Home extends BaseFollowCardViewHolder {

    public static ChangeQuickRedirect redirect;

    private TopicListAdapter4Home topicAdapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    private View divider;
    private LinearLayout container;

    public FollowCardTopicGroupViewHolder4Home(ViewGroup parent, boolean isLarge, int fromPage,
                                               FollowActionListener listener) {
        // isLarge only picks between two layout ids, and both must contain the view ids used in
        // initView.
        super(parent, isLarge ? 2131493226 : 2131493227, fromPage, listener);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 67585).isSupported) {
            return;
        }
        container = itemView.findViewById(2131297708);
        // Hidden until bindData finds a non-empty title.
        container.setVisibility(View.GONE);
        titleView = itemView.findViewById(2131298362);
        recyclerView = itemView.findViewById(2131299028);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // Lets up to four inner items be prefetched when the outer list brings this strip into
        // view.
        layoutManager.setInitialPrefetchItemCount(4);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        divider = itemView.findViewById(2131297703);
    }

    @Override
    public void bindData(int position, FollowFeedList list, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), list, payloads}, this, redirect, false, 67586).isSupported) {
            return;
        }
        // The item must be a non-null FollowTagCardData, because getTitle and getItemMap are
        // called without a check.
        FollowTagCardData data = (FollowTagCardData) list.getItem(position);
        // With a count of 4, only position 3 hides the divider.
        if (position == list.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // An empty title hides the row again, so an earlier title cannot remain visible.
        if (!TextUtils.isEmpty(data.getTitle())) {
            container.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
        } else {
            container.setVisibility(View.GONE);
        }
        HashMap<Integer, FollowTagCardData> tagLinkMap = data.getItemMap();

        // A new adapter on every bind replaces the one from the last card this holder showed, and
        // scrolling to 0 resets the horizontal offset.
        topicAdapter = new TopicListAdapter4Home(itemView.getContext(), (HashMap) tagLinkMap, adapter);
        recyclerView.setAdapter(topicAdapter);
        recyclerView.scrollToPosition(0);
    }
}
