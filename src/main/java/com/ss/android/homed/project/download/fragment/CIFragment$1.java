/*
 * Pull-to-refresh handler for CIFragment: when the user pulls the list down, it reloads the APK
 * list through the view model. The call to refreshApkList is not made directly. It is wrapped in a
 * join point and a RefreshApkListClosure and passed to NotNullGetViewModelAspect's around advice,
 * which reaches the static refreshApkList below when it proceeds. The call-site descriptor is
 * built once in the static initializer.
 */
package com.ss.android.homed.project.download.fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CIFragment$1 extends PtrDefaultHandler {
    public static ChangeQuickRedirect patchRedirect;
    final CIFragment fragment ;
    /**
     * Static description of the CIViewModel.refreshApkList call site. Every join point made in
     * onRefreshBegin shares it.
     */
    private static JoinPoint.StaticPart refreshCallSite;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // If a patch takes over this initializer, refreshCallSite stays null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 64692);
        if (proxyResult.isSupported) {
            return;
        }

        Factory factory = new Factory("CIFragment.java", CIFragment$1.class);
        // The signature describes a public void CIViewModel.refreshApkList() with no parameters.
        refreshCallSite = factory.makeSJP("method-call", factory.makeMethodSig("1", "refreshApkList", "com.ss.android.homed.project.download.fragment.CIViewModel", "", "", "", "void"), 82);
    }

    CIFragment$1(CIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        try {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{frame}, this, patchRedirect, false, 64693);
            if (proxyResult.isSupported) {
                return;
            }

            // Goes through CIFragment.getViewModelOf rather than reading the fragment's view model
            // itself. The value may be null, and the advice is given the chance to handle that.
            CIViewModel viewModel = (CIViewModel) CIFragment.getViewModelOf(fragment);
            JoinPoint joinPoint = Factory.makeJP(refreshCallSite, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, joinPoint};
            // The args order {handler, view model, join point} must match the indices
            // RefreshApkListClosure.run reads.
            aspect.aroundGetViewModel(new RefreshApkListClosure(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The real body behind the advice. The view model only reloads when the closure runs this
     * method.
     */
    static final void refreshApkList(CIFragment$1 handler, CIViewModel vm, JoinPoint joinPoint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{handler, vm, joinPoint}, null, patchRedirect, true, 64694);
        if (proxyResult.isSupported) {
            return;
        }

        vm.refreshApkList();
    }

    // Rethrows checked throwables from the woven advice without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
