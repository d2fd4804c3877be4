/*
 * Shows a feed card with a title row that can be hidden, a bottom divider and a horizontal strip
 * of inner cards built from the card's item map. initView finds the views and hides the title row
 * until bindData decides. Each bind sets the divider from the card's place in the feed, shows or
 * hides the title, then replaces the strip's adapter with a new SpecialListAdapter4Home and
 * scrolls back to the start. Payloads are never read, so every bind rebuilds the whole strip.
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
import com.ss.android.homed.pu_feed_card.follow.adapter.SpecialListAdapter4Home;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowSimpleCardData;

import java.util.HashMap;
import java.util.List;

public class FollowCardSpecialGroupViewHolder4Home extends BaseFollowCardViewHolder {

    public static ChangeQuickRedirect redirect;

    private SpecialListAdapter4Home specialAdapter;
    private RecyclerView recyclerView;
    private TextView titleView;
    private View divider;
    private LinearLayout container;

    public FollowCardSpecialGroupViewHolder4Home(ViewGroup parent, boolean isLarge, int fromPage,
                                                 FollowActionListener listener) {
        // isLarge only picks between two layout ids, so both layouts must contain every view id
        // that initView looks up.
        super(parent, isLarge ? 2131493220 : 2131493221, fromPage, listener);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 67514).isSupported) {
            return;
        }
        container = itemView.findViewById(2131297708);
        // Stays hidden until bindData finds a non-empty title.
        container.setVisibility(View.GONE);
        titleView = itemView.findViewById(2131298362);
        recyclerView = itemView.findViewById(2131298179);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // With prefetch on, up to four inner items can be laid out early when the outer list
        // brings this strip into view.
        layoutManager.setInitialPrefetchItemCount(4);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        divider = itemView.findViewById(2131297703);
    }

    @Override
    public void bindData(int position, FollowFeedList list, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), list, payloads}, this, redirect, false, 67515).isSupported) {
            return;
        }
        // The item must be a non-null FollowSimpleCardData; nothing here guards the cast or the
        // getTitle call.
        FollowSimpleCardData data = (FollowSimpleCardData) list.getItem(position);
        // Only the last feed item drops its divider: with a count of 10, position 9 hides it and
        // positions 0 to 8 show it.
        if (position == list.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // An empty title hides the row again, so a recycled holder does not keep showing an
        // earlier title.
        if (!TextUtils.isEmpty(data.getTitle())) {
            container.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
        } else {
            container.setVisibility(View.GONE);
        }
        HashMap<Integer, FollowSimpleCardData> simpleLinkMap = data.getItemMap();

        // A new adapter is set on every bind, and scrolling to 0 clears the horizontal offset a
        // recycled holder would otherwise keep.
        specialAdapter = new SpecialListAdapter4Home(itemView.getContext(), (HashMap) simpleLinkMap, adapter);
        recyclerView.setAdapter(specialAdapter);
        recyclerView.scrollToPosition(0);
    }
}
