/*
 * Handles a tap on the group row: after the double-click aspect has seen the click, it asks the
 * callback to open a user page. It builds a scheme string from the captured id and passes it,
 * together with the "diary" tag and the bound card, to onStringCardAction.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImageTextCardViewHolder4Circle$10 implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  private static JoinPoint.StaticPart joinPoint;
  final ImageTextCardViewHolder4Circle outer;
  /**
   * Fixed when bindItem creates the listener, where it receives the item's category value; unlike
   * currentItem it does not follow later rebinds.
   */
  final String userId;

  ImageTextCardViewHolder4Circle$10(final ImageTextCardViewHolder4Circle outer, final String userId) {
    this.outer = outer;
    this.userId = userId;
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
      if (PatchProxy.proxy(new Object[] { v }, this, ImageTextCardViewHolder4Circle$10.changeQuickRedirect, false, 65861).isSupported) {
        return;
      }
      // Wraps the click in a join point whose this and target are this listener and whose single
      // argument is the clicked view.
      final JoinPoint clickJoinPoint = Factory.makeJP(ImageTextCardViewHolder4Circle$10.joinPoint, this, this, v);
      final ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
      final Object[] closureArgs = { this, v, clickJoinPoint };
      // Arguments are listed in the order onClick_aroundBody0 takes them, so the closure can hand
      // them on.
      aspect.aroundViewClick(new GroupClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  static {
    // Runs at class load so that joinPoint is prepared before the first click needs it.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, ImageTextCardViewHolder4Circle$10.changeQuickRedirect, true, 65859).isSupported) {
      return;
    }
    final Factory factory = new Factory("ImageTextCardViewHolder4Circle.java", ImageTextCardViewHolder4Circle$10.class);
    ImageTextCardViewHolder4Circle$10.joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.circle.viewholder.ImageTextCardViewHolder4Circle$3", "android.view.View", "v", "", "void"), 317);
  }

  static final void onClick_aroundBody0(final ImageTextCardViewHolder4Circle$10 imageTextCardViewHolder4Circle$10, final View view, final JoinPoint joinPoint) {
    if (PatchProxy.proxy(new Object[] { imageTextCardViewHolder4Circle$10, view, joinPoint }, null, ImageTextCardViewHolder4Circle$10.changeQuickRedirect, true, 65860).isSupported) {
      return;
    }
    if (imageTextCardViewHolder4Circle$10.outer.actionListener != null) {
      // The captured id goes right after user_id=, followed by two fixed flags; an id of 42 gives
      // user_id=42&is_select_dynamic=2&is_fold_up=1.
      imageTextCardViewHolder4Circle$10.outer.actionListener.onStringCardAction("homed://page_user_info?user_id=" + imageTextCardViewHolder4Circle$10.userId + "&is_select_dynamic=2&is_fold_up=1", "diary", imageTextCardViewHolder4Circle$10.outer.currentItem);
    }
  }

  /**
   * Rethrows without wrapping; the RuntimeException return type only lets callers write throw
   * rethrow$(...).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
