/*
 * Holder for the fixed create cell of the horizontal favor list. Each bind attaches a new
 * HoriFavorCreateItemViewHolder$1 to the container, so a tap reaches the adapter's onRefresh2
 * through the double-click aspect.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder.favor;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;
import com.ss.android.homed.pm_usercenter.my.datahelper.UIFavorPacketList;

public class HoriFavorCreateItemViewHolder extends HorizonFavorBaseViewHolder {
  public static ChangeQuickRedirect hotfixRedirect;

  public FavorActionListener adapter;

  private LinearLayout container;

  public HoriFavorCreateItemViewHolder(ViewGroup group, FavorActionListener listener, LogParams logParams) {
    // The layout is inflated with attachToRoot false because RecyclerView attaches holder views
    // itself.
    super(LayoutInflater.from(group.getContext()).inflate(2131493557, group, false));
    this.adapter = listener;
    this.container = (LinearLayout)this.itemView.findViewById(2131297359);
  }

  @Override
  public void bindItem(UIFavorPacketList list, int position) {
    if (PatchProxy.proxy(new Object[] { list, new Integer(position) }, this, hotfixRedirect, false, 57258).isSupported)
      return;
    // list and position are not read; every bind replaces the old listener with a new one.
    this.container.setOnClickListener(new HoriFavorCreateItemViewHolder$1(this));
  }
}
