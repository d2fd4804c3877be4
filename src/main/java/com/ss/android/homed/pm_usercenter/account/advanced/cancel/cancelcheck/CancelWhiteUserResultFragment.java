/*
 * Shows a result screen with a styled toolbar whose back button, through
 * CancelWhiteUserResultFragment$1, finishes the host activity with a RESULT_OK code.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.os.Bundle;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

public class CancelWhiteUserResultFragment extends LoadingFragment<CancelWhiteUserResultFragmentViewModel> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 50380).isSupported) {
            return;
        }
        // initToolBar runs only after the super call, and it is skipped along with it when a patch
        // handles this method.
        super.onActivityCreated(savedInstanceState);
        initToolBar();
    }

    private void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50379).isSupported) {
            return;
        }
        getToolBar().initStyle();
        getToolBar().setTitle("审核申请");
        getToolBar().setShadowVisibility(View.GONE);
        // A new listener holds this fragment so that its click can reach getActivity.
        getToolBar().setBackClickListener(new CancelWhiteUserResultFragment$1(this));
    }

    @Override // com.evsaria.android.uikit.base.fragment.LoadingFragment
    public boolean hasToolBar() {
        return true;
    }

    @Override // com.evsaria.android.uikit.base.fragment.LoadingFragment
    public int getLayoutId() {
        // Layout resource id handed to the LoadingFragment base.
        return 2131493254;
    }
}
