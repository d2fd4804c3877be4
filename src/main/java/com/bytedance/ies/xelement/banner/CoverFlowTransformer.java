/*
 * Tilts each ViewPager page about its vertical axis in proportion to how far the page sits from
 * the pager's current scroll position, up to 9 degrees either way, which gives a cover-flow look
 * while swiping.
 */
package com.bytedance.ies.xelement.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CoverFlowTransformer implements ViewPager.PageTransformer {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Override
  public void transformPage(View page, float position) {
    if (PatchProxy.proxy(new Object[]{page, new Float(position)}, this, changeQuickRedirect, false, 15307).isSupported) {
      return;
    }
    // The page's parent is cast to ViewPager, so this transformer only works on pages that are
    // direct children of a ViewPager.
    ViewPager parent = (ViewPager) page.getParent();
    // Example: itemWidth 1000, page left 1500, no padding, scrollX 1000 gives leftInParent 500,
    // normalized 0.5, rotation 4.5, and setRotationY(-4.5); pages two widths away clamp to 9.
    int leftInParent = page.getLeft() - parent.getPaddingLeft() - parent.getScrollX();
    final int itemWidth = parent.getMeasuredWidth()
            - parent.getPaddingLeft() - parent.getPaddingRight();
    // An unmeasured pager has width 0; mapping that case to 0 avoids dividing by zero and leaves
    // the page unrotated.
    final float normalizedPosition = itemWidth == 0 ? 0 : (float) leftInParent / (float) itemWidth;
    float rotation = 9 * normalizedPosition;
    rotation = clamp(rotation, -9, 9);
    page.setCameraDistance(20 * 64);
    page.setRotationY(-rotation);
  }

  private static float clamp(float value, float min, float max) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(value), new Float(min), new Float(max)}, null, changeQuickRedirect, true, 15308);
    if (proxyResult.isSupported) {
      return (float) proxyResult.result;
    }
    return Math.min(max, Math.max(min, value));
  }
}
