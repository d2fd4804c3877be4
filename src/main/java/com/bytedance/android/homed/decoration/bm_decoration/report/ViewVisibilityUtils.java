/*
 * Sets a view's visibility only when the view is non-null, the new value differs from the current
 * one, and it is one of the three standard View constants. The static initializer also sets the
 * class's static fields once.
 */
package com.bytedance.android.homed.decoration.bm_decoration.report;

import android.os.Build;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ViewVisibilityUtils {
   public static ChangeQuickRedirect quickRedirect;
   public static final boolean isSdkAbove19;
   private static String emptyText;
   private static int pendingVisibility;
   public static Options2 options;

   public ViewVisibilityUtils() {
   }

   public static final void setVisibilitySafe(View view, int visibility) {
      if (PatchProxy.proxy(new Object[]{view, visibility}, (Object) null, quickRedirect, true, 627).isSupported) {
         return;
      }

      // Skipping an unchanged value avoids a needless setVisibility call, and a null view is
      // silently ignored.
      if (view != null && view.getVisibility() != visibility) {
         if (isValidVisibility(visibility)) {
            view.setVisibility(visibility);
         }
      }
      return;
   }

   private static boolean isValidVisibility(int visibility) {
      // 0, 8 and 4 are View.VISIBLE, View.GONE and View.INVISIBLE; any other int, such as -1, is
      // dropped instead of being passed to setVisibility.
      return 0 == visibility || 8 == visibility || 4 == visibility;
   }

   static {
      // This is true on API levels above KITKAT (19), meaning 20 and later.
      isSdkAbove19 = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
      emptyText = "";
      pendingVisibility = -1;
      options = new Options2();
   }

   public static class Options2 {
   }
}
