/*
 * Shows the title of a ModifyDataSource.NameItem in the single text view of
 * usercenter_item_modify_name. initViews finds that view once in the constructor, so bindData only
 * casts the item and sets the text.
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

public class ModifyTitleViewHolder extends BaseModifyViewHolder {

    public static ChangeQuickRedirect quickRedirect;

    private TextView titleView;

    public ModifyTitleViewHolder(ViewGroup parent, int availableWidth, ModifyListener listener) {
        super(parent, R.layout.usercenter_item_modify_name, availableWidth, listener);

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56795).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int index, ModifyDataSource dataSource, List<Object> payloads) {

        if (PatchProxy.proxy(new Object[]{new Integer(index), dataSource, payloads}, this, quickRedirect, false, 56796).isSupported) {
            return;
        }
        // Casts to NameItem, so any other item type at index throws ClassCastException. payloads
        // are ignored, and the title is set on every bind, null included.
        ModifyDataSource.NameItem item = (ModifyDataSource.NameItem) dataSource.getItem(index);
        titleView.setText(item.title);
    }
}
