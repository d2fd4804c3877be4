/*
 * Maps an adapter view type to a concrete image card holder and passes the parent, item width and
 * action listener to its constructor; when PatchProxy.proxy reports isSupported, its result is
 * returned instead.
 */
package com.ss.android.homed.pu_feed_card.image.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.image.adapter.ImageCardActionListener;

public class ImageCardViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    ///////////////////////////////////////////////////////////////////////////
    //                                                                       //
    //                              Public Methods                           //
    //                                                                       //
    ///////////////////////////////////////////////////////////////////////////
    public static ImageCardBaseViewHolder create(int viewType,
                                      ViewGroup parent,
                                      int itemWidth,
                                      ImageCardActionListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewType), parent, new Integer(itemWidth), listener}, null, changeQuickRedirect, true, 68342);
        if (proxyResult.isSupported) {
            return (ImageCardBaseViewHolder)proxyResult.result;
        }
        ImageCardBaseViewHolder viewHolder;
        // Type 2 builds ImageMyHouseEntranceViewHolder. Types 0 and 1 and any other value, for
        // example 7, fall to the simple image holder, so an unknown type never leaves viewHolder
        // unset.
        switch (viewType) {
            case 0:
            case 1:
            default:
                viewHolder = new ImageCardSimpleViewHolder(parent, itemWidth, listener);
                break;
            case 2:
                viewHolder = new ImageMyHouseEntranceViewHolder(parent, itemWidth, listener);
                break;
        }
        return viewHolder;
    }
}
