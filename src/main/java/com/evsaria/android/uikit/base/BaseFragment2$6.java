/*
 * LiveData observer that runs each emitted BaseViewModel.ContextCallback, giving it the fragment's
 * current activity as the Context.
 */
package com.evsaria.android.uikit.base;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BaseFragment2$6 implements Observer<BaseViewModel.ContextCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseFragment2 fragment;

    public BaseFragment2$6(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BaseViewModel.ContextCallback callback) {
        invokeCallback(callback);
    }

    public void invokeCallback(BaseViewModel.ContextCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 79809).isSupported) {
            return;
        }
        FragmentActivity context = fragment.getActivity();
        // A null callback or a missing activity skips the call without error, and the callback is
        // not kept for a later retry, so a callback delivered while detached is lost.
        if (callback != null && context != null) {
            callback.call(context);
        }
    }
}
