/*
 * Handles a tap on the share icon. After the double-click interception aspect, onClick_aroundBody0
 * asks the callback to refresh the bound card. It passes a state listener, from access$1700, that
 * carries the captured share icon.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4Circle$2 implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static JoinPoint.StaticPart joinPoint;
  final ImageTextCardViewHolder4Circle outer;
  /**
   * bindItem passes the holder's share icon here.
   */
  final ImageView imageView;

  ImageTextCardViewHolder4Circle$2(final ImageTextCardViewHolder4Circle outer, final ImageView imageView) {
    this.outer = outer;
    this.imageView = imageView;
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
      if (PatchProxy.proxy(new Object[] { v }, this, ImageTextCardViewHolder4Circle$2.changeQuickRedirect, false, 65834).isSupported) {
        return;
      }
      // Per-tap join point naming this listener as this and target, with the tapped view as the
      // argument.
      final JoinPoint clickJoinPoint = Factory.makeJP(ImageTextCardViewHolder4Circle$2.joinPoint, this, this, v);
      final ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      final Object[] closureArgs = { this, v, clickJoinPoint };
      // Listener, view and join point are passed in onClick_aroundBody0's parameter order.
      aspect.aroundViewClick(new ImageTextCardClickClosure2(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  static {
    // Static setup at class load prepares joinPoint for makeJP.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, ImageTextCardViewHolder4Circle$2.changeQuickRedirect, true, 65833).isSupported) {
      return;
    }
    final Factory factory = new Factory("ImageTextCardViewHolder4Circle.java", ImageTextCardViewHolder4Circle$2.class);
    ImageTextCardViewHolder4Circle$2.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4Circle$10", "android.view.View", "v", "", "void"), 420);
  }

  static final void onClick_aroundBody0(final ImageTextCardViewHolder4Circle$2 imageTextCardViewHolder4Circle$2, final View view, final JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { imageTextCardViewHolder4Circle$2, view, joinPoint }, null, ImageTextCardViewHolder4Circle$2.changeQuickRedirect, true, 65835).isSupported) {
      return;
    }
    if (imageTextCardViewHolder4Circle$2.outer.actionListener != null) {
      // The captured icon fills the sixth slot of access$1700, the share icon; every other view
      // slot is null.
      imageTextCardViewHolder4Circle$2.outer.actionListener.onCardRefreshed(imageTextCardViewHolder4Circle$2.outer.currentItem, ImageTextCardViewHolder4Circle.access$1700(imageTextCardViewHolder4Circle$2.outer, imageTextCardViewHolder4Circle$2.outer.currentItem, null, null, null, null, imageTextCardViewHolder4Circle$2.imageView, null));
    }
  }

  /**
   * Rethrows without wrapping; T resolves to an unchecked type at the call site.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
