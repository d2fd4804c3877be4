/*
 * Turns a fling gesture into wheel scrolling by passing only the vertical velocity to
 * WheelView.scrollBy, unless PatchProxy reports the call as handled; the horizontal velocity and
 * both events are not used.
 */
package com.bytedance.ies.xelement.pickview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.xelement.pickview.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final WheelView wheelView;

  public WheelFlingListener(final WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
    final float velocityY) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 16624);
    if (result.isSupported) {
      return (boolean)result.result;
    }
    this.wheelView.scrollBy(velocityY);
    // Returning true tells GestureDetector that the fling was consumed.
    return true;
  }
}
