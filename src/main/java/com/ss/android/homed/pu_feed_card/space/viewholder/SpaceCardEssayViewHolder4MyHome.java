/*
 * Shows one essay card. bind takes the CardInfo at the given position, then sets the divider, the
 * create-time title, the optional right icon and a grid of cover images, and attaches click
 * listeners. Cover, footer and item clicks reach notifyCoverClick and listener.onCardClick, with
 * index 0 for the footer and the item. A right-icon click calls onSectionClick instead. essayData
 * is shared state: bindItem writes it, and every listener reads it when clicked. Each method
 * returns early when its PatchProxy call reports isSupported.
 */
package com.ss.android.homed.pu_feed_card.space.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.circle.adapter.EssayCoverAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.space.adapter.CardActionListener;
import com.ss.android.homed.pu_feed_card.space.model.CardDataSource;
import com.ss.android.homed.pu_feed_card.space.model.CardInfo;
import com.ss.android.image.ImageInfo;

import java.util.List;

public class SpaceCardEssayViewHolder4MyHome extends BaseSpaceCardViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Public so the separate listener classes can read the bound item. It is replaced on every
     * bind.
     */
    public CardInfo essayData;
    private LinearLayout footerLayout;
    private RecyclerView coverList;
    private View divider;
    private TextView titleView;
    private ImageView moreView;
    /**
     * Compared with FollowListAdapter.ConfigBuilder.defaultVersion to decide whether the right
     * icon is shown.
     */
    private int mode = 0;

    // Lets the separate click listener classes reach the private notifyCoverClick.
    static void dispatchCoverClick(SpaceCardEssayViewHolder4MyHome holder, int coverIndex, CardInfo essayData) {
        if (PatchProxy.proxy(new Object[]{holder, coverIndex, essayData}, null, patchRedirect, true, 68435).isSupported) {
            return;
        }
        holder.notifyCoverClick(coverIndex, essayData);
    }

    public SpaceCardEssayViewHolder4MyHome(ViewGroup parent, boolean isDetailPage, int mode, boolean async, int cardType, CardActionListener listener) {
        super(parent, R.layout.homed_pu_cl_cardspace_essay_item_layout_a, cardType, listener);
        this.mode = mode;
        // Must run after super() has inflated itemView, because it looks up the child views there.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 68432).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.title);
        moreView = itemView.findViewById(R.id.right_icon);
        footerLayout = itemView.findViewById(R.id.footer);
        coverList = itemView.findViewById(R.id.essay_cover_list);
        // Stops the cover grid from taking part in nested scrolling, so scroll gestures go to the
        // enclosing list.
        coverList.setNestedScrollingEnabled(false);
        divider = itemView.findViewById(R.id.divider);
    }

    @Override
    public void bind(int startPosition,  CardDataSource dataSource, List<Object> payloads) {
        if(PatchProxy.proxy(new Object[]{startPosition,dataSource,payloads},this,patchRedirect,false,68433).isSupported){
            return;
        }
        bindItem(startPosition, dataSource);
    }

    private void bindItem(int startPosition, CardDataSource dataSource) {
        if(PatchProxy.proxy(new Object[]{startPosition,dataSource},this,patchRedirect,false,68434).isSupported){
            return;
        }
        // The last row has no divider. For example, with a count of 5, position 4 hides it and
        // positions 0 to 3 show it.
        if (startPosition == dataSource.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        essayData = (CardInfo) dataSource.getItem(startPosition);
        // A null item returns here, leaving the title, icon, covers and listeners as an earlier
        // bind set them.
        if (essayData == null) {
            return;
        }
        String text = essayData.getCreateTime();
        if (TextUtils.isEmpty(text)) {
            // INVISIBLE rather than GONE, so the title keeps its space in the layout.
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        }
        // Only in that mode does the icon get a listener. Otherwise the listener is cleared, so a
        // recycled holder does not keep an old one.
        if (mode == FollowListAdapter.ConfigBuilder.defaultVersion) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(new SpaceCardEssayViewHolder4MyHome$1(this));
        } else {
            moreView.setVisibility(View.INVISIBLE);
            moreView.setOnClickListener(null);
        }
        List<ImageInfo> pics = essayData.getImages();
        // With a null or empty image list, the cover grid is hidden.
        if (pics != null) {
            int picCount = pics.size();
            if (picCount != 0) {
                // Four covers use a 2×2 grid. Any other count uses three columns; for example, 5
                // covers fill 3 and then 2, and 1 cover takes a single cell of three.
                int spanCount = 3;
                if (picCount == 4) {
                    spanCount = 2;
                }
                GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), spanCount);
                coverList.setLayoutManager(manager);
                EssayCoverAdapter adapter = new EssayCoverAdapter(itemView.getContext(), essayData.getImageWidth(), pics);
                // The adapter supplies the tapped cover's position, and that becomes the index
                // passed to onCardClick.
                adapter.setItemClickListener(new EssayCoverAdapter.CoverClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onCoverClick(int postion, ImageInfo imageInfor) {
                        if(PatchProxy.proxy(new Object[]{postion, imageInfor}, this, patchRedirect, false, 68423).isSupported){
                            return;
                        }
                        if (listener != null) {
                            dispatchCoverClick(SpaceCardEssayViewHolder4MyHome.this, postion, essayData);
                        }
                    }
                });
                // Passing false asks RecyclerView not to remove and recycle the existing item
                // views when the new adapter replaces the old one.
                coverList.swapAdapter(adapter, false);
                coverList.setVisibility(View.VISIBLE);
            } else {
                coverList.setVisibility(View.GONE);
            }
        } else {
            coverList.setVisibility(View.GONE);
        }
        // Fresh listeners are set on each bind. They read essayData only when clicked, so they
        // always see the holder's current item.
        footerLayout.setOnClickListener(new SpaceCardEssayViewHolder4MyHome$3(this));
        itemView.setOnClickListener(new SpaceCardEssayViewHolder4MyHome$4(this));
    }

    /**
     * Forwards the click to onCardClick only when a listener was given. It is reached through
     * dispatchCoverClick from the listener classes and the cover adapter callback.
     */
    private void notifyCoverClick(int coverIndex, CardInfo essayData) {
        if(PatchProxy.proxy(new Object[]{coverIndex, essayData}, this, patchRedirect, false, 68436).isSupported){
            return;
        }
        if (listener != null) {
            listener.onCardClick(coverIndex, essayData);
        }
    }
}
