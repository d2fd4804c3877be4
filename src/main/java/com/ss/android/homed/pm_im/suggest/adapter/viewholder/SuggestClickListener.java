/*
 * Handles a tap on a suggestion's label. Each instance remembers the holder, item and position
 * from the bind that created it. onClick builds a JoinPoint from the class-wide static part and
 * passes a SuggestClickClosure to ViewDoubleClickInterceptAspect.aroundViewClick. When the closure
 * runs, onClickInternal reports onEditSuggest with that item and position.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.bean.SuggestItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuggestClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect sPatchRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    final SuggestViewHolder viewHolder;
    /**
     * Item and position are fixed when the listener is made; each bind installs a new listener
     * with the current values.
     */
    final SuggestItem item;
    final int position;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, sPatchRedirect, true, 48132).isSupported) {
            return;
        }
        Factory factory = new Factory("SuggestViewHolder.java", SuggestClickListener.class);
        // Built once when the class loads and shared by every click; makeJP in onClick reads it.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.suggest.adapter.viewholder.SuggestViewHolder$1",
                        "android.view.View", "v", "", "void"), 34);
    }

    SuggestClickListener(SuggestViewHolder holder, SuggestItem suggestItem, int index) {
        this.viewHolder = holder;
        this.item = suggestItem;
        this.position = index;
    }

    static final void onClickInternal(SuggestClickListener clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, sPatchRedirect, true, 48133).isSupported) {
            return;
        }
        if (clickListener.viewHolder.listener != null) {
            // A null listener on the holder turns the tap into a no-op.
            clickListener.viewHolder.listener.onEditSuggest(clickListener.item, clickListener.position);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, sPatchRedirect, false, 48134).isSupported) {
                return;
            }
            // The click is handed to the double-click interception aspect, which runs onClickInternal.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new SuggestClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the aspect leave onClick; see rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast is erased at run time, so the original throwable is thrown unchanged under an
     * inferred RuntimeException type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
