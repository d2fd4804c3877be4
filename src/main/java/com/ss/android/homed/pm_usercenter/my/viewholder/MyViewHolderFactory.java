/*
 * Turns an integer view type into a new holder for one section of the page, giving every holder
 * the same parent, pagerId and FavorActionListener. The type ids are handed out from one shared
 * counter when the class is initialized, and createViewHolder compares the incoming type against
 * them in turn.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.my.adapter.FavorActionListener;

public class MyViewHolderFactory {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static fields initialize in declaration order, so the constants below become typeUserInfo 1,
     * typeRelationInfo 2, typeFavorPacketList 3, typeMyCreator 4, typeGridEntrance 5 and
     * typeDecoBill 6, leaving the counter at 7. Inserting a constant between them renumbers every
     * later one. Changing the counter afterwards does not alter the final values.
     */
    public static int viewTypeCounter = 1;
    public static final int typeUserInfo = viewTypeCounter++;
    public static final int typeRelationInfo = viewTypeCounter++;
    public static final int typeFavorPacketList = viewTypeCounter++;
    public static final int typeMyCreator = viewTypeCounter++;
    public static final int typeGridEntrance = viewTypeCounter++;
    public static final int typeDecoBill = viewTypeCounter++;

    /**
     * PatchProxy may supply the holder first. Any type outside 1 to 6 falls through to null rather
     * than throwing, so callers must cope with a null holder.
     */
    public static BaseMyViewHolder createViewHolder(int type, ViewGroup parent, int pagerId, FavorActionListener actionListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), parent, new Integer(pagerId), actionListener}, null, patchRedirect,
                true, 57189);
        if (result.isSupported) {
            return (BaseMyViewHolder) result.result;
        }
        if (typeUserInfo == type) {
            return new UserInfoViewHolder(parent, pagerId, actionListener);
        } else if (typeRelationInfo == type) {
            return new RelationInfoViewHolder(parent, pagerId, actionListener);
        } else if (typeFavorPacketList == type) {
            return new MyFavorPacketListViewHolder(parent, pagerId, actionListener);
        } else if (typeMyCreator == type) {
            return new MyCreatorViewHolder(parent, pagerId, actionListener);
        } else if (typeGridEntrance == type) {
            return new MyGridEntranceViewHolder(parent, pagerId, actionListener);
        } else if (typeDecoBill == type) {
            return new MyDecoBillViewHolder(parent, pagerId, actionListener);
        }
        return null;
    }
}
