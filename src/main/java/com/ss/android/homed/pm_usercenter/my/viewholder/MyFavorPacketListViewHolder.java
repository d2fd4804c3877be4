/*
 * Row of the "my" page that shows one favor packet list: a header, a title, a horizontal strip of
 * packets and a share-or-action button area. The constructor stores the action listener and then
 * builds the views once in initView. bindData is run for every bind; it takes the
 * UIFavorPacketList at the given position, sets the button area from its FavoritesListDetail and
 * FavorButton, feeds the list to the horizontal adapter, and scrolls the strip back to its start.
 * Clicks go through the listener classes $1 to $3, which read the public actionListener when
 * clicked.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorButton;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavoritesListDetail;
import com.ss.android.homed.pm_usercenter.favorpacket.view.ShareFavorAvatarView;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;
import com.ss.android.homed.pm_usercenter.my.adapter.HorizontalFavorPacketListAdapter;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;
import com.ss.android.homed.pm_usercenter.my.datahelper.UIFavorPacketList;

public class MyFavorPacketListViewHolder extends BaseMyViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Screen width in pixels, read once in initView and used with reservedWidth to cap the button
     * description width.
     */
    private int screenWidth;
    private int reservedWidth;
    private int itemSpace;
    /**
     * Public so the click listener classes can read it at click time; also handed to the
     * horizontal adapter in initView.
     */
    public FavorActionListener actionListener;
    private ImageView iconView;
    private FrameLayout headerContainer;
    private TextView titleView;
    private RecyclerView recyclerView;
    private HorizontalFavorPacketListAdapter favorPacketAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout favorButtonLayout;
    private MyPageDataHelper dataProvider;
    private TextView buttonTextView;
    private TextView buttonDescView;
    private ImageView shareIconView;
    private ShareFavorAvatarView avatarView;

    public MyFavorPacketListViewHolder(ViewGroup parent, int layoutId, FavorActionListener actionListener) {
        super(parent, 2131493614, layoutId, actionListener);
        // Must be assigned before initView, because initView passes actionListener to the
        // horizontal adapter.
        this.actionListener = actionListener;
        initView();
    }

    /**
     * Adds fixed gaps around strip items, with the left gap left out for the first item, so gaps
     * fall only between items.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;

        int leftSpace;
        int topSpace;
        int rightSpace;
        int bottomSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 57183).isSupported) {
                return;
            }
            // The base call clears outRect, so the left edge stays 0 for the item at adapter
            // position 0 or when parent is null.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = topSpace;
            outRect.right = rightSpace;
            outRect.bottom = bottomSpace;
            // Example with itemSpace 24px: item 0 has left 0, items 1, 2 and later have left 24;
            // top, right and bottom are 0 as set in initView.
            if (parent == null || parent.getChildAdapterPosition(view) == 0) {
                return;
            }
            outRect.left = leftSpace;
        }

        public SpaceItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
            this.leftSpace = leftSpace;
            this.topSpace = topSpace;
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;
        }
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57184).isSupported) {
            return;
        }
        // Pixel sizes depend on screen density; at density 3, 200dp gives 600px and 8dp gives
        // 24px.
        screenWidth = DimenUtils.getScreenWidth(this.itemView.getContext());
        reservedWidth = (int) DimenUtils.dip2Px(this.itemView.getContext(), 200.0f);
        itemSpace = (int) DimenUtils.dip2Px(this.itemView.getContext(), 8.0f);
        iconView = itemView.findViewById(R.id.mine_favor_packet_icon_iv);
        headerContainer = itemView.findViewById(R.id.header_container);
        titleView = itemView.findViewById(R.id.mine_favor_packet_title_tv);
        recyclerView = itemView.findViewById(R.id.mine_favor_packet_recyclerview_rv);
        layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Only a left gap of itemSpace between items; no top, right or bottom space.
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemSpace, 0, 0, 0));
        // dataProvider is still unset at this point, since it is only assigned in bindData.
        favorPacketAdapter = new HorizontalFavorPacketListAdapter(dataProvider, itemView.getContext(), actionListener);
        recyclerView.setAdapter(favorPacketAdapter);

        favorButtonLayout = itemView.findViewById(R.id.mine_favor_packet_share_layout);
        // The button area starts hidden, and bindData hides it again in both of its branches.
        favorButtonLayout.setVisibility(View.GONE);

        buttonTextView = itemView.findViewById(R.id.favor_packet_button_txt_tv);
        buttonDescView = itemView.findViewById(R.id.favor_packet_button_subtitle_tv);
        // Caps the description at screen width minus 200dp; on a 1080px screen at density 3 that
        // is 1080 - 600 = 480px.
        buttonDescView.setMaxWidth(screenWidth - reservedWidth);
        buttonDescView.setVisibility(View.GONE);

        shareIconView = itemView.findViewById(R.id.mine_favor_packet_share_icon_iv);
        avatarView = itemView.findViewById(R.id.favor_packet_avatar_view);
        avatarView.setChildClickable(false);
        favorButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindData(int position, MyPageDataHelper dataHelper) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataHelper}, this, changeQuickRedirect, false, 57186).isSupported) {
            return;
        }
        // A null helper or a null item returns early, leaving the views as the previous bind set
        // them.
        if (dataHelper == null) return;
        dataProvider = dataHelper;
        UIFavorPacketList list = (UIFavorPacketList) dataHelper.getItem(position);
        if (list == null) return;

        // Reset on every bind because holders are reused; only a non-empty button description
        // makes it visible again below.
        buttonDescView.setVisibility(View.GONE);

        FavoritesListDetail detail = list.getFavoritesListDetail();
        if (detail != null) {
            // Shared lists hide the button area and avatar view; avatars are set only when both
            // the sender and receiver avatars are non-empty.
            if (detail.isHasShared()) {
                favorButtonLayout.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(detail.getFromUserAvatar()) && !TextUtils.isEmpty(detail.getToUserAvatar())) {
                    // Avatars and user ids are paired by index: sender first, receiver second.
                    String[] avatars = {detail.getFromUserAvatar(), detail.getToUserAvatar()};
                    String[] userIds = {detail.getFromUserId(), detail.getToUserId()};
                    avatarView.setAvatars(avatars, userIds);
                    avatarView.setChildClickable(false);
                }
            } else {
                favorButtonLayout.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                FavorButton favorButton = list.getFavorButton();
                if (favorButton != null) {
                    // Empty button words keep whatever text the view already had.
                    if (!TextUtils.isEmpty(favorButton.getButtonWord())) {
                        buttonTextView.setText(favorButton.getButtonWord());
                    }
                    if (!TextUtils.isEmpty(favorButton.getButtonDesc())) {
                        buttonDescView.setVisibility(View.VISIBLE);
                        buttonDescView.setText(favorButton.getButtonDesc());
                    } else {
                        buttonDescView.setVisibility(View.GONE);
                    }
                    // A new listener is made on every bind, so it always acts on the current
                    // button and list, not on those of an earlier bind.
                    favorButtonLayout.setOnClickListener(new MyFavorPacketListViewHolder$1(this, favorButton, list));
                }
            }
        }

        favorPacketAdapter.setFavorPacketList(list);
        favorPacketAdapter.notifyDataSetChanged();
        // With position 0 this always ends in scrollToPosition(0), even when no item is visible
        // and both positions are -1.
        scrollToPositionVisible(layoutManager, recyclerView, 0);

        // Header and title both get listeners that open the list's scheme URL.
        headerContainer.setOnClickListener(new MyFavorPacketListViewHolder$2(this, list));

        titleView.setOnClickListener(new MyFavorPacketListViewHolder$3(this, list));
    }


    /**
     * Brings position into view: outside the visible range it jumps with scrollToPosition, inside
     * it scrolls by the target child's top offset.
     */
    public static void scrollToPositionVisible(LinearLayoutManager extensionLayoutManager, RecyclerView recycleView, int position) {
        if (PatchProxy.proxy(new Object[]{extensionLayoutManager, recycleView, new Integer(position)}, null, changeQuickRedirect, true, 57185).isSupported) {
            return;
        }
        // Null arguments or a negative position do nothing.
        if (extensionLayoutManager == null || recycleView == null || position < 0) {
            return;
        }
        int firstVisiblePosition = extensionLayoutManager.findFirstVisibleItemPosition();//屏幕中第一个可见的item位置
        int lastVisiblePosition = extensionLayoutManager.findLastVisibleItemPosition();//屏幕中最后一个可见的item位置
        // Example: with visible positions 3 to 7, position 2 jumps directly, position 9 jumps
        // directly, and position 5 uses child index 5 - 3 = 2.
        if (position <= firstVisiblePosition) {
            //item在屏幕上面
            recycleView.scrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            //item在屏幕中间
            int topItemPosition = position - firstVisiblePosition;
            // Child views are indexed from the first laid-out item; if no child sits at the
            // computed index, the method does nothing.
            if (recycleView.getChildAt(topItemPosition) == null) return;
            int top = recycleView.getChildAt(topItemPosition).getTop();
            recycleView.scrollBy(0, top);
        } else {
            //item在屏幕下面
            recycleView.scrollToPosition(position);
        }
    }
}
