/*
 * View holder for the user-info row, showing an avatar, intro, name, description and phone text
 * from one ModifyItem. bindData either binds everything or, given a payload, refreshes only the
 * named part. Each bind step also attaches a fresh click listener. Name clicks report subtitle,
 * description clicks report imageUrl, and avatar-area clicks request an update.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyDataSource;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyListener;

import java.io.File;
import java.util.List;

public class ModifyUserInfoViewHolder extends BaseModifyViewHolder {

    public static ChangeQuickRedirect quickRedirect;

    private SimpleDraweeView avatarView;

    private TextView introView;

    private TextView nameView;

    private TextView descriptionView;

    private TextView phoneView;

    private LinearLayout containerView;

    public ModifyUserInfoViewHolder(ViewGroup parent, int availableWidth, ModifyListener listener) {
        super(parent, R.layout.usercenter_item_modify_user_info, availableWidth, listener);

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56810).isSupported) {
            return;
        }
        avatarView = itemView.findViewById(R.id.sdv_avatar);
        introView = itemView.findViewById(R.id.tv_intro);
        nameView = itemView.findViewById(R.id.tv_name);
        descriptionView = itemView.findViewById(R.id.tv_description);
        phoneView = itemView.findViewById(R.id.tv_phone);
        containerView = itemView.findViewById(R.id.ll_container);
    }

    @Override
    public void bindData(int index, ModifyDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), dataSource, payloads}, this, quickRedirect, false, 56812).isSupported) {
            return;
        }
        // The row at index must be a ModifyItem or the cast throws.
        ModifyDataSource.ModifyItem item = (ModifyDataSource.ModifyItem) dataSource.getItem(index);
        // A payload refreshes only the part that changed
        if (payloads.isEmpty()) {
            bindAll(item);
        } else if ("name".equals(payloads.get(0))) {
            bindName(item);
        } else if ("description".equals(payloads.get(0))) {
            bindDescription(item);
        } else if ("avatar".equals(payloads.get(0))) {
            bindAvatar(item);
        }
    }

    /**
     * A full bind runs all three partial binds, so it sets every view and replaces every listener.
     */
    private void bindAll(ModifyDataSource.ModifyItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 56813).isSupported) {
            return;
        }
        bindName(item);
        bindDescription(item);
        bindAvatar(item);
    }

    private void bindName(ModifyDataSource.ModifyItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 56809).isSupported) {
            return;
        }
        nameView.setText(item.subtitle);
        // The new listener captures this item, replacing the one from any earlier bind.
        nameView.setOnClickListener(new ModifyUserInfoViewHolder$1(this, item));
    }

    private void bindDescription(ModifyDataSource.ModifyItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 56814).isSupported) {
            return;
        }
        // phoneView is refreshed together with the description, so a "description" payload also
        // updates actionText.
        phoneView.setText(item.actionText);
        descriptionView.setText(item.imageUrl);
        descriptionView.setOnClickListener(new ModifyUserInfoViewHolder$2(this, item));

    }

    private void bindAvatar(ModifyDataSource.ModifyItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 56811).isSupported) {
            return;
        }
        // A local file path takes precedence over the remote avatar
        if (!TextUtils.isEmpty(item.value)) {
            Uri uri = Uri.fromFile(new File(item.value));
            avatarView.setImageURI(uri);
        } else {
            avatarView.setImageURI(item.key);
        }
        introView.setText(item.hint);

        // The update listener is set on the whole container, not the avatar view alone.
        containerView.setOnClickListener(new ModifyUserInfoViewHolder$3(this));
    }
}
