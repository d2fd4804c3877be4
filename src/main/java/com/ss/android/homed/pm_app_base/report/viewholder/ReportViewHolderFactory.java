/*
 * Maps an item kind to the matching report view holder and defines the three kind constants that
 * create compares against.
 */
package com.ss.android.homed.pm_app_base.report.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.report.adapter.ReportListener;

/**
 * 类描述： 创建 ViewHolder 的工厂方法<br>
 */
public class ReportViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static fields initialise in declaration order, so the constants below get 1, 2 and 3; moving
     * a constant or this counter changes those values.
     */
    private static int typeCounter = 1;

    /**
     * These are not compile-time constants, so they cannot be used as switch case labels.
     */
    public static final int TYPE_CHECK = typeCounter++;
    public static final int TYPE_FILL_BLANK = typeCounter++;
    public static final int TYPE_SUBMIT_BUTTON = typeCounter++;

    public static ReportBaseViewHolder create(int viewItemType, ViewGroup parent, int viewType, ReportListener onItemAdapterListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewItemType), parent, new Integer(viewType), onItemAdapterListener}, null, changeQuickRedirect, true, 41461);
        if (result.isSupported) {
            return (ReportBaseViewHolder) result.result;
        }

        // viewItemType selects the class, while viewType is only stored on the holder; an unknown
        // kind returns null, which the caller must handle.
        if (viewItemType == TYPE_CHECK) {
            return new ReportCheckViewHolder(parent, viewType, onItemAdapterListener);
        } else if (viewItemType == TYPE_FILL_BLANK) {
            return new ReportFillBlankViewHolder(parent, viewType, onItemAdapterListener);
        } else if (viewItemType == TYPE_SUBMIT_BUTTON) {
            return new ReportSubmitButtonViewHolder(parent, viewType, onItemAdapterListener);
        } else {
            return null;
        }
    }
}
