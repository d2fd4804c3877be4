/*
 * Handles a tap on the comment-count area. The double-click interception aspect sees the click
 * first, and onClick_aroundBody0 then reports the bound card to the callback's onCardSelected, as
 * the comment-text listener also does.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4Circle$14 implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static JoinPoint.StaticPart joinPoint;
  /**
   * The holder is kept so that its current item and callback are read at tap time, not at bind
   * time.
   */
  final ImageTextCardViewHolder4Circle outer;

  ImageTextCardViewHolder4Circle$14(final ImageTextCardViewHolder4Circle outer) {
    this.outer = outer;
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
      if (PatchProxy.proxy(new Object[] { v }, this, ImageTextCardViewHolder4Circle$14.changeQuickRedirect, false, 65877).isSupported) {
        return;
      }
      // Combines the class's static part with this listener and the tapped view into a per-click
      // join point.
      final JoinPoint clickJoinPoint = Factory.makeJP(ImageTextCardViewHolder4Circle$14.joinPoint, this, this, v);
      final ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      final Object[] closureArgs = { this, v, clickJoinPoint };
      // Arguments are supplied in onClick_aroundBody0's order: listener, view, join point.
      aspect.aroundViewClick(new CommentLayoutClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  static {
    // Static setup runs once per class load and fills joinPoint.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, ImageTextCardViewHolder4Circle$14.changeQuickRedirect, true, 65875).isSupported) {
      return;
    }
    final Factory factory = new Factory("ImageTextCardViewHolder4Circle.java", ImageTextCardViewHolder4Circle$14.class);
    ImageTextCardViewHolder4Circle$14.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4Circle$7", "android.view.View", "v", "", "void"), 393);
  }

  static final void onClick_aroundBody0(final ImageTextCardViewHolder4Circle$14 imageTextCardViewHolder4Circle$14, final View view, final JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { imageTextCardViewHolder4Circle$14, view, joinPoint }, null, ImageTextCardViewHolder4Circle$14.changeQuickRedirect, true, 65876).isSupported) {
      return;
    }
    if (imageTextCardViewHolder4Circle$14.outer.actionListener != null) {
      // The card reported is whatever currentItem holds when the tap is handled.
      imageTextCardViewHolder4Circle$14.outer.actionListener.onCardSelected(imageTextCardViewHolder4Circle$14.outer.currentItem);
    }
  }

  /**
   * Throws its argument directly; the generic cast lets checked throwables pass out of onClick.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
