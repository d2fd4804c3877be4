/*
 * Click listener for the trailing end cell of the horizontal list. onClick does not act directly:
 * it builds an AspectJ join point and a HorizPediaEndItemClickClosure and gives them to
 * ViewDoubleClickInterceptAspect, which may run the closure and so reach handleClick. handleClick
 * checks the captured position against the captured list, builds LogParams from that item's
 * endExtra and forwards the item's title to the holder's listener. The static join-point signature
 * is built in the static initializer before any onClick can run.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder;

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

import java.util.List;

public class HorizPediaEndItemViewHolder$1 implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Shared by every instance; each click's join point is made from it in onClick.
     */
    private static JoinPoint.StaticPart joinPointSignature;
    final HorizPediaEndItemViewHolder holder;
    final List list;
    /**
     * Captured at bind time, so a click reports the position and list the holder was last bound
     * with.
     */
    final int position;

    HorizPediaEndItemViewHolder$1(HorizPediaEndItemViewHolder holder, int position, List list){
        this.holder = holder;
        this.position = position;
        this.list = list;
    }

    @DoubleClickInterceptView
    @Override public void onClick(View view){
        try{
            PatchProxyResult result =
                    PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 45949);
            if(result.isSupported){
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, view);
            // The array order (this, view, joinPoint) must match the casts in
            // HorizPediaEndItemClickClosure.run.
            ViewDoubleClickInterceptAspect.aspectOf()
                    .aroundDoubleClickView(new HorizPediaEndItemClickClosure(new Object[]{
                             this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }catch(Throwable throwable){
            // rethrow lets any throwable from the aspect leave onClick unchanged, even a checked
            // one.
            throw rethrow(throwable);
        }
    }

    static final void handleClick(
            HorizPediaEndItemViewHolder$1 holder$1,
            View view,
            JoinPoint points){
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{holder$1, view, points}, null, quickRedirect, true, 45950);
        if(result.isSupported){
            return;
        }
        // All four guards must pass: with a 5-item list, position 5 or -1 is ignored, as is a null
        // entry or a holder built without a listener.
        if(holder$1.holder.clickCallback != null && holder$1.position >= 0
                && holder$1.position < holder$1.list.size()
                && holder$1.list.get(holder$1.position) != null){
            LogParams logParams = null;
            // Any failure while building log data is swallowed, leaving logParams null so the
            // click is still forwarded.
            try{
                if(((PediaItem)holder$1.list.get(holder$1.position)).endExtra != null){
                    logParams = LogParams.create(((PediaItem)holder$1.list
                            .get(holder$1.position)).endExtra);
                }
            }catch(Throwable ignored){
            }
            // The item's title is what gets passed as the URL argument.
            holder$1.holder.clickCallback.onUrlClickWithLog(((PediaItem)holder$1.list
                    .get(holder$1.position)).title, logParams);
        }
    }

    private static void initJoinPoint(){
        PatchProxyResult result =
                PatchProxy.proxy(new Object[0], null, quickRedirect, true, 45948);
        if(result.isSupported){
            return;
        }
        // Describes this class's onClick(View) so Factory.makeJP can tie each click's join point
        // to it.
        Factory factory = new Factory("HorizPediaEndItemViewHolder.java",
                HorizPediaEndItemViewHolder$1.class);
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder.HorizPediaEndItemViewHolder$1",
                "android.view.View", "view", "",
                "void"), 37);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static{
        // Runs once when the class loads, so joinPointSignature is set before the first onClick.
        initJoinPoint();
    }
}
