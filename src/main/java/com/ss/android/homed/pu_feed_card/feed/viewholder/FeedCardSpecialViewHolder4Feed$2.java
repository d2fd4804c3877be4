/*
 * Click listener that bindNormal in FeedCardSpecialViewHolder4Feed puts on the item view when the
 * plain cover layout is shown, holding that holder and its cover item. Each tap becomes an AspectJ
 * join point handed to the double-click intercept aspect, and handleClick passes the item and a
 * fresh update callback from the holder to the adapter's onCoverItem.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardSpecialViewHolder4Feed$2 implements View.OnClickListener {
    /**
     * Filled once by initJoinPoints from the static initializer, so it exists before the first
     * tap.
     */
    private static JoinPoint.StaticPart joinPoint;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by the constructor; the captured item stays fixed even when the holder is later
     * rebound to a different item.
     */
    final FeedCardSpecialViewHolder4Feed holder;
    final CoverItem coverItem;

    // Actual click handling, invoked through the double-click intercept aspect
    static final void handleClick(FeedCardSpecialViewHolder4Feed$2 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, patchRedirect, true, 67133).isSupported) {
            return;
        }
        // Without an adapter the tap is ignored; the update callback compares the holder's cover
        // tag with this item's group id before it rebinds anything.
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onCoverItem(listener.coverItem, listener.holder.createUpdateTask(listener.coverItem));
        }
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 67131).isSupported) {
            return;
        }
        Factory factory = new Factory("FeedCardSpecialViewHolder4Feed.java", FeedCardSpecialViewHolder4Feed$2.class);

        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSpecialViewHolder4Feed$2", "android.view.View", "v", "", "void"), 126);
    }


    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67132).isSupported) {
                return;
            }


            // Each tap gets its own join point, with this listener as this and target and the view
            // as the argument.
            JoinPoint pointcut = Factory.makeJP(joinPoint, this, this, view);

            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            aspectOf.aroundViewClick((new FeedCardSpecialFeed2Aspect(new Object[]{this, view, pointcut})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the advice is passed on unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the type parameter lets a checked throwable leave undeclared; since this line
        // always throws, nothing is ever returned.
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }

    FeedCardSpecialViewHolder4Feed$2(FeedCardSpecialViewHolder4Feed holder, CoverItem coverItem) {
        this.holder = holder;
        this.coverItem = coverItem;
    }
}
