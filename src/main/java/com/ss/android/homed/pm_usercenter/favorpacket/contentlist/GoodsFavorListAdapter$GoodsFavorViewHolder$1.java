/*
 * Click listener for one bound goods item whose onClick goes through an around closure instead of
 * acting directly. onClick builds a join point from the static part prepared at class load and
 * wraps this listener, the view and that join point in a GoodsFavorItemClickClosure. It then hands
 * the closure to ViewDoubleClickInterceptAspect.aroundViewClick. Only when that closure runs does
 * onClickAdvice forward the captured item to the adapter's itemClickListener.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.favorpacket.datahelper.GoodsFavorDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GoodsFavorListAdapter$GoodsFavorViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set once in the static initialiser, before any onClick, and shared by every instance to
     * build each click's join point.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    final GoodsFavorListAdapter.GoodsFavorViewHolder viewHolder;
    /**
     * Captured at bind time, so a click reports the item that was bound when this listener was
     * created.
     */
    final GoodsFavorDataHelper.FavorGoodsItem item;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        if (!PatchProxy.proxy(new Object[0], null, quickRedirect, true, 54326).isSupported) {
            Factory factory = new Factory("GoodsFavorListAdapter.java", GoodsFavorListAdapter$GoodsFavorViewHolder$1.class);
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.contentlist.GoodsFavorListAdapter$GoodsFavorViewHolder$1", "android.view.View", "v", "", "void"), 149);
        }
    }

    GoodsFavorListAdapter$GoodsFavorViewHolder$1(GoodsFavorListAdapter.GoodsFavorViewHolder viewHolder,  GoodsFavorDataHelper.FavorGoodsItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    static final void onClickAdvice(final GoodsFavorListAdapter$GoodsFavorViewHolder$1 listener, View view, JoinPoint joinPoint) {
        // Nothing happens when the adapter has no itemClickListener, so a null listener given to
        // the adapter makes clicks do nothing.
        if (!PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 54328).isSupported && listener.viewHolder.adapter.itemClickListener != null) {
            listener.viewHolder.adapter.itemClickListener.onSelected(listener.item);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 54327).isSupported) {
                final JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
                ViewDoubleClickInterceptAspect guard = ViewDoubleClickInterceptAspect.aspectOf();
                guard.aroundViewClick(new GoodsFavorItemClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, is rethrown as the same object, so
            // onClick needs no throws clause.
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's checked throwables without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never fails; the RuntimeException return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
