/*
 * Chooses the row holder from cardType alone; viewType is passed only to the PatchProxy check.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardLogListener;

public class RewardViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RewardBaseViewHolder create(ViewGroup parent, int viewType, String cardType, RewardLogListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType), cardType, listener}, null, changeQuickRedirect, true, 51967);
        if (result.isSupported) {
            return (RewardBaseViewHolder) result.result;
        }
        // "0" gives the unused row, "1" the used-coupon row and "2" the overdue row. Null or any
        // other string, such as "3", falls through to ErrorViewHolder, which gets no listener.
        // Calling equals on the constant means a null cardType does not throw.
        if ("0".equals(cardType)) {
            return new RewardUnusedViewHolder(parent, listener);
        } else if ("1".equals(cardType)) {
            return new RewardUsedViewHolder(parent, listener);
        } else if ("2".equals(cardType)) {
            return new RewardOverdueViewHolder(parent, listener);
        } else {
            return new ErrorViewHolder(parent);
        }
    }
}
