/*
 * LiveData observer tied to a BaseFragment2 that turns each emitted String into a toast on the
 * fragment's current activity through ToastUtils.
 */
package com.evsaria.android.uikit.base;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.uikit.toast.ToastUtils;

public class BaseFragment2$1 implements Observer<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseFragment2 fragment;

    public BaseFragment2$1(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String message) {
        showMessage(message);
    }

    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 79804).isSupported) {
            return;
        }
        // getActivity() returns null once the fragment is detached, and that value reaches
        // ToastUtils unchanged.
        ToastUtils.showToast(fragment.getActivity(), message);
    }
}
