/*
 * Click listener for the end card. It captures the holder, the item list and the position at bind
 * time. Each click is routed through the double-click intercept aspect, which resumes into
 * handleClick via HorizBusinessEndClickClosure. handleClick reads the item at the captured
 * position, adds its title to the jump URL, builds log params from the item's extras, and sends
 * both to the holder's listener.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.datahelper.SectionItemList;
import com.evsaria.android.utils.common.UrlUtils2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class HorizBusinessEndItemViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and reused to make the JoinPoint of every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final HorizBusinessEndItemViewHolder this$0;
    final List val$items;
    final int val$position;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45808).isSupported) {
            Factory joinPointFactory = new Factory("HorizBusinessEndItemViewHolder.java", HorizBusinessEndItemViewHolder$1.class);
            clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder.HorizBusinessEndItemViewHolder$1", "android.view.View", "v", "", "void"), 39);
        }
    }

    /**
     * Position and list are captured at bind time, so a click reads the list that was passed to
     * bindItem, not one supplied later.
     */
    HorizBusinessEndItemViewHolder$1(HorizBusinessEndItemViewHolder holder, int position, List items) {
        this.this$0 = holder;
        this.val$position = position;
        this.val$items = items;
    }

    static final void handleClick(HorizBusinessEndItemViewHolder$1 instance, View view, JoinPoint joinPoint) {
        LogParams logParams;
        // Nothing happens unless the listener is set and position indexes a non-null entry; a
        // position of -1 or equal to size() is ignored instead of throwing.
        if (!PatchProxy.proxy(new Object[]{instance, view, joinPoint}, null, changeQuickRedirect, true, 45809).isSupported && instance.this$0.listener != null && instance.val$position >= 0 && instance.val$position < instance.val$items.size() && instance.val$items.get(instance.val$position) != null) {
            String jumpUrl = ((SectionItemList.SectionItem) instance.val$items.get(instance.val$position)).jumpUrl;
            // A null or empty jumpUrl ends the click with no callback.
            if (!TextUtils.isEmpty(jumpUrl)) {
                // With a non-empty title, appendParam adds a title parameter to jumpUrl; an empty
                // title leaves the URL as it was.
                if (!TextUtils.isEmpty(((SectionItemList.SectionItem) instance.val$items.get(instance.val$position)).title)) {
                    jumpUrl = UrlUtils2.appendParam(jumpUrl, "title", ((SectionItemList.SectionItem) instance.val$items.get(instance.val$position)).title);
                }
                // Any Throwable from LogParams.create is caught and logParams becomes null, so bad
                // extras do not stop the navigation callback.
                try {
                    if (((SectionItemList.SectionItem) instance.val$items.get(instance.val$position)).extras != null) {
                        logParams = LogParams.create(((SectionItemList.SectionItem) instance.val$items.get(instance.val$position)).extras);
                    } else {
                        logParams = null;
                    }
                } catch (Throwable unused) {
                    logParams = null;
                }
                // The listener gets the possibly extended URL and log params that may be null.
                instance.this$0.listener.onUrlClickWithLog(jumpUrl, logParams);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    @DoubleClickInterceptView
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45810).isSupported) {
                // Packs this listener, the view and the join point in the slot order that
                // HorizBusinessEndClickClosure.run reads back.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, (Object) this, (Object) this, view);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                // handleClick runs only when the aspect's around advice proceeds this closure.
                aspectOf.aroundDoubleClickView(new HorizBusinessEndClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Any Throwable escaping the advice is rethrown unchanged through sneakyThrow, because
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's Throwable unchecked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
