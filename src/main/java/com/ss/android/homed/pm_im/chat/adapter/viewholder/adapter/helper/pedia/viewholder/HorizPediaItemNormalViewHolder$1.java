/*
 * Click listener for a normal pedia cell, bound to one PediaItem. onClick wraps the click in an
 * AspectJ join point and a HorizPediaItemNormalClickClosure and gives them to
 * ViewDoubleClickInterceptAspect, which may run the closure and so reach handleClick. handleClick
 * forwards the item's title with LogParams built from trackInfo to the holder's listener. The
 * static signature used for every join point is built once in the static initializer.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.annotation.DoubleClickInterceptView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.chat.datahelper.PediaSectionHelper.PediaItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HorizPediaItemNormalViewHolder$1 implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart joinPointSignature;
    final HorizPediaItemNormalViewHolder holder;
    /**
     * Holds the item itself rather than a position, so a click always reports the item bound when
     * the listener was made.
     */
    final PediaItem item;

    HorizPediaItemNormalViewHolder$1(HorizPediaItemNormalViewHolder holder, PediaItem item){
        this.holder = holder;
        this.item = item;
    }

    @DoubleClickInterceptView
    @Override public void onClick(View v){
        try{
            PatchProxyResult result =
                    PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 45954);
            if(result.isSupported){
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, v);
            // The array order (this, v, joinPoint) must match the casts in
            // HorizPediaItemNormalClickClosure.run.
            ViewDoubleClickInterceptAspect.aspectOf()
                    .aroundDoubleClickView(new HorizPediaItemNormalClickClosure(new Object[]{
                             this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }catch(Throwable throwable){
            // rethrow lets any throwable from the aspect leave onClick unchanged, even a checked
            // one.
            throw rethrow(throwable);
        }
    }

    static final void handleClick(
            HorizPediaItemNormalViewHolder$1 holder$1,
            View view,
            JoinPoint joinPoint){
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{holder$1, view, joinPoint}, null, quickRedirect, true, 45955);
        if(result.isSupported){
            return;
        }
        // A click is dropped when the holder has no listener or the title is null or empty.
        if(holder$1.holder.clickCallback != null && !TextUtils.isEmpty(holder$1.item.title)){
            LogParams logParams = null;
            // Failures while building log data are swallowed, so a bad trackInfo still leaves the
            // click forwarded with null LogParams.
            try{
                if(holder$1.item.trackInfo != null){
                    logParams = LogParams.create(holder$1.item.trackInfo);
                }
            }catch(Throwable ignored){
            }
            holder$1.holder.clickCallback
                    .onUrlClickWithLog(holder$1.item.title, logParams);
        }
    }

    private static void initJoinPoint(){
        PatchProxyResult result =
                PatchProxy.proxy(new Object[0], null, quickRedirect, true, 45953);
        if(result.isSupported){
            return;
        }
        // Describes this class's onClick(View) so each click's join point carries that signature.
        Factory factory = new Factory("HorizPediaItemNormalViewHolder.java",
                HorizPediaItemNormalViewHolder$1.class);
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder.HorizPediaItemNormalViewHolder$1",
                "android.view.View", "v", "", "void"), 50);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static{
        // Sets joinPointSignature when the class loads, before any onClick uses it.
        initJoinPoint();
    }
}
