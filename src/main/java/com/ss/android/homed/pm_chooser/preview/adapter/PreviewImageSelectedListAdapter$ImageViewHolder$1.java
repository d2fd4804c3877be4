/*
 * Click handler for one thumbnail in the selected-items strip. It stores the holder, listener,
 * position and item that were current when the row was bound. onClick does not report the click
 * itself: it hands a closure to ViewDoubleClickInterceptAspect, packing this handler, the view and
 * a join point built from ajc$tjp_0. onViewClicked holds the reporting body, which passes the
 * stored position and item to the SelectionListener. The static initializer fills ajc$tjp_0 before
 * any instance can be clicked.
 */
package com.ss.android.homed.pm_chooser.preview.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PreviewImageSelectedListAdapter$ImageViewHolder$1 implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * These four values are final and are fixed when the listener is built in bindItemView, so a
     * click reports the row as it stood at its last full bind, not after a later payload-only
     * bind.
     */
    final PreviewImageSelectedListAdapter.ImageViewHolder holder;
    final SelectionListener selectionListener;
    final int position;
    final PreviewSelectionManager.SelectableMediaItem item;

    static {
        // Must run during class initialization so ajc$tjp_0 is non-null by the time onClick passes
        // it to Factory.makeJP.
        ajc$preClinit();
    }

    PreviewImageSelectedListAdapter$ImageViewHolder$1(PreviewImageSelectedListAdapter.ImageViewHolder holder, SelectionListener selectionListener, int position, PreviewSelectionManager.SelectableMediaItem item) {
        this.holder = holder;
        this.selectionListener = selectionListener;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            // When the PatchProxy result reports isSupported, the click is consumed here and the
            // aspect is never invoked.
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 43775).isSupported) {
                return;
            }


            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ImageViewHolderClickClosure(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so the outer throw is never reached; it only lets checked
            // throwables leave onClick without being declared.
            throw rethrow$(undeclared$);
        }
    }

    static final void onViewClicked(PreviewImageSelectedListAdapter$ImageViewHolder$1 thi$, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{thi$, v, joinPoint}, null, patchRedirect, true, 43774).isSupported) {
            return;
        }
        // With no listener the click is silently dropped.
        if (thi$.selectionListener != null) {
            thi$.selectionListener.onItemChanged(thi$.position, thi$.item);
        }
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 43773).isSupported) {
            return;
        }
        // The static part describes the execution of onClick(View) in this class and is shared by
        // every click on every instance.
        Factory factory = new Factory("PreviewImageSelectedListAdapter.java", PreviewImageSelectedListAdapter$ImageViewHolder$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_chooser.preview.adapter.PreviewImageSelectedListAdapter$ImageViewHolder$1", "android.view.View", "v", "", "void"), 124);
    }

    /**
     * The unchecked cast lets the original throwable, checked or not, propagate unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
