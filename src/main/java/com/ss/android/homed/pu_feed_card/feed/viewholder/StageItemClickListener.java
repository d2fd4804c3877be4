/*
 * Handles a tap on one decoration-stage slot. onClick routes the tap through
 * ViewDoubleClickInterceptAspect.aroundViewClick. reportClick builds log params: controls_name
 * btn_deco_stage, the stage item's itemId as the controls id, and the card title as extra params.
 * It then hands the adapter's onDecorationStageClick the item id, a callback that runs
 * handleStageClick, and those params. handleStageClick either opens the stage's displayUrl and
 * schedules StageItemDelayedRunnable, or passes the stage title to onMessage.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.feed.datahelper.StageFeedCard;
import com.ss.android.homed.pu_feed_card.feed.datahelper.impl.UIDecoStageFeedCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StageItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * All three are fixed at construction, so a click acts on the slot's item and card from the
     * bind that created this listener.
     */
    final FeedCardDecorationStageViewHolder4Feed holder;
    final UIDecoStageFeedCard.DecorateStageItem item;
    final StageFeedCard stageCard;

    StageItemClickListener(FeedCardDecorationStageViewHolder4Feed viewHolder, UIDecoStageFeedCard.DecorateStageItem item, StageFeedCard stageCard) {
        this.holder = viewHolder;
        this.item = item;
        this.stageCard = stageCard;
    }

    /**
     * Runs only through the callback given to onDecorationStageClick, so whether and when it runs
     * is decided by the adapter. holder.adapter is not checked here.
     */
    private void handleStageClick(UIDecoStageFeedCard.DecorateStageItem item) {
        if(PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 67039).isSupported) return;
        if(!TextUtils.isEmpty(item.displayUrl)) {
            //处理已经拿到了URL的情景
            holder.adapter.onUrlClick(item.displayUrl, null);
            // After 800 ms, posted on the item view's message queue, the runnable hides the
            // primary row and shows the stage title in the secondary row.
            holder.itemView.postDelayed(
                    new StageItemDelayedRunnable(this, item),
                    800
            );
        }else {//处理未拿到 URL 的场景
            holder.adapter.onMessage(item.title);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if(PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 67040).isSupported) return;
            // the click body runs through the double-click interceptor
            JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, v, clickPoint};
            aspect.aroundViewClick(new DecorationStageClickInvoker1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Receives the listener, the view and the join point that onClick packs into args. When the
     * holder has no adapter, nothing is logged and the click is dropped.
     */
    static final void reportClick(StageItemClickListener listener, android.view.View v, JoinPoint joinPoint){
        if(PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, quickRedirect, true, 67038).isSupported) return;
        if(listener.holder.adapter != null) {
            ILogParams logParams = LogParams.create("controls_name", "btn_deco_stage");
            logParams.setControlsId(listener.item.itemId);
            logParams.setExtraParams(listener.stageCard.getTitle());
            // Log pb is added only when the card's data is a Feed; other data types send the
            // params without it.
            if(listener.stageCard.getData() != null && listener.stageCard.getData() instanceof Feed) {
                logParams.setLogPb(((Feed)listener.stageCard.getData()).getLogpb());
            }
            listener.holder.adapter.onDecorationStageClick(listener.item.itemId, () -> listener.handleStageClick(listener.item), logParams);
        }
    }

    // rethrows any throwable from the interceptor without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Sets joinPoint at class initialization, before any onClick uses it; the later field
        // declaration has no initializer, so the value is kept.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart joinPoint;
    private static void initJoinPoints(){
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67037).isSupported)
            return;
        Factory factory = new Factory("FeedCardDecorationStageViewHolder4Feed.java", StageItemClickListener.class);
        // Static part for the onClick(View) method; onClick pairs it with this listener and the
        // tapped view through Factory.makeJP.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardDecorationStageViewHolder4Feed$1", "android.view.View", "v", "", "void"), 78);
    }
}
