/*
 * Title row: it inflates its layout and looks up the suggest_title text view in the constructor.
 * Its bind override does nothing, so the row shows the text from the layout.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.bean.SuggestItem;
import com.ss.android.homed.pm_im.suggest.adapter.SuggestActionListener;

public class SuggestTitleViewHolder extends BaseSuggestViewHolder {
    public static ChangeQuickRedirect sPatchRedirect;
    private TextView titleText;

    public SuggestTitleViewHolder(ViewGroup parent, SuggestActionListener actionListener) {
        super(parent, 2131493459, actionListener);
        // Runs after super has inflated itemView, which the lookup needs.
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 48130).isSupported) {
            return;
        }
        this.titleText = (TextView) this.itemView.findViewById(R.id.suggest_title);
    }

    @Override
    public void bind(SuggestItem suggestItem, int position) {
    }
}
