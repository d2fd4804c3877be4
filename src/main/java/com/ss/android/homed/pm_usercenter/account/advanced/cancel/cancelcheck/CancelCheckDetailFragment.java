/*
 * Shows the cancel-check detail screen as one vertical RecyclerView. It uses a vlayout
 * DelegateAdapter that stacks a title adapter, a reason adapter and, in one case, a footer
 * adapter. Setup runs in onActivityCreated as initArguments, initViews and then initAdapters. The
 * footer appears only while CancelAccountManager is not enabled for "business". Tapping the footer
 * enables that state and returns to the previous screen when the host is CancelAccountActivity.
 * The toolbar's back button uses CancelCheckDetailFragment$1.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountActivity;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.CancelAccountManager;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.adapter.CancelFooterAdapter;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.adapter.CancelReasonAdapter;
import com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.adapter.CancelTitleAdapter;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;

public class CancelCheckDetailFragment extends LoadingFragment<CancelCheckDetailFragmentViewModel> implements CancelFooterAdapter.OnFooterClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private VirtualLayoutManager layoutManager;
    private CancelTitleAdapter titleAdapter;
    private CancelReasonAdapter reasonAdapter;
    private CancelFooterAdapter footerAdapter;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 50329).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Order matters: initAdapters uses recyclerView, which initViews assigns, so swapping the
        // two would dereference null.
        initArguments();
        initViews();
        initAdapters();
    }

    private void initArguments() {
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50327).isSupported) {
            return;
        }
        getToolBar().initStyle();
        getToolBar().setShadowVisibility(View.GONE);
        getToolBar().setBackClickListener(new CancelCheckDetailFragment$1(this));
        // findView looks up views in this fragment's inflated layout, so this must run after the
        // base class has created the view.
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
    }

    private void initAdapters() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50330).isSupported) {
            return;
        }
        layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setOrientation(VirtualLayoutManager.VERTICAL);
        // The DelegateAdapter must share the same VirtualLayoutManager that is set on the
        // RecyclerView below, or the sub-adapters' layout helpers are not applied.
        delegateAdapter = new DelegateAdapter(layoutManager);
        titleAdapter = new CancelTitleAdapter();
        reasonAdapter = new CancelReasonAdapter();
        footerAdapter = new CancelFooterAdapter(this);
        // Sections render in the order they are added: title first, then reasons, then the
        // optional footer.
        delegateAdapter.addAdapter(titleAdapter);
        delegateAdapter.addAdapter(reasonAdapter);
        // The footer is left out once "business" is enabled, so the action that sets it cannot be
        // offered again on this screen.
        if (!CancelAccountManager.getInstance().isEnabledFor("business")) {
            delegateAdapter.addAdapter(footerAdapter);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public boolean hasToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493248;
    }

    @Override
    public void onFooterClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50328).isSupported) {
            return;
        }
        // The shared singleton is updated before going back, so the previous screen can read the
        // new state when it rebuilds.
        CancelAccountManager.getInstance().enableFor("business");
        // Back navigation happens only inside CancelAccountActivity; in any other host the state
        // changes but the screen stays.
        if (getActivity() instanceof CancelAccountActivity) {
            getActivity().onBackPressed();
        }
    }
}
