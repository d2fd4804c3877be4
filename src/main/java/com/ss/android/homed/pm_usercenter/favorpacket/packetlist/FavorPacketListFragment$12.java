/*
 * Resumes a share that was held up by login. FavorPacketListFragment.onShare passes this listener,
 * built with the fragment and the ShareInfo to share, to loginWithCallback. Once login succeeds,
 * the fragment's view model shares that same ShareInfo from the fragment's activity. shareAdvice
 * makes the same share call with the context and ShareInfo it is given.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;

public class FavorPacketListFragment$12 extends SimpleLoginListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FavorPacketListFragment fragment;
    /**
     * Captured at click time, because the share only runs after login has finished.
     */
    final ShareInfo shareInfo;

    FavorPacketListFragment$12(FavorPacketListFragment fragment, ShareInfo shareInfo) {
        this.fragment = fragment;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onLoginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54447).isSupported) {
            return;
        }
        super.onLoginSuccess();
        ((FavorPacketListViewModel4Fragment) FavorPacketListFragment.getViewModelForShare(fragment)).share(fragment.getActivity(), shareInfo);
    }

    // Body run by PacketListFragment12ShareInvoker.
    static final void shareAdvice(FavorPacketListFragment$12 listener, FavorPacketListViewModel4Fragment viewModel, android.content.Context context, com.ss.android.homed.pm_usercenter.bean.ShareInfo shareInfo, org.aspectj.lang.JoinPoint joinPoint) {
        viewModel.share(context, shareInfo);
    }
}
