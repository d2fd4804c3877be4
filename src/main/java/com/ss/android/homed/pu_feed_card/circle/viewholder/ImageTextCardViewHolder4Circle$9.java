/*
 * Handles a tap on the join button set up in a full bind, routing the click through the
 * double-click interception aspect. onClick_aroundBody0 then sends the position captured in
 * bindItem and the bound card to the callback's onJoinAction.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4Circle$9 implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static JoinPoint.StaticPart joinPoint;
  final ImageTextCardViewHolder4Circle outer;
  /**
   * Position given to bindItem when this listener was created; a later bind replaces the listener
   * instead of updating this value.
   */
  final int position;

  ImageTextCardViewHolder4Circle$9(final ImageTextCardViewHolder4Circle outer, final int position) {
    this.outer = outer;
    this.position = position;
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
      if (PatchProxy.proxy(new Object[] { v }, this, ImageTextCardViewHolder4Circle$9.changeQuickRedirect, false, 65856).isSupported) {
        return;
      }
      // Each tap gets a join point combining the static part, this listener and the tapped view.
      final JoinPoint clickJoinPoint = Factory.makeJP(ImageTextCardViewHolder4Circle$9.joinPoint, this, this, v);
      final ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      final Object[] closureArgs = { this, v, clickJoinPoint };
      // Listener, view and join point are supplied in onClick_aroundBody0's parameter order.
      aspect.aroundViewClick(new JoinClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  static {
    // Fills joinPoint during class initialization, before any tap can use it.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, ImageTextCardViewHolder4Circle$9.changeQuickRedirect, true, 65855).isSupported) {
      return;
    }
    final Factory factory = new Factory("ImageTextCardViewHolder4Circle.java", ImageTextCardViewHolder4Circle$9.class);
    ImageTextCardViewHolder4Circle$9.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4Circle$2", "android.view.View", "v", "", "void"), 301);
  }

  static final void onClick_aroundBody0(final ImageTextCardViewHolder4Circle$9 imageTextCardViewHolder4Circle$9, final View view, final JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { imageTextCardViewHolder4Circle$9, view, joinPoint }, null, ImageTextCardViewHolder4Circle$9.changeQuickRedirect, true, 65857).isSupported) {
      return;
    }
    // The tap is dropped unless both the callback and a bound item exist.
    if (imageTextCardViewHolder4Circle$9.outer.actionListener != null && imageTextCardViewHolder4Circle$9.outer.currentItem != null) {
      imageTextCardViewHolder4Circle$9.outer.actionListener.onJoinAction(imageTextCardViewHolder4Circle$9.position, imageTextCardViewHolder4Circle$9.outer.currentItem);
    }
  }

  /**
   * Passes the throwable through unchanged, without wrapping it.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
