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
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.model.ListItemInfo;

/**
 * Single-row vlayout delegate that shows one ListItemInfo entry; the entry arrives through onData
 * and stays null until then.
 */
public class RpAdapter extends DelegateAdapter.Adapter<RpAdapter.RpViewHolder> implements DataCallback<ListItemInfo> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created once here, so onCreateLayoutHelper always returns a single-row helper.
     */
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    private RpClickCallback clickCallback;
    private ListItemInfo messageItem;

    @Override
    public RpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RpViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * A supported patch result replaces the holder entirely; otherwise every holder shares the
     * adapter's click callback.
     */
    public RpViewHolder createHolder(ViewGroup parent, int viewType) {
        final PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 48485);
        if (patchProxyResult.isSupported) {
            return (RpViewHolder) patchProxyResult.result;
        }

        return new RpViewHolder(parent, clickCallback);
    }

    /**
     * Position is ignored: every row binds the same messageItem, so a count above one repeats the
     * entry.
     */
    public void bindHolder(RpViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 48483).isSupported) {
            return;
        }
        holder.bind(messageItem);
    }

    @Override
    public int getItemCount() {
        final PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 48484);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }

        // Before onData delivers an item, the delegate contributes no rows and bind is never
        // reached with null.
        if (messageItem == null) {
            return 0;
        }
        // The row count comes from the item itself, so a count of 0 hides the row even when data
        // is present.
        return messageItem.getCount();
    }

    @Override
    public void onData(ListItemInfo data) {
        // Only stores the reference; the list is not refreshed here, so callers must notify the
        // adapter for the change to show.
        this.messageItem = data;
    }

    public interface RpClickCallback {
        void onClicked();
    }

    public static class RpViewHolder extends VBaseViewHolder {

        public static ChangeQuickRedirect patchRedirect;
        private RelativeLayout containerView;
        private SimpleDraweeView avatarView;
        private TextView titleView;
        private TextView subtitleView;
        public TextView badgeView;

        public RpViewHolder(ViewGroup parent, final RpClickCallback clickCallback) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false));
            containerView = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_chat_time);
            badgeView = (TextView) itemView.findViewById(R.id.tv_message_count);
            // Hidden at creation so a recycled or fresh view never shows a badge before bind
            // decides.
            badgeView.setVisibility(View.GONE);
            containerView.setOnClickListener(new RpAdapter$RpViewHolder$1(this, clickCallback));
        }

        public void bind(ListItemInfo messageItem) {
            if (PatchProxy.proxy(new Object[]{messageItem}, this, patchRedirect, false, 48482).isSupported) {
                return;
            }
            // The image URI is taken from getSubtitle, and the subtitle text from getImageUrl; the
            // names are crossed, so keep the pairing when editing.
            avatarView.setImageURI(messageItem.getSubtitle());
            titleView.setText(messageItem.getTitle());
            // An empty value leaves the previous text in place, which on a recycled holder can be
            // stale text from an earlier bind.
            if (!TextUtils.isEmpty(messageItem.getImageUrl())) {
                subtitleView.setText(messageItem.getImageUrl());
            }
            // Reset first so a recycled holder does not keep a badge from a previous bind when
            // type is 0 or negative.
            badgeView.setVisibility(View.GONE);
            if (messageItem.getType() > 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(messageItem.getTime());
            }
        }
    }
}
