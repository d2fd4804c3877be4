/*
 * Maps a numeric view type to a new view holder for the modify list and passes the parent, source
 * and listener through unchanged. The type constants take their values in declaration order from a
 * static counter. createViewHolder compares the requested type against each constant in turn.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyListener;

public class ModifyViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    // View types are numbered consecutively starting at 1
    private static int nextType = 1;
    /**
     * Static initializers run top to bottom, so TYPE_USER_INFO is 1 and each line below takes the
     * next value, ending with TYPE_FILL_EMPTY_18 at 9. Inserting or moving a line renumbers every
     * type after it.
     */
    public static final int TYPE_USER_INFO = (nextType++);
    public static final int TYPE_TITLE = (nextType++);
    public static final int TYPE_TEXT = (nextType++);
    public static final int TYPE_IMAGE_H = (nextType++);
    public static final int TYPE_IMAGE_V = (nextType++);
    public static final int TYPE_SPACE = (nextType++);
    public static final int TYPE_LINE = (nextType++);
    public static final int TYPE_FILL_EMPTY_11 = (nextType++);
    public static final int TYPE_FILL_EMPTY_18 = (nextType++);

    /**
     * Returns the holder whose constant equals type, or the PatchProxy result when PatchProxy
     * reports support. For example, type 4 yields a ModifyImageViewHolderH.
     */
    public static BaseModifyViewHolder createViewHolder(int type, ViewGroup parent, int fromSource, ModifyListener modifyListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(type), parent, new Integer(fromSource), modifyListener}, null, changeQuickRedirect, true, 56815);
        if (proxy.isSupported) {
            return (BaseModifyViewHolder) proxy.result;
        }
        if (TYPE_USER_INFO == type) {
            return new ModifyUserInfoViewHolder(parent, fromSource, modifyListener);
        }
        if (TYPE_TITLE == type) {
            return new ModifyTitleViewHolder(parent, fromSource, modifyListener);
        }
        if (TYPE_TEXT == type) {
            return new ModifyTextViewHolder(parent, fromSource, modifyListener);
        }
        if (TYPE_IMAGE_H == type) {
            return new ModifyImageViewHolderH(parent, fromSource, modifyListener);
        }
        if (TYPE_IMAGE_V == type) {
            return new ModifyImageViewHolderV(parent, fromSource, modifyListener);
        }
        if (TYPE_SPACE == type) {
            return new ModifySpaceViewHolder(parent, fromSource, modifyListener);
        }
        if (TYPE_LINE == type) {
            return new ModifyLineViewHolder(parent, fromSource, modifyListener);
        }
        if (TYPE_FILL_EMPTY_11 == type) {
            return new ModifyFillEmpty11ViewHolder(parent, fromSource, modifyListener);
        }
        if (TYPE_FILL_EMPTY_18 == type) {
            return new ModifyFillEmpty18ViewHolder(parent, fromSource, modifyListener);
        }
        // Any type outside 1 to 9, including 0, gets null rather than an exception.
        return null;
    }
}
