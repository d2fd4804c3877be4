/*
 * Handles clicks on the privacy-policy span, the last of the three spans setupAgreementText
 * appends. A click fetches the view model through getViewModelForPrivateAgreement and passes the
 * fragment's current context to showPrivacyPolicy. A PatchProxy check runs first and ends the
 * click early when a hotfix patch takes it, and the static helpers repeat the same two forwards.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import org.aspectj.lang.JoinPoint;
import android.content.Context;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 点击隐私政策
 */
public class OneKeyLoginFragment$6 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept only to reach the view model and the context at click time.
     */
    final OneKeyLoginFragment fragment;

    OneKeyLoginFragment$6(OneKeyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56017).isSupported) {
            return;
        }
        OneKeyLoginFragmentViewModel viewModel = (OneKeyLoginFragmentViewModel) OneKeyLoginFragment.getViewModelForPrivateAgreement(this.fragment);
        Context context = this.fragment.getContext();
        viewModel.showPrivacyPolicy(context);
    }

    // Woven bodies run through OneKeyLoginFragment6AViewClosure and 6AContextClosure.
    static final void handlePrivateAgreementClick(OneKeyLoginFragment$6 listener, View view, JoinPoint joinPoint) {
        listener.onClick(view);
    }

    static final void agreementPrivate(OneKeyLoginFragment$6 listener, OneKeyLoginFragmentViewModel viewModel, Context context, JoinPoint joinPoint) {
        viewModel.showPrivacyPolicy(context);
    }
}
