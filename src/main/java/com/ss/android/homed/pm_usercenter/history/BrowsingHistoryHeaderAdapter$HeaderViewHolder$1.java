/*
 * Click listener for the browsing-history header's container, which is attached only while the
 * user is logged out. A click builds an AspectJ join point for onClick, packs this listener, the
 * view and the join point into a closure, and passes that closure to the view-click aspect's
 * around advice. The real work is in onClickAroundBody: it reports a click event, then starts
 * login with a callback that hides the container on success. The static join-point part is built
 * once in the static initializer and reused for every click.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.base.ImpressionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BrowsingHistoryHeaderAdapter$HeaderViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    final BrowsingHistoryHeaderAdapter.HeaderViewHolder holder;
    /**
     * Static description of the onClick execution, built once in the static block and shared by
     * each click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, redirector, true, 55608).isSupported) {
            Factory factory = new Factory("BrowsingHistoryHeaderAdapter.java", BrowsingHistoryHeaderAdapter$HeaderViewHolder$1.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.history.BrowsingHistoryHeaderAdapter$HeaderViewHolder$1", "android.view.View", "v", "", "void"), 85);
        }
    }

    BrowsingHistoryHeaderAdapter$HeaderViewHolder$1(BrowsingHistoryHeaderAdapter.HeaderViewHolder headerViewHolder) {
        this.holder = headerViewHolder;
    }

    static final void onClickAroundBody(BrowsingHistoryHeaderAdapter$HeaderViewHolder$1 listener, View view, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, redirector, true, 55610).isSupported) {
            UserCenterLogHelper.reportClickWithDefaultSub(listener.holder.getAdapter().source, "page_read_history", "btn_login_item", "be_null", "be_null", "be_null", ImpressionHelper.getImpression(listener.holder.itemView.getContext()));
            // The callback receives this listener so that, after a successful login, it can hide
            // this holder's container.
            UserCenterManager.getInstance().loginWithCallback(listener.holder.itemView.getContext(), null, new BrowsingHistoryHeaderAdapter$HeaderViewHolder$1$1(listener));
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, redirector, false, 55609).isSupported) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] closureState = {this, view, joinPoint};
                aspect.aroundViewClick(new HeaderViewHolderClickClosure(closureState).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                // sneakyThrow never returns; the throw here only satisfies the compiler, and
                // whatever the aspect or the body threw reaches the caller unchanged.
                throw sneakyThrow(th);
            }
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
