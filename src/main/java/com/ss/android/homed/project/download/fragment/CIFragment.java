package com.ss.android.homed.project.download.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.project.download.ApkAdapter;
import com.evsaria.android.uikit.base.fragment.LoadingFragment;
import com.evsaria.android.utils.DensityUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

/**
 * Lists build APKs with pull-to-refresh. View-model calls go through NotNullGetViewModelAspect, so
 * the aspect decides whether each call proceeds.
 */
public class CIFragment extends LoadingFragment<CIViewModel> {
    public static ChangeQuickRedirect patchRedirect;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    public ApkAdapter apkAdapter;
    public PtrFrameLayout refreshLayout;

    // Gives CIFragment$1 access to the fragment's view model.
    static ViewModel getViewModelOf(CIFragment fragment) {
        // Each method here first asks PatchProxy. When a patch reports isSupported, its result is
        // used and the method body is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, null, patchRedirect, true, 64706);
        if (proxyResult.isSupported) {
            return (ViewModel) proxyResult.result;
        }

        return fragment.getViewModel();
    }

    public static CIFragment newInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 64705);
        if (proxyResult.isSupported) {
            return (CIFragment) proxyResult.result;
        }

        return new CIFragment();
    }

    @Override
    public int getLayout() {
        // Layout resource id. It must match the layout that holds rv_ci_apk_list and
        // refresh_layout.
        return 2131493272;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 64702);
            if (proxyResult.isSupported) {
                return;
            }

            // The order matters. Views and adapter exist before observation starts, and
            // observation starts before start() can post a list.
            super.onActivityCreated(savedInstanceState);
            initView();
            observeData();
            CIViewModel viewModel = getViewModel();
            // The join point describes the vm.start() call site. The aspect receives it together
            // with a closure that actually runs refreshData.
            JoinPoint joinPoint = Factory.makeJP(startCallSite, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            // The call to start happens only if the aspect proceeds with the closure. The argument
            // array order must match RefreshDataClosure's casts.
            aspect.aroundViewModelCall(new RefreshDataClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // The advice is declared to throw Throwable. Rethrowing it unchanged keeps this
            // override free of a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Target body for RefreshDataClosure. The fragment and join point are passed along but not
     * used here.
     */
    static final void refreshData(CIFragment fragment, CIViewModel vm, JoinPoint joinPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment, vm, joinPoint}, null, patchRedirect, true, 64701);
        if (proxyResult.isSupported) {
            return;
        }

        vm.start();
    }

    private void observeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64700);
        if (proxyResult.isSupported) {
            return;
        }

        // Observing with the fragment as owner stops delivery once its lifecycle is destroyed. The
        // Void payload only signals that the list changed.
        getViewModel().getApkListLiveData().observe(this, new Observer<Void>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onChanged(Void aVoid) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{aVoid}, this, patchRedirect, false, 64695);
                if (proxyResult.isSupported) {
                    return;
                }

                // apkAdapter is set in initRecyclerView, which must run before any value is
                // delivered here.
                apkAdapter.notifyDataSetChanged();
                // Ends a pull-to-refresh. The null check covers a load started before the refresh
                // layout was set up.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    private void initView() throws Throwable {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64698);
        if (proxyResult.isSupported) {
            return;
        }

        // recyclerView must be assigned before initRecyclerView uses it.
        recyclerView = findView(R.id.rv_ci_apk_list);
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64703);
        if (proxyResult.isSupported) {
            return;
        }

        final StoreHouseHeader header = new StoreHouseHeader(getContext());
        // Drops the header 15dp from the top, converted to pixels for this screen.
        header.setPadding(0, DensityUtils.dip2Px(getContext(), 15.0F), 0, 0);
        // The header draws its animation from the line segments built by IconPathPoints.
        header.initWithPointList(IconPathPoints.buildPathPoints());
        header.setTextColor(Color.parseColor("#2C97DE"));
        refreshLayout = findView(R.id.refresh_layout);
        refreshLayout.setDurationToCloseHeader(200);
        refreshLayout.setHeaderView(header);
        // The header is both the header view and a UI handler, so it animates as the pull
        // progresses.
        refreshLayout.addPtrUIHandler(header);
        // A pull starts CIFragment$1.onRefreshBegin, which reloads through the view model.
        refreshLayout.setPtrHandler(new CIFragment$1(this));
    }

    private void initRecyclerView() throws Throwable {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64707);
        if (proxyResult.isSupported) {
            return;
        }

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        apkAdapter = new ApkAdapter();
        // The adapter gets the view model before it is attached to the RecyclerView.
        apkAdapter.setViewModel(getViewModel());

        recyclerView.setAdapter(apkAdapter);
        CIViewModel viewModel = getViewModel();
        ApkAdapter adapter = apkAdapter;
        JoinPoint joinPoint = Factory.makeJP(bindAdapterCallSite, this, viewModel, adapter);
        NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
        Object[] args = {this, viewModel, adapter, joinPoint};
        // The bindAdapter call runs through the aspect in the same way as start. The array order
        // must match BindAdapterClosure.
        aspect.aroundViewModelCall(new BindAdapterClosure(args).linkClosureAndJoinPoint(4112));
    }

    /**
     * Target body for BindAdapterClosure. It connects the view model's list data to the adapter.
     */
    static final void bindAdapter(CIFragment fragment, CIViewModel vm, ApkAdapter adapter, JoinPoint joinPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment, vm, adapter, joinPoint}, null, patchRedirect, true, 64704);
        if (proxyResult.isSupported) {
            return;
        }

        vm.bindAdapter(adapter);
    }

    // Rethrows checked throwables from the woven advice without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static JoinPoint.StaticPart bindAdapterCallSite;
    private static JoinPoint.StaticPart startCallSite;
    static {
        // Call-site descriptors are built once per class, before any instance uses them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 64699);
        if (proxyResult.isSupported) {
            return;
        }

        Factory factory = new Factory("CIFragment.java", CIFragment.class);
        // The signatures and numbers passed to makeSJP only describe each call site for the join
        // point. They do not change which method runs.
        startCallSite = factory.makeSJP("method-call", factory.makeMethodSig("1", "start", "com.ss.android.homed.project.download.fragment.CIViewModel", "", "", "", "void"), 48);
        bindAdapterCallSite = factory.makeSJP("method-call", factory.makeMethodSig("1", "bindAdapter", "com.ss.android.homed.project.download.fragment.CIViewModel", "com.ss.android.homed.project.download.ApkAdapter", "apkAdapter", "", "void"), 95);
    }
}
