/*
 * Binds a ModifyDataSource.LinkItem into a two-text row. initViews finds the title and content
 * views once in the constructor, and bindData fills them from the item's key and value.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyDataSource;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyListener;

import java.util.List;

public class ModifyTextViewHolder extends BaseModifyViewHolder {

    public static ChangeQuickRedirect quickRedirect;

    private TextView titleView;
    private TextView contentView;

    public ModifyTextViewHolder(ViewGroup parent, int availableWidth, ModifyListener listener) {
        super(parent, R.layout.usercenter_item_modify_text, availableWidth, listener);

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56793).isSupported) {
            return;
        }

        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindData(int index, ModifyDataSource dataSource, List<Object> payloads) {

        if (PatchProxy.proxy(new Object[]{new Integer(index), dataSource, payloads}, this, quickRedirect, false, 56794).isSupported) {
            return;
        }
        // The row at index must be a LinkItem or the cast throws. payloads are ignored, and both
        // texts are set on every bind, so a recycled row shows no stale text, even when key or
        // value is null.
        ModifyDataSource.LinkItem item = (ModifyDataSource.LinkItem) dataSource.getItem(index);
        titleView.setText(item.key);
        contentView.setText(item.value);
    }
}
