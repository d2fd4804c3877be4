/*
 * Decays a fling velocity into per-tick scroll steps on a WheelView, run repeatedly by a timer.
 * Each run subtracts velocity/100 from the view's total scroll offset, moves the velocity 20
 * closer to zero and posts message 1000 to the view's handler. Non-looping wheels are clamped at
 * the first and last item. Once the speed is 20 or less, the task cancels the scroll and posts
 * 2000, which WheelHandler turns into a smooth scroll.
 */
package com.bytedance.ies.xelement.pickview.scroll;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.xelement.pickview.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final WheelView wheelView;
  private final float initialVelocity;
  private float velocity;

  public FlingTask(final WheelView wheelView, final float initialVelocity) {
    this.wheelView = wheelView;
    this.initialVelocity = initialVelocity;
    // Integer.MAX_VALUE means the task has not started; the first run replaces it.
    velocity = Integer.MAX_VALUE;
  }

  @Override public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16625).isSupported) {
      return;
    }
    if (velocity == Integer.MAX_VALUE) {
      // Caps the starting speed at 2000 in either direction, e.g. 3500 becomes 2000 and -2600
      // becomes -2000.
      if (Math.abs(initialVelocity) > 2000F) {
        velocity = initialVelocity > 0 ? 2000F : -2000F;
      } else {
        velocity = initialVelocity;
      }
    }
    if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
      this.wheelView.cancelScroll();
      // 2000: settle onto the nearest item
      wheelView.getHandler().sendEmptyMessage(2000);
      return;
    }
    int mOffset = (int) (velocity / 100F);
    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - mOffset);
    if (!this.wheelView.isLoop()) {
      float itemHeight = this.wheelView.getItemHeight();
      float top = (-this.wheelView.getInitPosition()) * itemHeight;
      float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
      // Within a quarter item of an end, the bound becomes the offset from before this step, so
      // the clamp below can undo the step.
      if ((double) this.wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
        top = this.wheelView.getTotalScrollY() + mOffset;
      } else if ((double) this.wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
        bottom = this.wheelView.getTotalScrollY() + mOffset;
      }

      // After a clamp, the velocity of 40 or -40 decays to 20 or -20 at the end of this run, so
      // the next run ends the fling.
      if (this.wheelView.getTotalScrollY() <= top) {
        this.velocity = 40F;
        this.wheelView.setTotalScrollY((int) top);
      } else if (this.wheelView.getTotalScrollY() >= bottom) {
        this.wheelView.setTotalScrollY((int) bottom);
        this.velocity = -40F;
      }
    }
    if (velocity < 0F) {
      velocity += 20F;
    } else {
      velocity -= 20F;
    }
    // 1000: redraw
    wheelView.getHandler().sendEmptyMessage(1000);
  }
}
