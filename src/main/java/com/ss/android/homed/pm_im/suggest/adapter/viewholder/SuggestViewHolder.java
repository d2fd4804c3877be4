/*
 * Binds one suggestion row. The text view shows the item's label, a tap reports onEditSuggest
 * through SuggestClickListener, and a long press reports onDeleteSuggest. The text view is looked
 * up once and reused across binds, so each bind replaces or clears the listeners left by earlier
 * items.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.suggest.adapter.SuggestActionListener;

public class SuggestViewHolder extends BaseSuggestViewHolder {
    public static ChangeQuickRedirect sPatchRedirect;
    private TextView titleText;

    public SuggestViewHolder(ViewGroup parent, SuggestActionListener actionListener) {
        super(parent, 2131493458, actionListener);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 48136).isSupported) {
            return;
        }
        // Called from the constructor after super has inflated itemView, so the lookup finds the
        // row's view.
        this.titleText = (TextView) this.itemView.findViewById(2131298616);
    }

    @Override
    public void bind(final SuggestItem suggestItem, final int position) {
        if (PatchProxy.proxy(new Object[]{suggestItem, new Integer(position)}, this, sPatchRedirect, false,
                48137).isSupported) {
            return;
        }
        if (suggestItem != null) {
            // An empty label clears the earlier text, so a recycled row does not show a stale
            // label.
            if (!TextUtils.isEmpty(suggestItem.getLabel())) {
                this.titleText.setText(suggestItem.getLabel());
            } else {
                this.titleText.setText("");
            }
            // The listener captures this item and position; a later bind replaces it.
            this.titleText.setOnClickListener(new SuggestClickListener(this, suggestItem, position));
            this.titleText.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect sPatchRedirect;

                @Override
                public boolean onLongClick(View view) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, sPatchRedirect, false, 48135);
                    if (proxy.isSupported) {
                        // Returning true consumes the long press, so the tap handler does not also
                        // fire for it.
                        return (Boolean) proxy.result;
                    }
                    // The long press is still consumed when no listener is set; it just reports
                    // nothing.
                    if (SuggestViewHolder.this.listener != null) {
                        (SuggestViewHolder.this.listener).onDeleteSuggest(suggestItem);
                    }
                    return true;
                }
            });
        } else {
            // Both the click and long-click listeners from an earlier bind are cleared here.
            this.titleText.setOnClickListener(null);
            this.titleText.setOnLongClickListener(null);
        }
    }
}
