/*
 * Row holder that inflates the blacklist item layout, looks up its four child views once, and on
 * each bind fills the avatar and name from the entry at the bound position. Each bind also
 * installs fresh click listeners: the action view reports the entry through onItemClick, while the
 * avatar and the name both send the entry's id to onEvent. The listener field is public because
 * those listener classes read it at click time.
 */
package com.ss.android.homed.pm_usercenter.blacklist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.blacklist.BlackListCache;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class BlackListViewHolder extends BlackBaseViewHolder {

    public static ChangeQuickRedirect patchRedirect;
    private RelativeLayout containerLayout;
    private SuperAvatarView avatarView;
    private TextView nameView;
    private TextView actionView;
    public BlackItemListener listener;


    public BlackListViewHolder(ViewGroup parent, BlackItemListener listener) {
        // Inflated with attachToRoot set to false, so the RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_blacklist_item, parent, false));
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52689).isSupported)
            return;
        containerLayout = itemView.findViewById(R.id.container_layout);
        avatarView = itemView.findViewById(R.id.avatar_view);
        nameView = itemView.findViewById(R.id.tv_name);
        actionView = itemView.findViewById(R.id.tv_action);
    }

    @Override
    public void bindData(BlackListCache data, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position), payloads}, this, patchRedirect, false, 52690).isSupported)
            return;
        // If the cache is null, or no entry exists at this position, the method returns early and
        // a recycled row keeps its previous text, images and click listeners.
        if (data == null)
            return;
        BlackListCache.Entry bean = data.getEntry(position);
        if (bean == null)
            return;
        avatarView.setAvatarImage(bean.avatarUrl);
        avatarView.setVipImage(bean.avatarUrl);
        nameView.setText(bean.name);
        actionView.setOnClickListener(new BlackListViewHolder$1(this, bean));
        avatarView.setOnClickListener(new BlackListViewHolder$2(this, bean));
        nameView.setOnClickListener(new BlackListViewHolder$3(this, bean));
    }
}
