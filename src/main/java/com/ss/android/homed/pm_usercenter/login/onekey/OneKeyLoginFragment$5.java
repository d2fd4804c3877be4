/*
 * Handles clicks on the user-agreement span built in OneKeyLoginFragment.setupAgreementText. A
 * click fetches the view model through the fragment's package-level getter and asks it to show the
 * user agreement with the fragment's context. The static helpers make the same two forwards, to
 * onClick and to showUserAgreement.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import org.aspectj.lang.JoinPoint;
import android.content.Context;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class OneKeyLoginFragment$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OneKeyLoginFragment fragment;

    OneKeyLoginFragment$5(OneKeyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56012).isSupported) {
            return;
        }
        OneKeyLoginFragmentViewModel viewModel = (OneKeyLoginFragmentViewModel) OneKeyLoginFragment.getViewModelForUserAgreement(this.fragment);
        // The context is read at click time rather than stored, so it is the fragment's context
        // when the span is tapped; Fragment.getContext() returns null once the fragment is
        // detached.
        Context context = this.fragment.getContext();
        viewModel.showUserAgreement(context);
    }

    // Woven bodies run through OneKeyLoginFragment5AViewClosure and 5AContextClosure.
    static final void handleUserAgreementClick(OneKeyLoginFragment$5 listener, View view, JoinPoint joinPoint) {
        listener.onClick(view);
    }

    static final void agreementUser(OneKeyLoginFragment$5 listener, OneKeyLoginFragmentViewModel viewModel, Context context, JoinPoint joinPoint) {
        viewModel.showUserAgreement(context);
    }
}
