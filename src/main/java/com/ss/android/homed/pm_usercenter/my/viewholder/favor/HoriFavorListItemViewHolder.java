/*
 * Holder for one favor packet in the horizontal favor list. The constructor inflates the layout,
 * looks up the cover, title, avatar and container views, and hides the avatar. bindItem fills
 * these views from the item at the given position. It also attaches a
 * HoriFavorListItemViewHolder$1 that carries the item, so a tap opens the item's scheme URL
 * through the adapter after the double-click aspect.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder.favor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;
import com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem;
import com.ss.android.homed.pm_usercenter.my.datahelper.UIFavorPacketList;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.view.AvatarView;

public class HoriFavorListItemViewHolder extends HorizonFavorBaseViewHolder {
  public static ChangeQuickRedirect hotfixRedirect;

  public FavorActionListener adapter;

  private AvatarView avatarView;

  private LinearLayout container;

  private SimpleDraweeView coverImage;

  private int coverHeight;

  private int coverWidth;

  private TextView titleView;

  public HoriFavorListItemViewHolder(ViewGroup group, FavorActionListener listener, ILogParams logParams) {
    super(LayoutInflater.from(group.getContext()).inflate(2131493559, group, false));
    this.adapter = listener;
    // The cover size is fixed at 84 by 60 dp, converted to pixels by DimenUtils and truncated to
    // int by the cast.
    this.coverWidth = (int)DimenUtils.dipToPx(this.itemView.getContext(), 84.0F);
    this.coverHeight = (int)DimenUtils.dipToPx(this.itemView.getContext(), 60.0F);
    this.container = (LinearLayout)this.itemView.findViewById(2131297411);
    this.coverImage = (SimpleDraweeView)this.itemView.findViewById(2131296984);
    this.titleView = (TextView)this.itemView.findViewById(2131298524);
    this.avatarView = (AvatarView)this.itemView.findViewById(2131296987);
    this.avatarView.setVisibility(View.GONE);
  }

  @Override
  public void bindItem(UIFavorPacketList list, int position) {
    if (PatchProxy.proxy(new Object[] { list, new Integer(position) }, this, hotfixRedirect, false, 57263).isSupported)
      return;
    // A null list or a null item returns early, so the views and click listener from the previous
    // bind stay in place.
    if (list == null)
      return;
    FavorPacketItem favorPacketItem = list.get(position);
    if (favorPacketItem == null)
      return;
    // With no image, the cover falls back to a fixed drawable, which replaces any picture left
    // over from an earlier bind.
    if (favorPacketItem.getImage() == null) {
      this.coverImage.setActualImageResource(2131231280);
    } else {
      FrescoImageLoader.displayImage(this.coverImage, favorPacketItem.getImage());
    } 
    String name = favorPacketItem.getName();
    if (!TextUtils.isEmpty(favorPacketItem.getAvatar())) {
      this.avatarView.setVisibility(View.VISIBLE);
      this.avatarView.setAvatarImage(favorPacketItem.getAvatar());
    } else {
      // The else branch is needed because holders are recycled; without it, an avatar shown for
      // one item would stay visible for the next.
      this.avatarView.setVisibility(View.GONE);
    } 
    this.titleView.setText(name);
    this.container.setOnClickListener(new HoriFavorListItemViewHolder$1(this, favorPacketItem));
  }
}
