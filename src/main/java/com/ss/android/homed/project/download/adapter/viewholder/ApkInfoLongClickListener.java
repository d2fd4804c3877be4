/*
 * Handles a long press on an ApkInfo row. It reads the row's current model and APK URL from the
 * holder and routes the copy call through the NotNullGetViewModelAspect around advice, which
 * reaches copyApkUrl only by running CopyApkUrlClosure. The AspectJ static part is built once at
 * class load, and each press builds a fresh join point from it.
 */
package com.ss.android.homed.project.download.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.project.download.fragment.CIViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApkInfoLongClickListener implements View.OnLongClickListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created by the static initializer before any instance exists; every press reuses it as the
     * template for its join point.
     */
    private static JoinPoint.StaticPart copyApkUrlJoinPoint;

    /**
     * Read at press time, so the values reflect whatever the holder's latest bind stored.
     */
    final ApkInfoViewHolder holder;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 64677).isSupported) {
            return;
        }
        Factory joinPointFactory;
        joinPointFactory = new Factory("ApkInfoViewHolder.java", ApkInfoLongClickListener.class);
        copyApkUrlJoinPoint = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "copyApkUrl",
                "com.ss.android.homed.project.download.fragment.CIViewModel", "android.content.Context:java.lang.String",
                "context:text", "", "void"), 55);
    }

    static {
        initJoinPoints();
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 64678);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // With no bound item nothing is copied, yet the method still returns true, so the long
            // press counts as handled either way.
            if (holder.apkInfo != null) {
                CIViewModel model = holder.model;
                Context context = v.getContext();
                String apkUrl = holder.apkInfo.getApkUrl();
                JoinPoint joinPoint = Factory.makeJP(copyApkUrlJoinPoint,
                        this,model,
                        context,
                        apkUrl);
                NotNullGetViewModelAspect notNullGetViewModelAspect = NotNullGetViewModelAspect.aspectOf();
                // The array order listener, model, context, URL, join point must match the casts
                // in CopyApkUrlClosure.run.
                notNullGetViewModelAspect.aroundGetViewModel(new CopyApkUrlClosure(
                        new Object[]{this,model,context,
                                apkUrl,joinPoint
                        }).linkClosureAndJoinPoint(4112));
            }
            return true;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void copyApkUrl(ApkInfoLongClickListener listener, CIViewModel model, Context context, String text, JoinPoint joinPoint) {
        if (!PatchProxy.proxy(new Object[] {listener, model, context, text, joinPoint}, null, patchRedirect, true, 64679).isSupported) {
            model.copyDownloadUrl(context, text);
        }
    }

    ApkInfoLongClickListener(ApkInfoViewHolder apkinfoviewholder) {
        holder = apkinfoviewholder;
    }

    /**
     * Rethrows any Throwable unchanged: the cast to the erased type T lets a checked exception
     * pass unwrapped, and the RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
