/*
 * Handles the retry actions of the fragment's load layout. OneKeyLoginFragment registers one
 * instance through getLoadLayout().setOnRefreshListener. Both the error retry and the empty retry
 * fetch the view model through the fragment's package-level getters and call startAccountAuth, so
 * either failure state restarts the same request. Each callback first asks PatchProxy whether a
 * hotfix patch handles it, and returns without acting when one does.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import org.aspectj.lang.JoinPoint;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.view.LoadLayout;

/**
 * 加载页重试时重新请求商户信息
 */
public class OneKeyLoginFragment$1 implements LoadLayout.RetryListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment that registered this listener, used only to reach its view model.
     */
    final OneKeyLoginFragment fragment;

    OneKeyLoginFragment$1(OneKeyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55999).isSupported) {
            return;
        }
        OneKeyLoginFragmentViewModel viewModel = (OneKeyLoginFragmentViewModel) OneKeyLoginFragment.getViewModelForErrorRetry(this.fragment);
        viewModel.startAccountAuth();
    }

    @Override
    public void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55998).isSupported) {
            return;
        }
        // This is the same request as the error retry; the two cases are not told apart here.
        OneKeyLoginFragmentViewModel viewModel = (OneKeyLoginFragmentViewModel) OneKeyLoginFragment.getViewModelForEmptyRetry(this.fragment);
        viewModel.startAccountAuth();
    }

    // Woven bodies of the two retries, run through OneKeyLoginFragment1AClosure and 1BClosure.
    static final void requestMerchantsInfo(OneKeyLoginFragment$1 listener, OneKeyLoginFragmentViewModel viewModel, JoinPoint joinPoint) {
        viewModel.startAccountAuth();
    }

    static final void requestMerchantsInfoAgain(OneKeyLoginFragment$1 listener, OneKeyLoginFragmentViewModel viewModel, JoinPoint joinPoint) {
        viewModel.startAccountAuth();
    }
}
