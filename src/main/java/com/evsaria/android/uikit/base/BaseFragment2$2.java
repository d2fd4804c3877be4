/*
 * LiveData observer that takes each emitted string resource id and shows it as a toast on the
 * fragment's activity.
 */
package com.evsaria.android.uikit.base;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.uikit.toast.ToastUtils;

public class BaseFragment2$2 implements Observer<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseFragment2 fragment;

    public BaseFragment2$2(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer resId) {
        showToastResId(resId);
    }

    public void showToastResId(Integer resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 79805).isSupported) {
            return;
        }
        // intValue() unboxes the value, so a null emission throws NullPointerException here,
        // before ToastUtils is called.
        ToastUtils.showToast(fragment.getActivity(), resId.intValue());
    }
}
