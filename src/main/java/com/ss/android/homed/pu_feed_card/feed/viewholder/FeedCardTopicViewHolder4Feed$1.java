/*
 * Click listener that bindLeftText attaches for the left topic card. onClick does no work itself:
 * it builds an AspectJ join point and hands it, with this listener and the clicked view, to
 * ViewDoubleClickInterceptAspect.aroundViewClick inside a FeedCardTopicFeed1Aspect closure.
 * onClickAdvice takes those same three values and forwards the card to the holder's adapter. The
 * join point's static part is built once, in the static initializer, before any click.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardTopicViewHolder4Feed$1 implements View.OnClickListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   private static JoinPoint.StaticPart onClickStaticPart;
   /**
    * Captured at bind time; each bind makes a new listener, so the card here is the one shown when
    * it was set.
    */
   final FeedCardTopicViewHolder4Feed holder;
   final TaggedCard item;

   static {
      initJoinPoint();
   }

   private static void initJoinPoint() {
      // When PatchProxy reports the call as supported, onClickStaticPart is not built and stays
      // null.
      if (!PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 67212).isSupported) {
         Factory factory = new Factory("FeedCardTopicViewHolder4Feed.java", FeedCardTopicViewHolder4Feed$1.class);
         onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardTopicViewHolder4Feed$1", "android.view.View", "v", "", "void"), 187);
      }
   }

   FeedCardTopicViewHolder4Feed$1(FeedCardTopicViewHolder4Feed holder, TaggedCard item) {
      this.holder = holder;
      this.item = item;
   }

   static final void onClickAdvice(FeedCardTopicViewHolder4Feed$1 listener, View view, JoinPoint joinPoint) {
      if (!PatchProxy.proxy(new Object[]{listener, view, joinPoint}, (Object)null, changeQuickRedirect, true, 67214).isSupported) {
         // Without an adapter the click does nothing; otherwise the card goes to onTaggedCard with
         // a callback that can later rebind this card's text.
         if (listener.holder.adapter != null) {
            FeedCardActionListener actionListener = listener.holder.adapter;
            TaggedCard card = listener.item;
            actionListener.onTaggedCard(card, listener.holder.createRefreshCallback(card));
         }

      }
   }

   @Override
   public void onClick(View view) {
      try {
         if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 67213).isSupported) {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.aroundViewClick((new FeedCardTopicFeed1Aspect(args)).linkClosureAndJoinPoint(69648));
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so a checked throwable passes out of onClick
      // unchanged; the RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
