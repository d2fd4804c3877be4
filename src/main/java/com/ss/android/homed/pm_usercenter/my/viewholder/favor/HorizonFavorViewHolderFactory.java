/*
 * Maps a view type to the matching horizontal favor holder and passes the caller's listener to it.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder.favor;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;

public class HorizonFavorViewHolderFactory {
  public static final int CREATE_ITEM_TYPE;

  public static final int LIST_ITEM_TYPE;

  private static int typeCounter;

  public static ChangeQuickRedirect hotfixRedirect;

  static {
    // Types are numbered from 1 in declaration order: CREATE_ITEM_TYPE gets 1, LIST_ITEM_TYPE gets
    // 2, and typeCounter is left at 3.
    typeCounter = 1;
    CREATE_ITEM_TYPE = typeCounter++;
    LIST_ITEM_TYPE = typeCounter++;
  }

  /**
   * The listener becomes the holder's adapter field, which the click listeners call when tapped.
   */
  public static HorizonFavorBaseViewHolder createViewHolder(ViewGroup group, int viewType, FavorActionListener listener) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { group, new Integer(viewType), listener }, null, hotfixRedirect, true, 57264);
    if (patchProxyResult.isSupported)
      return (HorizonFavorBaseViewHolder)patchProxyResult.result; 
    if (viewType == LIST_ITEM_TYPE)
      return new HoriFavorListItemViewHolder(group, listener, null); 
    // Any other view type yields null, and both holders receive null log params.
    return (viewType == CREATE_ITEM_TYPE) ? new HoriFavorCreateItemViewHolder(group, listener, null) : null;
  }
}
