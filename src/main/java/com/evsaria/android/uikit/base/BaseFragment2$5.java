/*
 * LiveData observer that finishes the fragment's host activity when any value arrives, and first
 * sets the activity result if the value is a code.
 */
package com.evsaria.android.uikit.base;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BaseFragment2$5 implements Observer<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseFragment2 fragment;

    public BaseFragment2$5(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer resultCode) {
        finishWithResult(resultCode);
    }

    public void finishWithResult(Integer resultCode) {
        if (PatchProxy.proxy(new Object[]{resultCode}, this, changeQuickRedirect, false, 79808).isSupported) {
            return;
        }
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the emission is ignored. A null value, as
        // BaseViewModel.finish posts, finishes without setResult, while finishWithResult(-1) has
        // -1 set first.
        if (activity != null) {
            if (resultCode != null) {
                activity.setResult(resultCode);
            }
            activity.finish();
        }
    }
}
