/*
 * Eases a WheelView through a given offset, run repeatedly by a timer. Each run moves the view by
 * a tenth of the remaining distance, at least one unit toward the target, and posts 1000 to the
 * handler. The task stops and posts 3000, which WheelHandler answers with onItemSelected, once one
 * unit or less remains. On a non-looping wheel it also stops when a step would reach or pass the
 * first or last item; that step is undone.
 */
package com.bytedance.ies.xelement.pickview.scroll;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.xelement.pickview.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final WheelView wheelView;
  private int startDistance;
  private int distance;
  private int step;

  public SmoothScrollTask(final WheelView wheelView, final int offset) {
    this.wheelView = wheelView;
    startDistance = offset;
    // Integer.MAX_VALUE means the task has not started; the first run loads startDistance.
    distance = Integer.MAX_VALUE;
  }

  @Override public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16627).isSupported) {
      return;
    }
    if (distance == Integer.MAX_VALUE) {
      distance = startDistance;
    }
    // Takes ten percent of the remaining distance, truncated: 35 gives 3, while 5 gives 0 and is
    // then forced to 1 (or -1 for -5).
    step = (int) (distance * 0.1F);
    if (step == 0) {
      if (distance < 0) {
        step = -1;
      } else {
        step = 1;
      }
    }
    if (Math.abs(distance) <= 1) {
      wheelView.cancelScroll();
      // 3000: scrolling finished
      wheelView.getHandler().sendEmptyMessage(3000);
    } else {
      wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);

      if (!wheelView.isLoop()) {
        float itemHeight = wheelView.getItemHeight();
        float top = (-wheelView.getInitPosition()) * itemHeight;
        float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
        if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
          wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
          wheelView.cancelScroll();
          wheelView.getHandler().sendEmptyMessage(3000);
          return;
        }
      }
      // 1000: redraw
      wheelView.getHandler().sendEmptyMessage(1000);
      distance -= step;
    }
  }
}
