/*
 * Login callback created by the header's click listener. When login succeeds it hides the history
 * container of that listener's view holder. Login failure and logout are ignored.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_usercenter.ILoginCallback;

public class BrowsingHistoryHeaderAdapter$HeaderViewHolder$1$1 implements ILoginCallback {
    public static ChangeQuickRedirect redirector;
    /**
     * Kept so the callback can reach the view holder whose container it hides after login.
     */
    final BrowsingHistoryHeaderAdapter$HeaderViewHolder$1 clickListener;

    BrowsingHistoryHeaderAdapter$HeaderViewHolder$1$1(BrowsingHistoryHeaderAdapter$HeaderViewHolder$1 listener) {
        this.clickListener = listener;
    }

    @Override // com.ss.android.homed.pi_usercenter.ILoginCallback
    public void onLoginSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 55606).isSupported) {
            clickListener.holder.historyContainer.setVisibility(View.GONE);
        }
    }

    @Override // com.ss.android.homed.pi_usercenter.ILoginCallback
    public void onLoginFailed(String errorMessage) {
    }

    @Override // com.ss.android.homed.pi_usercenter.ILoginCallback
    public void onLogout() {
    }
}
