/*
 * Click listener for a normal collection card, tied to the single item it was bound with. A tap
 * goes to ViewDoubleClickInterceptAspect inside a HorizCollectionNormalItemClickInvocation, whose
 * run calls handleClick. handleClick reports the item's link, with log parameters, to the holder's
 * ChatMessageListener. The join point static part is built once when the class loads.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.datahelper.CollectionItemList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HorizCollectionItemNormalViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final HorizCollectionItemNormalViewHolder holder;
    /**
     * Holds the item itself rather than a list index, so later changes to the list do not change
     * which item a click reports.
     */
    final CollectionItemList.CollectionItem val$currentItem;
    private static JoinPoint.StaticPart staticPart;

    HorizCollectionItemNormalViewHolder$1(HorizCollectionItemNormalViewHolder holder, CollectionItemList.CollectionItem currentItem) {
        this.holder = holder;
        this.val$currentItem = currentItem;
    }

    @DoubleClickInterceptView
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint;
            Object[] args;
            if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 45835).isSupported) {
                // Uses this as both the this-object and the target, with v as the only argument,
                // to match the signature from initJoinPoints.
                joinPoint = Factory.makeJP(staticPart, this, this, v);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                args = new Object[]{this, v, joinPoint};
                // The invocation reads this array by index, so its order of listener, view, join
                // point must not change.
                aspectOf.aroundDoubleClickView(new HorizCollectionNormalItemClickInvocation(args).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Rethrows the advice's throwable unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    final static void handleClick(HorizCollectionItemNormalViewHolder$1 this_view, View v, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[]{this_view, v, joinPoint}, null, patchRedirect, true, 45834).isSupported) {
            // A holder without a listener, or an item with a null or empty itemLink, makes the tap
            // do nothing before any log parameters are built.
            if (this_view.holder.clickListener == null || TextUtils.isEmpty(this_view.val$currentItem.itemLink)) {
                return;
            }
            LogParams extraParams = null;
            try {
                // Log parameters come from jumpUrl. Any exception while building them leaves
                // extraParams null, and the link is still reported.
                if (this_view.val$currentItem.jumpUrl != null) {
                    extraParams = LogParams.create(this_view.val$currentItem.jumpUrl);
                }
            } catch (Throwable ignore) {
            }
            this_view.holder.clickListener.onUrlClickWithLog(this_view.val$currentItem.itemLink, extraParams);
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, patchRedirect, true, 45833).isSupported) {
            Factory factory = new Factory("HorizCollectionItemNormalViewHolder.java", HorizCollectionItemNormalViewHolder$1.class);
            // Describes onClick(View) returning void as a method-execution join point on this
            // listener class.
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder.HorizCollectionItemNormalViewHolder$1", "android.view.View", "v", "", "void"), 131);
        }
    }

    // Rethrows whatever the around advice throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
