/*
 * Card for system messages of data type 3005. The constructor inflates its layout through the base
 * class and caches the child views, and bind fills them from the SystemMessageItem2 at the given
 * sub-position, then reports the item to the SettingListener. Because holders are reused, bind
 * first hides the content block, thumbnail and badge, and then reveals only what the current item
 * needs.
 */
package com.ss.android.homed.pm_message.viewholder.systempage;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.listener.SettingListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.system.SystemMessageItem2;
import com.evsaria.android.uikit.image.FrescoImageLoader;

/**
 * 类型为新的消息数据
 */
public class NewSystemMessageViewHolder4Mc extends BaseMessageCardViewHolder4System {

    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout contentLayout;
    private TextView title, content, time, badge;
    private SimpleDraweeView image;

    public NewSystemMessageViewHolder4Mc(ViewGroup parent, boolean isDark, int position, SettingListener adapter) {
        super(parent, 2131493845, position, adapter);

        // The base constructor has already inflated the layout into itemView, so the child lookups
        // in initViews can run right after super returns.
        initViews();
    }

    // 初始化视图
    private void initViews() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 49216);
        if (result.isSupported) return;

        contentLayout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
        title = (TextView)itemView.findViewById(R.id.title_text);
        content = (TextView)itemView.findViewById(R.id.content_text);
        image = (SimpleDraweeView)itemView.findViewById(R.id.thumbnail_image);
        time = (TextView)itemView.findViewById(R.id.date_text);
        badge = (TextView)itemView.findViewById(R.id.red_point_badge);
    }

    @Override
    public void bind(int subPosition, ItemProvider itemProvider) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{subPosition, itemProvider}, this, changeQuickRedirect, false, 49217);
        if (result.isSupported) return;

        // 默认隐藏
        contentLayout.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        badge.setVisibility(View.GONE);

        // The cast assumes the provider holds a SystemMessageItem2 at subPosition; any other item
        // type throws ClassCastException here.
        SystemMessageItem2 item = (SystemMessageItem2) itemProvider.getItem(subPosition);
        title.setText(item.getDescription());
        // The summary block, and with it the thumbnail, appears only for a non-empty summary. An
        // item with a thumbnail but an empty summary keeps the image hidden.
        if (!TextUtils.isEmpty(item.getSummary())) {
            content.setText(item.getSummary());
            contentLayout.setVisibility(View.VISIBLE);
            if(item.getThumbnail() != null) {
                image.setVisibility(View.VISIBLE);
                FrescoImageLoader.displayImage(image, item.getThumbnail());
            }
        }
        // The date_text view shows getAuthor(); getTime() is only used below to decide the badge.
        time.setText(item.getAuthor());
        // A non-empty time value shows the red-point badge; null or "" leaves it hidden from the
        // reset above.
        if (!TextUtils.isEmpty(item.getTime())) {
            badge.setVisibility(View.VISIBLE);
        }
        // Each bind that runs this body ends by handing the item to the SettingListener.
        adapter.onSettingChanged(item);
    }
}
