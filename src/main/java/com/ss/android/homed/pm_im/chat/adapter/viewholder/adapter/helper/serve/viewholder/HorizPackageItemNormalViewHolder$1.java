/*
 * Click listener for a normal package card: it holds the holder and the item bound at that moment.
 * Each click goes through ViewDoubleClickInterceptAspect, whose closure ends in onClickAdvice,
 * where the item's link is opened with its tracking data. The join point's static part is prepared
 * once when the class loads.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.datahelper.ServeSectionHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HorizPackageItemNormalViewHolder$1 implements android.view.View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickStaticPart;
    final HorizPackageItemNormalViewHolder this$0;
    final ServeSectionHelper.ServeItem item;

    @Override // android.view.View.OnClickListener
    @DoubleClickInterceptView
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 45973).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The array order listener, view, join point must match the indexes
            // HorizPackageNormalItemClickAdvice.run reads.
            aspect.aroundDoubleClickView(new HorizPackageNormalItemClickAdvice(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    HorizPackageItemNormalViewHolder$1(final HorizPackageItemNormalViewHolder holder, final ServeSectionHelper.ServeItem item) {
        this.this$0 = holder;
        this.item = item;
    }

    static final void onClickAdvice(final HorizPackageItemNormalViewHolder$1 $this, View view, JoinPoint joinPoint) {
        // Nothing happens without a listener or when the link is null or empty.
        if (!PatchProxy.proxy(new Object[]{$this, view, joinPoint}, null, quickRedirect, true, 45972).isSupported && $this.this$0.clickListener != null && !TextUtils.isEmpty($this.item.link)) {
            LogParams trackInfo = null;
            // Only the tracking conversion is guarded: if LogParams.create throws, the link still
            // opens with null tracking, while the end card drops the whole click on the same
            // failure; errors from the listener itself are not caught here.
            try {
                if ($this.item.trackInfo != null) {
                    trackInfo = LogParams.create($this.item.trackInfo);
                }
            } catch (Throwable t) {
            }
            $this.this$0.clickListener.onUrlClickWithLog($this.item.link, trackInfo);
        }
    }

    static {
        // Runs initAspect when the class loads, so clickStaticPart exists before the first click.
        initAspect();
    }

    private static void initAspect() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 45971).isSupported) {
            return;
        }
        Factory factory = new Factory("HorizPackageItemNormalViewHolder.java", HorizPackageItemNormalViewHolder$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder.HorizPackageItemNormalViewHolder$1", "android.view.View", "v", "", "void"), 64);
    }

    /**
     * Rethrows checked and unchecked throwables unchanged; the return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
