/*
 * Handles a tap on the topic row by passing it through the double-click interception aspect and
 * then asking the holder's callback to remove the bound card. onClick builds the join point and
 * hands a closure to ViewDoubleClickInterceptAspect, while onClick_aroundBody0 holds the card
 * action itself.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4Circle$1 implements View.OnClickListener {

  /**
   * Passed to every PatchProxy.proxy call in this class; when the proxy reports a call as
   * supported, that method returns without running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private static JoinPoint.StaticPart joinPoint;
  /**
   * The holder's actionListener and currentItem are read when the click is handled, so a holder
   * rebound to another item reports that item.
   */
  final ImageTextCardViewHolder4Circle outer;

  ImageTextCardViewHolder4Circle$1(final ImageTextCardViewHolder4Circle outer) {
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
      if (PatchProxy.proxy(new Object[] { v }, this, ImageTextCardViewHolder4Circle$1.changeQuickRedirect, false, 65831).isSupported) {
        return;
      }
      // The join point names this listener as both this and target, with the clicked view as its
      // only argument.
      final JoinPoint clickJoinPoint = Factory.makeJP(ImageTextCardViewHolder4Circle$1.joinPoint, this, this, v);
      final ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      final Object[] closureArgs = { this, v, clickJoinPoint };
      // The closure's argument array follows the parameter order of onClick_aroundBody0: listener,
      // view, join point.
      aspect.aroundViewClick(new ImageTextCardClickClosure1(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, ImageTextCardViewHolder4Circle$1.changeQuickRedirect, true, 65830).isSupported) {
      return;
    }
    final Factory factory = new Factory("ImageTextCardViewHolder4Circle.java", ImageTextCardViewHolder4Circle$1.class);
    ImageTextCardViewHolder4Circle$1.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4Circle$1", "android.view.View", "v", "", "void"), 284);
  }

  static final void onClick_aroundBody0(final ImageTextCardViewHolder4Circle$1 imageTextCardViewHolder4Circle$1, final View view, final JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { imageTextCardViewHolder4Circle$1, view, joinPoint }, null, ImageTextCardViewHolder4Circle$1.changeQuickRedirect, true, 65829).isSupported) {
      return;
    }
    // With no callback attached the tap does nothing; otherwise the currently bound card goes to
    // onCardRemoved.
    if (imageTextCardViewHolder4Circle$1.outer.actionListener != null) {
      imageTextCardViewHolder4Circle$1.outer.actionListener.onCardRemoved(imageTextCardViewHolder4Circle$1.outer.currentItem);
    }
  }

  /**
   * Throws its argument unchanged; T is inferred as RuntimeException, so a checked throwable
   * leaves onClick neither wrapped nor declared.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
