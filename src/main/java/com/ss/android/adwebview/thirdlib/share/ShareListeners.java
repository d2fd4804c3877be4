/*
 * Static registry of share listeners; ShareHandler adds itself on construction and removes itself
 * in detach.
 */
package com.ss.android.adwebview.thirdlib.share;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ShareListeners {

  /**
   * Duplicates are kept, and remove drops only the first equal entry, so each register needs its
   * own unregister.
   */
  private static List<ShareListener> listeners = new ArrayList<>();
  public static ChangeQuickRedirect redirect;

  static void register(ShareListener listener) {
    if (PatchProxy.proxy(new Object[] {
        listener
    }, null, redirect, true, 34307).isSupported) {
      return;
    }
    listeners.add(listener);
  }

  static void unregister(ShareListener listener) {
    if (PatchProxy.proxy(new Object[] {
        listener
    }, null, redirect, true, 34308).isSupported) {
      return;
    }
    listeners.remove(listener);
  }
}
