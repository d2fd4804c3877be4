/*
 * Text-only card that SystemMessageViewHolderCreator builds for data types 3002 and 3003. It
 * caches the title, content, time and badge views once. bind writes the item's description,
 * summary and author into them, shows the badge only when the item has a time value, and then
 * passes the item to the SettingListener.
 */
package com.ss.android.homed.pm_message.viewholder.systempage;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.listener.SettingListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.system.SystemMessageItem2;

/**
 * 纯文本的系统消息卡片
 */
public class SystemTextMessageViewHolder4Mc extends BaseMessageCardViewHolder4System {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout container;
    private TextView title, content, time, badge;

    public SystemTextMessageViewHolder4Mc(ViewGroup parent, boolean isDark, int position, SettingListener adapter) {
        super(parent, 2131493888, position, adapter);

        initViews();
    }

    private void initViews() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 49222);
        if (result.isSupported) return;

        container = (LinearLayout) itemView.findViewById(R.id.message_system_item_4mc_content_layout);
        title = (TextView) itemView.findViewById(R.id.message_system_item_4mc_text_title);
        content = (TextView) itemView.findViewById(R.id.message_system_item_4mc_text_content);
        time = (TextView) itemView.findViewById(R.id.message_system_item_4mc_text_time);
        badge = (TextView) itemView.findViewById(R.id.message_system_item_4mc_text_badge);
        // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift when the
        // badge appears.
        badge.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bind(int subPosition, ItemProvider itemProvider) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{subPosition, itemProvider}, this, changeQuickRedirect, false, 49223);
        if (result.isSupported) return;

        // The badge is reset first because a recycled holder may still show it from a previous
        // item.
        badge.setVisibility(View.INVISIBLE);

        SystemMessageItem2 item = (SystemMessageItem2) itemProvider.getItem(subPosition);
        title.setText(item.getDescription());
        // The summary is set without an empty check, so an empty summary leaves the content view
        // blank but still in the layout.
        content.setText(item.getSummary());
        time.setText(item.getAuthor());
        if (!TextUtils.isEmpty(item.getTime())) {
            badge.setVisibility(View.VISIBLE);
        }
        adapter.onSettingChanged(item);
    }
}
