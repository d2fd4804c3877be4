/*
 * Click listener for one directory row that routes the click through an AspectJ around advice
 * before calling the adapter's item listener. onClick builds a join point from the static part
 * prepared at class load. It packs this listener, the view and the join point into a
 * MediaDirectoryClickClosure and hands it to ViewDoubleClickInterceptAspect.aroundViewClick.
 * onClickBody forwards the row's MediaItem to OnItemClickListener, and it runs only if that
 * closure's run is invoked.
 */
package com.ss.android.homed.pm_chooser.choose.view.directory;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.shell.mediamanager.directory.MediaItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MediaDirectoryAdapter$DirectoryViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and shared by every instance; each click uses it to
     * make a fresh join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    final MediaDirectoryAdapter.DirectoryViewHolder holder;
    /**
     * May be null when no listener was set on the adapter before the row was bound, and
     * onClickBody then does nothing.
     */
    final MediaDirectoryAdapter.OnItemClickListener listener;
    final MediaItem item;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43514).isSupported) {
            return;
        }
        Factory factory;
        onClickStaticPart = (factory = new Factory("MediaDirectoryAdapter.java", MediaDirectoryAdapter$DirectoryViewHolder$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_chooser.choose.view.directory.MediaDirectoryAdapter$DirectoryViewHolder$1",
                "android.view.View", "view", "", "void"), 96);
    }

    MediaDirectoryAdapter$DirectoryViewHolder$1(MediaDirectoryAdapter.DirectoryViewHolder holder,
            MediaDirectoryAdapter.OnItemClickListener listener, MediaItem item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    static final void onClickBody(MediaDirectoryAdapter$DirectoryViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, changeQuickRedirect, true, 43516).isSupported) {
            return;
        }
        MediaDirectoryAdapter.OnItemClickListener itemClickListener = clickListener.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(clickListener.item);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43515).isSupported) {
                return;
            }
            // The click body runs through the double-click interception aspect.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order this, view, joinPoint must match the indices that
            // MediaDirectoryClickClosure.run reads. Swapping them would make its casts throw
            // ClassCastException.
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new MediaDirectoryClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable unchanged, including checked ones, without wrapping it. The unchecked
     * generic cast lets onClick avoid declaring them, and the RuntimeException return type only
     * lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
