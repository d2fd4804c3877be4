/*
 * LiveData observer that shows each emitted String as a toast, passing ToastUtils a resource id
 * that differs from the one in BaseFragment2$3.
 */
package com.evsaria.android.uikit.base;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.uikit.toast.ToastUtils;

public class BaseFragment2$4 implements Observer<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseFragment2 fragment;

    public BaseFragment2$4(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String msg) {
        showWarningToast(msg);
    }

    public void showWarningToast(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 79807).isSupported) {
            return;
        }
        // getActivity() is read at delivery time, so a detached fragment passes null to
        // ToastUtils.
        ToastUtils.showToast(fragment.getActivity(), msg, 2131231550);
    }
}
