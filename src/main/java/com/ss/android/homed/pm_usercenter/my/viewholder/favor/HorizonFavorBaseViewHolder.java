/*
 * Common RecyclerView holder type with an empty bindItem; both favor holders override it, so the
 * factory can return either one as this type.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder.favor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.homed.pm_usercenter.my.datahelper.UIFavorPacketList;

public class HorizonFavorBaseViewHolder extends RecyclerView.ViewHolder {
  public HorizonFavorBaseViewHolder(View view) {
    super(view);
  }

  public void bindItem(UIFavorPacketList list, int position) {}
}
