/*
 * Handles a tap on the digg area. After the double-click interception aspect, onClick_aroundBody0
 * forwards the bound item and the captured digg icon and count view through access$1800 to the
 * holder's dispatchDiggAction. That method ignores the tap while the digg animation is still
 * playing.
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

public class ImageTextCardViewHolder4Circle$15 implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static JoinPoint.StaticPart joinPoint;
  final ImageTextCardViewHolder4Circle outer;
  /**
   * Digg icon passed in by bindItem, handed on to the holder's state listener builder.
   */
  final ImageView imageView;
  /**
   * Digg count view passed in by bindItem, alongside the icon.
   */
  final TextView textView;

  ImageTextCardViewHolder4Circle$15(final ImageTextCardViewHolder4Circle outer, final ImageView imageView, final TextView textView) {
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
      if (PatchProxy.proxy(new Object[] { v }, this, ImageTextCardViewHolder4Circle$15.changeQuickRedirect, false, 65880).isSupported) {
        return;
      }
      // A new join point per tap, made from the static part, this listener and the tapped view.
      final JoinPoint clickJoinPoint = Factory.makeJP(ImageTextCardViewHolder4Circle$15.joinPoint, this, this, v);
      final ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      final Object[] closureArgs = { this, v, clickJoinPoint };
      // closureArgs holds listener, view and join point, the parameter order of
      // onClick_aroundBody0.
      aspect.aroundViewClick(new DiggClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  static {
    // Class initialization prepares joinPoint before any click.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, ImageTextCardViewHolder4Circle$15.changeQuickRedirect, true, 65879).isSupported) {
      return;
    }
    final Factory factory = new Factory("ImageTextCardViewHolder4Circle.java", ImageTextCardViewHolder4Circle$15.class);
    ImageTextCardViewHolder4Circle$15.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4Circle$8", "android.view.View", "v", "", "void"), 402);
  }

  static final void onClick_aroundBody0(final ImageTextCardViewHolder4Circle$15 imageTextCardViewHolder4Circle$15, final View view, final JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { imageTextCardViewHolder4Circle$15, view, joinPoint }, null, ImageTextCardViewHolder4Circle$15.changeQuickRedirect, true, 65881).isSupported) {
      return;
    }
    // Without a callback the tap is dropped here; dispatchDiggAction also returns early while the
    // animation runs.
    if (imageTextCardViewHolder4Circle$15.outer.actionListener != null) {
      ImageTextCardViewHolder4Circle holder = imageTextCardViewHolder4Circle$15.outer;
      // Uses the holder's currentItem at tap time together with the captured digg icon and count
      // view.
      ImageTextCardViewHolder4Circle.access$1800(holder, holder.currentItem, imageTextCardViewHolder4Circle$15.imageView, imageTextCardViewHolder4Circle$15.textView);
    }
  }

  /**
   * Rethrows the throwable as is; the return type exists only so callers can write a throw
   * statement.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
