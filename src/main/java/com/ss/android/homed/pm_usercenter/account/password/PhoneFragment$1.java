/*
 * Back-arrow listener for the phone step's toolbar: a click hands control to the host activity's
 * back handling, so leaving works the same way as the system back key.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import org.aspectj.lang.JoinPoint;
import android.view.View;

public class PhoneFragment$1 implements View.OnClickListener
{
    final PhoneFragment fragment;

    PhoneFragment$1(PhoneFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().onBackPressed();
    }

    // Woven body of the back click, run through PhoneFragment1ViewClickAspect.
    static final void onBackClick(PhoneFragment$1 listener, View view, JoinPoint joinPoint) {
        listener.onClick(view);
    }
}
