/*
 * Handles a tap anywhere on the card's item view. After the double-click interception aspect,
 * onClick_aroundBody0 forwards the bound item and the captured digg icon and count view through
 * access$2000 to the holder's dispatchCommentAction. This is the same action the cover listener
 * performs.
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

public class ImageTextCardViewHolder4Circle$3 implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static JoinPoint.StaticPart joinPoint;
  final ImageTextCardViewHolder4Circle outer;
  /**
   * Holds the holder's digg icon, as passed in by bindItem.
   */
  final ImageView imageView;
  /**
   * Holds the holder's digg count view, as passed in by bindItem.
   */
  final TextView textView;

  ImageTextCardViewHolder4Circle$3(final ImageTextCardViewHolder4Circle outer, final ImageView imageView, final TextView textView) {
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
      if (PatchProxy.proxy(new Object[] { v }, this, ImageTextCardViewHolder4Circle$3.changeQuickRedirect, false, 65839).isSupported) {
        return;
      }
      // The static part, this listener and the tapped view make up this tap's join point.
      final JoinPoint clickJoinPoint = Factory.makeJP(ImageTextCardViewHolder4Circle$3.joinPoint, this, this, v);
      final ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      final Object[] closureArgs = { this, v, clickJoinPoint };
      // Arguments are arranged as onClick_aroundBody0 expects them: listener, view, join point.
      aspect.aroundViewClick(new ImageTextCardClickClosure3(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  static {
    // Class initialization fills joinPoint before the first tap.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, ImageTextCardViewHolder4Circle$3.changeQuickRedirect, true, 65837).isSupported) {
      return;
    }
    final Factory factory = new Factory("ImageTextCardViewHolder4Circle.java", ImageTextCardViewHolder4Circle$3.class);
    ImageTextCardViewHolder4Circle$3.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4Circle$11", "android.view.View", "v", "", "void"), 429);
  }

  static final void onClick_aroundBody0(final ImageTextCardViewHolder4Circle$3 imageTextCardViewHolder4Circle$3, final View view, final JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { imageTextCardViewHolder4Circle$3, view, joinPoint }, null, ImageTextCardViewHolder4Circle$3.changeQuickRedirect, true, 65838).isSupported) {
      return;
    }
    // A tap with no callback does nothing; dispatchCommentAction repeats the same check.
    if (imageTextCardViewHolder4Circle$3.outer.actionListener != null) {
      ImageTextCardViewHolder4Circle holder = imageTextCardViewHolder4Circle$3.outer;
      // The favorite icon and count are passed as null, so only the digg views reach the state
      // listener.
      ImageTextCardViewHolder4Circle.access$2000(holder, holder.currentItem, imageTextCardViewHolder4Circle$3.imageView, imageTextCardViewHolder4Circle$3.textView, null, null);
    }
  }

  /**
   * Throws the throwable unchanged, letting checked types leave onClick.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
