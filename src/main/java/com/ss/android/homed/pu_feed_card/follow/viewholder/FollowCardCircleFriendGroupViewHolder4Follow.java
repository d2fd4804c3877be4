/*
 * Shows a feed card made of a title and a horizontal strip of inner cards, and logs each inner
 * card once it scrolls into view. The constructor passes a layout id to the base class and then
 * initView looks up the title and list views, so bindData relies on both having run. A bind
 * without payloads builds a fresh CircleFriendListAdapter4Follow from the card's item map and
 * attaches an ExposureTracker whose listener reports through the inherited adapter. A bind with
 * payloads only re-notifies the adapter already in place. Any Throwable thrown while binding is
 * caught and dropped.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.circle.ExposureTracker;
import com.ss.android.homed.pu_feed_card.follow.adapter.CircleFriendListAdapter4Follow;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowImageCardData;

import java.util.HashMap;
import java.util.List;

public class FollowCardCircleFriendGroupViewHolder4Follow extends BaseFollowCardViewHolder {

    public static ChangeQuickRedirect redirect;

    /**
     * Stays null until the first bind without payloads, so a payload bind on a holder that was
     * never fully bound updates nothing.
     */
    private CircleFriendListAdapter4Follow friendListAdapter;
    private RecyclerView recyclerView;
    private TextView titleView;

    public FollowCardCircleFriendGroupViewHolder4Follow(ViewGroup parent, boolean isLarge, int fromPage,
                                                        FollowActionListener listener) {
        super(parent, 2131493211, fromPage, listener);
        // Runs after super because it reads itemView, which the base constructor sets up.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, redirect, false, 67512).isSupported) {
            return;
        }
        titleView = itemView.findViewById(2131298921);
        recyclerView = itemView.findViewById(2131296550);
        // Turns off nested scrolling for the inner horizontal list, which sits inside the outer
        // feed list.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void bindData(int position, FollowFeedList list, List<Object> payloads) {
        // When PatchProxy reports the call as supported, the whole bind is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(position), list, payloads}, this, redirect, false, 67513).isSupported) {
            return;
        }
        try {
            // A wrong item type fails this cast, and the catch below swallows the failure, leaving
            // the views as they were.
            FollowImageCardData data = (FollowImageCardData) list.getItem(position);
            if (data == null) {
                return;
            }
            String title = data.getTitle();
            // An empty title clears the earlier text, so a recycled holder does not show the
            // title of a previous card.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText("");
            }

            // A partial bind: every inner item is notified with the "follow" payload. For example,
            // with 5 inner items notifyItemChanged runs for indexes 0 to 4, and the item map and
            // the tracker are left as they are.
            if (payloads != null && payloads.size() != 0) {
                if (payloads != null && friendListAdapter != null) {
                    for (int i = 0; i < friendListAdapter.getItemCount(); i++) {
                        friendListAdapter.notifyItemChanged(i, "follow");
                    }
                }
            } else {
                // A full bind: the map is final because the exposure listener below reads it after
                // bindData has returned.
                final HashMap<Integer, FollowImageCardData> circleMap = data.getItemMap();
                friendListAdapter = new CircleFriendListAdapter4Follow(itemView.getContext(), (HashMap) circleMap, adapter);
                recyclerView.setAdapter(friendListAdapter);
                recyclerView.scrollToPosition(0);
                // Each full bind creates and attaches a new tracker to the same RecyclerView.
                ExposureTracker tracker = new ExposureTracker();
                tracker.attachRecyclerView(recyclerView);
                // logs each recommended card once it becomes visible
                tracker.setListener(new ExposureTracker.ExposureListener() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void onItemVisible(int index) {
                        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, redirect, false, 67511).isSupported) {
                            return;
                        }
                        // The visible index is used directly as a map key. With keys 0 to 2, index
                        // 3 fails the size check, and a missing key fails the null check, so
                        // nothing is logged for it.
                        if (adapter != null && circleMap != null && index < circleMap.size() && circleMap.get(index) != null) {
                            ILogParams params = LogParams.create();
                            params.put("sub_id", "homed_follow");
                            params.put("group_id", circleMap.get(index).getGroupId());
                            params.put("enter_from", "be_null");
                            params.put("log_pb", circleMap.get(index).getLogPb());
                            params.put("tab_name", "other");
                            params.put("from_gid", "be_null");
                            params.put("feed_type", "26");
                            params.put("extra_params", "recommend_user_card");
                            // The exposure event goes out through the adapter inherited from the
                            // base holder, which is checked for null above.
                            adapter.reportLogParams(params);
                        }
                    }

                    @Override
                    public void onItemInvisible(int index) {

                    }
                });
            }
        } catch (Throwable e) {

        }
    }
}
