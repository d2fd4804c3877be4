/*
 * Extends ViewPager with a switch that can turn off paging: while scrollable is false, both touch
 * handling and touch interception return false, so the pager neither swipes nor steals gestures
 * from its children. Each override first asks PatchProxy and returns its result when that result
 * is marked supported. When attached to a window, the pager posts a call to its adapter's
 * notifyDataSetChanged, so the refresh runs from the message queue after the attach call has
 * returned.
 */
package com.bytedance.ies.xelement.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BannerViewPager extends ViewPager {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Starts true; setScrollable is the only writer, and both touch methods read it on every event.
   */
  private boolean scrollable = true;

  public BannerViewPager(Context context) {
    super(context);
  }

  public BannerViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Only this constructor, the one used when inflating from XML, puts the view on a hardware
    // layer; the Context-only constructor keeps the default layer type.
    setLayerType(LAYER_TYPE_HARDWARE, null);
  }

  @Override
  public void onAttachedToWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15304).isSupported) {
      return;
    }
    super.onAttachedToWindow();
    // Posting defers the refresh until after attachment completes; the adapter is looked up again
    // inside run because it may have been set or cleared in between.
    post(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15303).isSupported) {
          return;
        }
        if (getAdapter() != null) {
          getAdapter().notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 15306);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (scrollable) {
      // On item 0 with no child views, for example before any pages have been created, the event
      // is declined without reaching ViewPager's own handling.
      if (getCurrentItem() == 0 && getChildCount() == 0) {
        return false;
      }
      // Any exception from ViewPager's touch handling is printed, and the event is then reported
      // as not handled by the return false below.
      try {
        return super.onTouchEvent(ev);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 15305);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    if (scrollable) {
      // Same empty-pager guard as in onTouchEvent, so interception and touch handling agree on
      // when the pager ignores gestures.
      if (getCurrentItem() == 0 && getChildCount() == 0) {
        return false;
      }
      return super.onInterceptTouchEvent(ev);
    }
    return false;
  }

  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }
}
