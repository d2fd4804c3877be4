/*
 * Holder for the trailing card of the horizontal collection. bind sets the card's height by
 * whether the item is a gallery, then installs a fresh click listener tied to the item list and
 * position. An out-of-range position or a null item leaves the holder untouched.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.CollectionItemList;

import java.util.List;

public class HorizCollectionEndItemViewHolder extends HorizCollectionItemViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout container;

    public HorizCollectionEndItemViewHolder(ViewGroup parent, ChatMessageListener clickListener) {
        super(parent, R.layout.pm_im_collection_item_end_layout, clickListener);
        container = itemView.findViewById(R.id.ll_container);
    }

    @Override
    public void bind(List<CollectionItemList.CollectionItem> list, int position) {
        if (!PatchProxy.proxy(new Object[]{list, new Integer(position)}, this, patchRedirect, false, 45831).isSupported) {
            // For example, with 3 items a position of 3 or -1 returns at once, so any earlier
            // height and listener stay in place.
            if (position < 0 || position >= list.size() || list.get(position) == null) {
                return;
            }

            if (itemView.getLayoutParams() != null) {
                if (list.get(position).isGallery) {
                    // Gallery items get 211dp and all others 238dp, converted to pixels for the
                    // device density.
                    itemView.getLayoutParams().height = (int) DimenUtils.dip2Px(itemView.getContext(), 211.0f);
                } else {
                    itemView.getLayoutParams().height = (int) DimenUtils.dip2Px(itemView.getContext(), 238.0f);
                }
                // Needed so the new height is applied to the already laid-out view.
                itemView.requestLayout();
            }
            // A new listener is created on each bind, so a click reports this bind's list and
            // position rather than an earlier one.
            itemView.setOnClickListener(new HorizCollectionEndItemViewHolder$1(this, list, position));
        }
    }
}
