/*
 * Item holder for one entry of the horizontal rights list. The constructor inflates the item
 * layout and finds its container, icon and title views. bind fills those views from the
 * BenefitItem at the given position and makes the container open that item's URL through
 * HoriUpRightsClickListener.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.adapter.TaskActionListener;

public class HoriUpRightsViewHolder extends HoriRightsBaseViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public TaskActionListener listener;
    private LinearLayout container;
    private int iconSize;
    private SimpleDraweeView iconView;
    private TextView titleView;

    public HoriUpRightsViewHolder(ViewGroup parent, TaskActionListener listener, ILogParams logPb) {
        super(LayoutInflater.from(parent.getContext()).inflate(2131493560, parent, false));
        this.listener = listener;
        this.iconSize = (int) DimenUtils.dip2Px(this.itemView.getContext(), 84.0f);
        this.container = (LinearLayout) this.itemView.findViewById(2131297650);
        this.iconView = (SimpleDraweeView) this.itemView.findViewById(2131297114);
        this.titleView = (TextView) this.itemView.findViewById(2131298966);
    }

    @Override // com.ss.android.homed.pm_usercenter.authortask.viewholder.HoriRightsBaseViewHolder
    public void bind(AuthorLevelDataHelper.UIGradeRightsList gradeRightsList, int position) {
        if (PatchProxy.proxy(new Object[]{gradeRightsList, new Integer(position)}, this, patchRedirect, false, 52304).isSupported || gradeRightsList == null) {
            return;
        }
        // The row's item is looked up by position in the full list; a null item returns early and
        // leaves whatever the recycled views last showed.
        AuthorLevelDataHelper.BenefitItem benefitItem = gradeRightsList.get(position);
        if (benefitItem == null) {
            return;
        }
        // SimpleDraweeView takes the icon as a URI string and loads the image itself.
        this.iconView.setImageURI(benefitItem.icon);
        this.titleView.setText(benefitItem.name);
        // The click target is the container, not the whole item view. A new listener on each bind
        // makes a recycled holder open the URL of its current item.
        this.container.setOnClickListener(new HoriUpRightsClickListener(this, benefitItem));
    }
}
