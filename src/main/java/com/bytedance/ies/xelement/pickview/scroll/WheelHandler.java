/*
 * Runs scroll results on the handler's thread for a WheelView: code 1000 invalidates the view,
 * 2000 calls smoothScroll with the FLING action, and 3000 calls onItemSelected; other codes are
 * ignored.
 */
package com.bytedance.ies.xelement.pickview.scroll;

import android.os.Handler;
import android.os.Message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.xelement.pickview.view.WheelView;

public final class WheelHandler extends Handler {

  public static ChangeQuickRedirect changeQuickRedirect;

  private final WheelView wheelView;

  /**
   * The no-argument Handler constructor binds this handler to the looper of the thread that
   * creates it.
   */
  public WheelHandler(final WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override public final void handleMessage(final Message msg) {
    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16626).isSupported) {
      return;
    }
    switch (msg.what) {
      case 1000: // redraw
        this.wheelView.invalidate();
        break;
      case 2000: // settle onto the nearest item
        this.wheelView.smoothScroll(WheelView.ACTION.FLING);
        break;
      case 3000: // scrolling finished
        this.wheelView.onItemSelected();
        break;
    }
  }
}
