/*
 * Binds the row for adding a suggestion. Each bind looks up its icon and title, attaches a click
 * listener that reports onAddSuggest, and styles the row by the item's selected flag.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.suggest.adapter.SuggestActionListener;

public class EditSuggestViewHolder extends BaseSuggestViewHolder {
    public static ChangeQuickRedirect sPatchRedirect;
    private ImageView icon;
    private TextView title;

    public EditSuggestViewHolder(ViewGroup parent, SuggestActionListener actionListener) {
        super(parent, 2131493437, actionListener);
    }

    @Override
    public void bind(SuggestItem suggestItem, int position) {
        if (PatchProxy.proxy(new Object[]{suggestItem, new Integer(position)}, this, sPatchRedirect, false,
                48125).isSupported) {
            return;
        }
        this.icon = (ImageView) this.itemView.findViewById(R.id.edit_icon);
        this.title = (TextView) this.itemView.findViewById(R.id.edit_title);
        // setOnClickListener replaces the previous listener, so rebinding does not stack handlers.
        this.itemView.setOnClickListener(new EditSuggestClickListener(this));
        // A null item gets the unselected style. The return keeps the unselected styling below
        // from overwriting the selected one.
        if (suggestItem != null && suggestItem.isSelected()) {
            this.icon.setImageResource(2131232206);
            this.title.setTextColor(Color.parseColor("#FF999999"));
            return;
        }
        this.icon.setImageResource(2131232196);
        this.title.setTextColor(Color.parseColor("#FF3E72F9"));
    }
}
