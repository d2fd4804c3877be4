/*
 * Card holder that inflates a fixed layout, finds its six views once, and on each bind fills them
 * from the MessageItem at the given position. Binding also installs a new click listener on the
 * container, which logs an event through the shared listener. When the provider or the item is
 * null nothing is touched, so the views keep what an earlier bind left.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.listener.MessageActionListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;
import android.view.View;

public class MessageAtAcceptShareFavorViewHolder4Mc extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect patchRedirect;
    private RelativeLayout container;
    private SuperAvatarView avatarView;
    private TextView nameView;
    private TextView subtitleView;
    private TextView infoView;
    private TextView footerView;

    public MessageAtAcceptShareFavorViewHolder4Mc(ViewGroup parent, boolean isHome, int viewType, MessageActionListener listener) {
        super(parent, 2131493839, viewType, listener);
        // Runs after super because the lookups search itemView, which the base constructor
        // inflates.
        this.initViews();
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48914).isSupported) {
            this.container = this.itemView.findViewById(R.id.item_container);
            this.avatarView = this.itemView.findViewById(R.id.avatar_view);
            this.nameView = this.itemView.findViewById(R.id.name_view);
            this.subtitleView = this.itemView.findViewById(R.id.subtitle_view);
            this.infoView = this.itemView.findViewById(R.id.info_view);
            this.footerView = this.itemView.findViewById(R.id.footer_view);
        }
    }

    @Override
    public void bindData(int position, ItemProvider items, List<Object> payloads) {
        if (!PatchProxy.proxy(new Object[]{position, items, payloads}, this, patchRedirect, false, 48915).isSupported) {
            if (items != null) {
                // The cast assumes the provider holds a MessageItem at this position; any other
                // type throws ClassCastException.
                MessageItem item = (MessageItem) items.getItem(position);
                if (item != null) {
                    // A null avatar or vip avatar leaves the image from an earlier bind in place,
                    // since holders are recycled across rows.
                    if (item.getAvatar() != null) {
                        this.avatarView.setAvatarImage(item.getAvatar().mUri);
                    }

                    if (item.getVipAvatar() != null) {
                        this.avatarView.setVipImage(item.getVipAvatar().mUri);
                    }

                    String name = item.getName();
                    // An empty name clears the old name.
                    if (!TextUtils.isEmpty(name)) {
                        this.nameView.setText(name);
                    } else {
                        this.nameView.setText("");
                    }

                    this.subtitleView.setText(item.getSubtitle());
                    this.subtitleView.setVisibility(View.GONE);
                    this.infoView.setText(item.getInfo());
                    this.footerView.setText(item.getContent());
                    // A new listener is made on each bind and replaces the old one; it carries
                    // only this holder, not the item, so its click doesn't depend on which item
                    // was bound.
                    this.container.setOnClickListener(new MessageAtAcceptShareFavorViewHolder4Mc$1(this));
                }
            }
        }
    }
}
