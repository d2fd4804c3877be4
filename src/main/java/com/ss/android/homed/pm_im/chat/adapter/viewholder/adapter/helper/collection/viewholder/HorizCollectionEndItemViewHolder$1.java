/*
 * Click listener for the end card of the horizontal collection. It captures the holder, the item
 * list and the position from bind time, and on a tap reports that item's link and log parameters
 * through the holder's ChatMessageListener. onClick does not run the body directly: it builds an
 * AspectJ join point and hands ViewDoubleClickInterceptAspect a
 * HorizCollectionEndItemClickInvocation that calls handleClick. The static join point part is
 * created once when the class loads and is shared by every click.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.datahelper.CollectionItemList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class HorizCollectionEndItemViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final HorizCollectionEndItemViewHolder holder;
    /**
     * The list and position are captured at bind time, and the item is read from this list only
     * when the card is tapped.
     */
    final List val$list;
    final int val$position;
    /**
     * Set once by initJoinPoints from the static initializer, before any onClick can run.
     */
    private static JoinPoint.StaticPart staticPart;

    HorizCollectionEndItemViewHolder$1(HorizCollectionEndItemViewHolder holder, List list, int position) {
        this.holder = holder;
        this.val$list = list;
        this.val$position = position;
    }

    @DoubleClickInterceptView
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint;
            Object[] args;
            if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 45830).isSupported) {
                // Uses this as both the this-object and the target, with v as the single argument,
                // matching the onClick(View) signature built in initJoinPoints.
                joinPoint = Factory.makeJP(staticPart, this, this, v);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                args = new Object[]{this, v, joinPoint};
                // The state array must stay in the order listener, view, join point, because the
                // invocation's run casts its elements by index.
                aspectOf.aroundDoubleClickView(new HorizCollectionEndItemClickInvocation(args).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // A checked throwable raised by the advice passes through unchanged instead of being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static, so the invocation can call it with the listener passed in explicitly as this_view.
     */
    final static void handleClick(HorizCollectionEndItemViewHolder$1 this_view, View v, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{this_view, v, joinPoint}, null, patchRedirect, true, 45829).isSupported) {
            if (this_view.holder.clickListener != null) {
                LogParams extraParams = null;
                // Any exception while building the log parameters is swallowed, and the click goes
                // on with null extras.
                try {
                    if (((CollectionItemList.CollectionItem) this_view.val$list.get(this_view.val$position)).itemExtras != null) {
                        extraParams = LogParams.create(((CollectionItemList.CollectionItem) this_view.val$list.get(this_view.val$position)).itemExtras);
                    }
                } catch (Throwable ignore) {
                }
                // The link is reported even when extraParams is null.
                this_view.holder.clickListener.onUrlClickWithLog(((CollectionItemList.CollectionItem) this_view.val$list.get(this_view.val$position)).itemLink, extraParams);
            }
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, patchRedirect, true, 45828).isSupported) {
            Factory factory = new Factory("HorizCollectionEndItemViewHolder.java", HorizCollectionEndItemViewHolder$1.class);
            // Describes onClick(View) returning void as a method-execution join point on this
            // class.
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder.HorizCollectionEndItemViewHolder$1", "android.view.View", "v", "", "void"), 42);
        }
    }

    // Rethrows whatever the around advice throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
