/*
 * Support for a slide-back layout. It hides children that an opaque activity view fully covers,
 * and restoreVisibility makes every INVISIBLE child VISIBLE again. getScrollerField looks up
 * ViewDragHelper's private scroller field by reflection and caches it in a static. getScroller and
 * setScroller read and write through that cached field, returning null or doing nothing when it is
 * missing. Each method first consults PatchProxy.
 */
package com.bytedance.android.gaia.slideback;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.customview.widget.ViewDragHelper;

import com.bytedance.android.gaia.activity.slideback.SlideFrameLayout;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Field;

public final class SlideHelper {

    /**
     * Cached result of getScrollerField. It stays null when neither field name exists, so the
     * lookup is retried on every later call.
     */
    private static Field scrollerField = null;

    public static void restoreVisibility(ViewGroup view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 189).isSupported) {
            return;
        }
        // Only INVISIBLE children change; GONE children stay GONE.
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = view.getChildAt(i);
            if (childView.getVisibility() == View.INVISIBLE) {
                childView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Field getScrollerField() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 187);
        if (result.isSupported) {
            return (Field) result.result;
        }
        if (scrollerField != null) {
            return scrollerField;
        }
        Field field = null;
        try {
            // Tries the name "scroller" first and falls back to "mScroller" only when the first is
            // not declared.
            field = ViewDragHelper.class.getDeclaredField("scroller");
            field.setAccessible(true);
        } catch (NoSuchFieldException ignored) {
        }
        if (field == null) {
            try {
                field = ViewDragHelper.class.getDeclaredField("mScroller");
                field.setAccessible(true);
            } catch (NoSuchFieldException ignored) {

            }
        }
        if (field == null) {
            // Nothing is thrown, so callers must treat a null field as having no scroller.
            Log.e("SlideFrameLayout", "no scroller filed found");
        }
        scrollerField = field;
        return field;
    }

    public static OverScroller getScroller(final ViewDragHelper dragHelper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dragHelper}, null, changeQuickRedirect, true, 192);
        if (result.isSupported) {
            return (OverScroller) result.result;
        }
        // A null helper returns null without touching reflection.
        if (dragHelper == null) {
            return null;
        }

        Field scrollerField = getScrollerField();
        if (scrollerField != null) {
            try {
                Object scrollerObj = scrollerField.get(dragHelper);
                // instanceof also rejects a null field value, so an unset scroller yields null.
                if (scrollerObj instanceof OverScroller) {
                    return (OverScroller) scrollerObj;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void setScroller(final OverScroller overScroller, final ViewDragHelper dragHelper) {
        if (PatchProxy.proxy(new Object[]{overScroller, dragHelper}, null, changeQuickRedirect, true, 190).isSupported) {
            return;
        }
        // Null arguments make this a no-op, and a missing field skips the write silently.
        if (overScroller == null || dragHelper == null) {
            return;
        }

        Field scrollerField = getScrollerField();
        if (scrollerField != null) {
            try {
                scrollerField.set(dragHelper, overScroller);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isBackgroundOpaque(final View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 191);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (view.isOpaque()) {
            return true;
        }
        // From API 18 (JELLY_BEAN_MR2) on, a view that does not report isOpaque counts as
        // see-through. Only older versions inspect the background drawable, and a null background
        // gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        } else {
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                return drawable.getOpacity() == PixelFormat.OPAQUE;
            } else {
                return false;
            }
        }
    }

    public static void updateChildVisibility(final View activityView, final SlideFrameLayout slideLayout) {
        if (PatchProxy.proxy(new Object[]{activityView, slideLayout}, null, changeQuickRedirect, true, 188).isSupported) {
            return;
        }
        // padRight and padBottom are inner edges measured from the layout's origin, e.g. width
        // 1080 with right padding 20 gives 1060.
        final int padLeft = slideLayout.getPaddingLeft();
        final int padRight = slideLayout.getWidth() - slideLayout.getPaddingRight();
        final int padTop = slideLayout.getPaddingTop();
        final int padBottom = slideLayout.getHeight() - slideLayout.getPaddingBottom();

        final int activityVisibleLeft;
        final int activityVisibleRight;
        final int activityVisibleTop;
        final int activityVisibleBottom;
        // With a null or non-opaque activity view the covered rect is all zeros. Then a child is
        // hidden only if its clamped right and bottom are at most 0; every other child is shown.
        if (activityView != null && isBackgroundOpaque(activityView)) {
            activityVisibleLeft = activityView.getLeft();
            activityVisibleRight = activityView.getRight();
            activityVisibleTop = activityView.getTop();
            activityVisibleBottom = activityView.getBottom();
        } else {
            activityVisibleLeft = 0;
            activityVisibleRight = 0;
            activityVisibleTop = 0;
            activityVisibleBottom = 0;
        }

        final int childCount = slideLayout.getChildCount();
        // Children are visited in index order and the loop stops at the activity view. Only
        // children before it, which draw beneath it, are considered; later children keep their
        // visibility.
        for (int i = 0; i < childCount; i++) {
            final View child = slideLayout.getChildAt(i);
            if (child == activityView) {
                break;
            }

            // Clamping to the padded area keeps parts lying in padding or off-screen from stopping
            // a child from counting as covered, e.g. a child left of -50 with padLeft 0 becomes 0.
            int clampedChildLeft = Math.max(padLeft, child.getLeft());
            int clampedChildTop = Math.max(padTop, child.getTop());
            int clampedChildRight = Math.min(padRight, child.getRight());
            int clampedChildBottom = Math.min(padBottom, child.getBottom());

            final int vis;
            // Example: an opaque activity view slid to left 300 and right 1380 leaves a child
            // spanning 0..1080 with clamped left 0 < 300, so the child stays VISIBLE. At left 0
            // and right 1080, that child would be INVISIBLE.
            if ((clampedChildLeft >= activityVisibleLeft)
                    && (clampedChildTop >= activityVisibleTop) &&
                    (clampedChildRight <= activityVisibleRight) &&
                    (clampedChildBottom <= activityVisibleBottom)) {
                vis = View.INVISIBLE;
            } else {
                vis = View.VISIBLE;
            }
            // Each checked child is set on every call, so a child hidden earlier becomes VISIBLE
            // again once it is uncovered.
            child.setVisibility(vis);

        }
    }
}
