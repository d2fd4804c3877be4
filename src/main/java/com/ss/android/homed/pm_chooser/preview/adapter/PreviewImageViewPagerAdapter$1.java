/*
 * Page click handler for the full-screen preview pager. It stores the adapter, page position and
 * item. onClick hands a closure to ViewDoubleClickInterceptAspect, packing this handler, the view
 * and a join point built from ajc$tjp_0. onViewClicked holds the reporting body, which calls the
 * adapter's pageListener with the stored position and item. The static initializer fills ajc$tjp_0
 * before any click.
 */
package com.ss.android.homed.pm_chooser.preview.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PreviewImageViewPagerAdapter$1 implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    final PreviewImageViewPagerAdapter adapter;
    final int position;
    final PreviewSelectionManager.SelectableMediaItem item;

    static {
        // Must run during class initialization so ajc$tjp_0 exists before onClick builds a join
        // point from it.
        ajc$preClinit();
    }

    PreviewImageViewPagerAdapter$1(PreviewImageViewPagerAdapter adapter, int position, PreviewSelectionManager.SelectableMediaItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v0) {
        try {
            // When the PatchProxy result reports isSupported, the click stops here without
            // reaching the aspect.
            if (PatchProxy.proxy(new Object[]{v0}, this, patchRedirect, false, 43788).isSupported) {
                return;
            }



            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new PagerClickClosure(new Object[]{this, v0, Factory.makeJP(ajc$tjp_0, this, this, v0)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so checked throwables leave onClick unchanged and the outer
            // throw is never reached.
            throw rethrow$(undeclared$);
        }
    }

    static final void onViewClicked(PreviewImageViewPagerAdapter$1 thi$, View v0, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{thi$, v0, joinPoint}, null, patchRedirect, true, 43789).isSupported) {
            return;
        }
        // The listener is read from the adapter at click time, not stored here. A pageListener
        // replaced after the page was built still gets the click, and a null one drops it.
        if (thi$.adapter.pageListener != null) {
            thi$.adapter.pageListener.onItemSelected(thi$.position, thi$.item);
        }
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 43787).isSupported) {
            return;
        }
        Factory factory = new Factory("PreviewImageViewPagerAdapter.java", PreviewImageViewPagerAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_chooser.preview.adapter.PreviewImageViewPagerAdapter$1", "android.view.View", "v", "", "void"), 55);
    }

    /**
     * The unchecked cast rethrows the original throwable as it is.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
