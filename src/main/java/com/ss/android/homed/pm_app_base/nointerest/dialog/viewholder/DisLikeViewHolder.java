/*
 * Row view for the dislike reason list: it inflates a fixed layout, looks up a container and a
 * title view once, and on each bind shows the reason's description and attaches a click listener.
 * That listener reports the chosen reason to the DisLikeItemListener given at construction, which
 * stays public so the click path can reach it.
 */
package com.ss.android.homed.pm_app_base.nointerest.dialog.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeDataHelper;
import com.ss.android.homed.pm_app_base.nointerest.dialog.DisLikeItemListener;

import java.util.List;

public class DisLikeViewHolder extends VBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DisLikeItemListener listener;
    private RelativeLayout layout;
    private TextView titleView;

    public DisLikeViewHolder(ViewGroup parent, DisLikeItemListener listener2) {
        // Inflated against parent so layout params resolve, but with attachToRoot false since the
        // list adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(2131493618, parent, false));
        this.listener = listener2;
        // Must run after super so itemView exists for the findViewById lookups.
        this.bindViews();
    }

    private void bindViews()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41105).isSupported) {
            return;
        }
        this.layout = (RelativeLayout) this.itemView.findViewById(2131297506);
        this.titleView = (TextView) this.itemView.findViewById(2131298700);
    }

    public void bindData(DisLikeDataHelper dataHelper, int position, List<Object> list)
    {
        if (PatchProxy.proxy(new Object[]{dataHelper, new Integer(position), list}, this, changeQuickRedirect, false, 41106).isSupported) {
            return;
        }
        // A null helper or a null item at position leaves the row untouched, so a recycled row
        // keeps the text and listener of its previous binding.
        if (dataHelper != null) {
            DisLikeDataHelper.UINoInterest tempTitle = dataHelper.getItem(position);
            if (tempTitle != null) {
                this.titleView.setText(tempTitle.description);
                // A fresh listener per bind captures the item now shown, so a recycled row never
                // reports an earlier item.
                this.layout.setOnClickListener(new DisLikeViewHolder$1(this, tempTitle));
            }
        }
    }
}
