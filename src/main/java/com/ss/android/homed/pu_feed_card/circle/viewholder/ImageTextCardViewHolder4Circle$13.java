/*
 * Handles a tap on the cover image or its container, which share one instance of this listener.
 * After the double-click aspect, onClick_aroundBody0 forwards the bound item and the captured digg
 * icon and count view through access$2000 to the holder's dispatchCommentAction, passing no
 * favorite views.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4Circle$13 implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static JoinPoint.StaticPart joinPoint;
  final ImageTextCardViewHolder4Circle outer;
  /**
   * Captured at bind time: bindItem passes the holder's digg icon here.
   */
  final ImageView imageView;
  /**
   * Captured at bind time: bindItem passes the digg count view here.
   */
  final TextView textView;

  ImageTextCardViewHolder4Circle$13(final ImageTextCardViewHolder4Circle outer, final ImageView imageView, final TextView textView) {
    this.outer = outer;
    this.imageView = imageView;
    this.textView = textView;
    return;
  }

  /**
   * Called when a view has been clicked.
   *
   * @param v The view that was clicked.
   */
  @Override
  public void onClick(final View v) {
    try {
      if (PatchProxy.proxy(new Object[] { v }, this, ImageTextCardViewHolder4Circle$13.changeQuickRedirect, false, 65873).isSupported) {
        return;
      }
      // Each click gets its own join point over the static part, naming this listener and the
      // clicked view.
      final JoinPoint clickJoinPoint = Factory.makeJP(ImageTextCardViewHolder4Circle$13.joinPoint, this, this, v);
      final ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      final Object[] closureArgs = { this, v, clickJoinPoint };
      // The argument order in closureArgs mirrors onClick_aroundBody0's parameters.
      aspect.aroundViewClick(new CoverClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  static {
    // Sets up joinPoint when the class is initialized, before any click arrives.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, ImageTextCardViewHolder4Circle$13.changeQuickRedirect, true, 65871).isSupported) {
      return;
    }
    final Factory factory = new Factory("ImageTextCardViewHolder4Circle.java", ImageTextCardViewHolder4Circle$13.class);
    ImageTextCardViewHolder4Circle$13.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4Circle$6", "android.view.View", "v", "", "void"), 381);
  }

  static final void onClick_aroundBody0(final ImageTextCardViewHolder4Circle$13 imageTextCardViewHolder4Circle$13, final View view, final JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { imageTextCardViewHolder4Circle$13, view, joinPoint }, null, ImageTextCardViewHolder4Circle$13.changeQuickRedirect, true, 65872).isSupported) {
      return;
    }
    // The callback is checked here, and dispatchCommentAction checks it again, so a missing
    // callback stops the action at either point.
    if (imageTextCardViewHolder4Circle$13.outer.actionListener != null) {
      ImageTextCardViewHolder4Circle holder = imageTextCardViewHolder4Circle$13.outer;
      // The two trailing nulls leave the favorite icon and favorite count out of the state
      // listener.
      ImageTextCardViewHolder4Circle.access$2000(holder, holder.currentItem, imageTextCardViewHolder4Circle$13.imageView, imageTextCardViewHolder4Circle$13.textView, null, null);
    }
  }

  /**
   * Passes the throwable through unchanged, without wrapping it or declaring it.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
