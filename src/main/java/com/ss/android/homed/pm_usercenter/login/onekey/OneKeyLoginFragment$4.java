/*
 * Handles clicks on the carrier-agreement span that OneKeyLoginFragment.setupAgreementText
 * appends, with one instance built per call. The carrier string is captured when the span is
 * built, so a click asks the view model to open the agreement for that carrier even if the
 * fragment's own field changes later. The static helpers repeat the same forwards, to onClick and
 * to agreementCarrier.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class OneKeyLoginFragment$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OneKeyLoginFragment fragment;
    final String carrier;

    OneKeyLoginFragment$4(OneKeyLoginFragment fragment, String carrier) {
        this.fragment = fragment;
        this.carrier = carrier;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 56006).isSupported) {
            return;
        }
        OneKeyLoginFragmentViewModel viewModel = (OneKeyLoginFragmentViewModel) OneKeyLoginFragment.getViewModelForCarrierAgreement(this.fragment);
        viewModel.agreementCarrier(this.carrier);
    }

    // Woven bodies run through OneKeyLoginFragment4AViewClosure and 4AStringClosure.
    static final void handleAgreementClick(OneKeyLoginFragment$4 listener, View view, JoinPoint joinPoint) {
        listener.onClick(view);
    }

    static final void agreementCarrier(OneKeyLoginFragment$4 listener, OneKeyLoginFragmentViewModel viewModel, String carrier, JoinPoint joinPoint) {
        viewModel.agreementCarrier(carrier);
    }
}
