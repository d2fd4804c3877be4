/*
 * Single-row vlayout adapter for a system chat entry. onData stores one ListItemData as the only
 * model, and getItemCount derives the row count from it. Each SpViewHolder inflates
 * item_sys_chat_list, fills the avatar, title, subtitle and badge in bind, and sets an
 * SpAdapter$SpViewHolder$1 on its container for clicks. onData only stores the item and does not
 * notify the adapter, so the list changes only when something else triggers a refresh.
 */
package com.ss.android.homed.pm_message.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_message.MessageManager;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.model.ListItemData;

public class SpAdapter extends DelegateAdapter.Adapter<SpAdapter.SpViewHolder> implements DataCallback<ListItemData> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created once here, so onCreateLayoutHelper always returns a single-row helper.
     */
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    /**
     * Passed to every holder createHolder makes; the click listener accepts null here.
     */
    private SpClickCallback clickCallback;
    /**
     * The only model. It is null until onData runs, or after onData(null).
     */
    private ListItemData messageItem;

    @Override
    public SpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SpViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    /**
     * viewType is only forwarded to PatchProxy, because every row uses the same layout.
     */
    public SpViewHolder createHolder(ViewGroup parent, int viewType) {
        final PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 48491);
        if (patchProxyResult.isSupported) {
            return (SpViewHolder) patchProxyResult.result;
        }

        return new SpViewHolder(parent, clickCallback);
    }

    /**
     * position is ignored; every row binds the same messageItem.
     */
    public void bindHolder(SpViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 48492).isSupported) {
            return;
        }
        holder.bind(messageItem);
    }

    @Override
    public int getItemCount() {
        final PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48493);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }

        // No item means no rows, which keeps bind from ever receiving a null item.
        if (messageItem == null) {
            return 0;
        }
        // The row count is getStatus as it stands: a status of 0 hides the row and 1 shows it
        // once.
        return messageItem.getStatus();
    }

    @Override
    public void onData(ListItemData data) {
        this.messageItem = data;
    }

    public interface SpClickCallback {
        void onClicked();
    }

    public static class SpViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private RelativeLayout containerView;
        private SimpleDraweeView avatarView;
        private TextView titleView;
        private TextView subtitleView;
        public TextView badgeView;

        public SpViewHolder(ViewGroup parent, final SpClickCallback clickCallback) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sys_chat_list, parent, false));
            containerView = (RelativeLayout) itemView.findViewById(2131298055);
            avatarView = (SimpleDraweeView) itemView.findViewById(2131298249);
            titleView = (TextView) itemView.findViewById(2131298902);
            subtitleView = (TextView) itemView.findViewById(2131298900);
            badgeView = (TextView) itemView.findViewById(2131298901);
            // The badge starts hidden; bind and the click listener decide later whether it shows.
            badgeView.setVisibility(View.GONE);
            // The listener holds this holder so it can hide badgeView on click.
            containerView.setOnClickListener(new SpAdapter$SpViewHolder$1(this, clickCallback));
        }

        public void bind(ListItemData messageItem) {
            if (PatchProxy.proxy(new Object[]{messageItem}, this, patchRedirect, false, 48490).isSupported) {
                return;
            }
            // The getDesc value is loaded as the image URI, and the getName value becomes the
            // title.
            avatarView.setImageURI(messageItem.getDesc());
            titleView.setText(messageItem.getName());
            // Non-empty getAvatar text becomes the subtitle. Otherwise one of two fixed
            // placeholder texts is shown, chosen by MessageManager's hasDelegateFlag.
            if (!TextUtils.isEmpty(messageItem.getAvatar())) {
                subtitleView.setText(messageItem.getAvatar());
            } else {
                if (MessageManager.getInstance().hasDelegateFlag()) {
                    subtitleView.setText("暂无消息通知");
                } else {
                    subtitleView.setText("登录后查看消息");
                }
            }
            // Reset to GONE first so a rebound holder does not keep an old badge. For example,
            // level 3 shows the badge with the getTag text, while level 0 leaves it hidden.
            badgeView.setVisibility(View.GONE);
            if (messageItem.getLevel() > 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(messageItem.getTag());
            }
        }
    }
}
