/*
 * Maps an integer transition style to a pair of enter and exit animation values and applies that
 * pair when an activity opens or finishes. Opening and finishing use separate tables. Style 0
 * picks the slide-up pair on enter but the slide-in pair on exit, and any unrecognized style falls
 * back to the same pair as style 0. SSActivity receives the pair through applyTransition, because
 * its own overridePendingTransition is empty. Other activities receive the pair through the
 * platform call directly.
 */
package com.bytedance.ies.uikit.base;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ActivityTransitions {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Public and mutable. Reassigning one of these changes every later transition that selects it.
   */
  public static int slideInEnterAnim = 2130772022;
  public static int slideInExitAnim = 2130772032;
  public static int slideUpEnterAnim = 2130772024;
  public static int slideUpExitAnim = 2130772030;

  public static int popEnterAnim = 2130772023;
  public static int popExitAnim = 2130772033;
  public static int modalEnterAnim = 2130772025;
  public static int modalExitAnim = 2130772031;

  /**
   * These four start at 0, and the platform's overridePendingTransition treats 0 as no animation.
   * Until they are assigned, style 1 plays no animation on either enter or exit.
   */
  public static int defaultEnterAnim;
  public static int defaultExitAnim;
  public static int fadeEnterAnim;
  public static int fadeExitAnim;

  // transitionStyle selects which animation pair is applied
  public static void applyEnterTransition(Activity activity,
      int transitionStyle) {
    if(PatchProxy.proxy(new Object[]{activity, new Integer(transitionStyle)}, null, changeQuickRedirect, true, 13694).isSupported) {
      return;
    }
    final int enterAnim;
    final int exitAnim;
    // A null activity returns quietly. This check runs after the PatchProxy check.
    if(activity == null) {
      return;
    }

    // Enter table: 0 gives slide-up, 1 gives fade, 2 gives modal and 3 gives slide-in. For
    // example, style 7 hits default and uses the slide-up pair, the same as style 0.
    switch (transitionStyle) {
      case 0:
        enterAnim = slideUpEnterAnim;
        exitAnim = slideUpExitAnim;
        break;
      case 1:
        enterAnim = fadeEnterAnim;
        exitAnim = fadeExitAnim;
        break;
      case 2:
        enterAnim = modalEnterAnim;
        exitAnim = modalExitAnim;
        break;
      case 3:
        enterAnim = slideInEnterAnim;
        exitAnim = slideInExitAnim;
        break;
      default:
        enterAnim = slideUpEnterAnim;
        exitAnim = slideUpExitAnim;
    }

    // SSActivity drops calls to overridePendingTransition, so it must be reached through
    // applyTransition for the animation to take effect.
    if(activity instanceof SSActivity) {
      ((SSActivity) activity).applyTransition(enterAnim, exitAnim);
    } else {
      activity.overridePendingTransition(enterAnim, exitAnim);
    }
  }

  public static void applyExitTransition(Activity activity, int transitionStyle) {
    if(PatchProxy.proxy(new Object[]{activity, new Integer(transitionStyle)}, null, changeQuickRedirect, true, 13695).isSupported) {
      return;
    }
    final int enterAnim;
    final int exitAnim;
    if(activity == null) {
      return;
    }

    // Exit table: 0 gives slide-in, 1 gives default, 2 gives pop and 3 gives slide-up. This
    // mirrors the enter table, so style 3's exit reuses style 0's enter pair.
    switch (transitionStyle) {
      case 0:
        enterAnim = slideInEnterAnim;
        exitAnim = slideInExitAnim;
        break;
      case 1:
        enterAnim = defaultEnterAnim;
        exitAnim = defaultExitAnim;
        break;
      case 2:
        enterAnim = popEnterAnim;
        exitAnim = popExitAnim;
        break;
      case 3:
        enterAnim = slideUpEnterAnim;
        exitAnim = slideUpExitAnim;
        break;
      default:
        enterAnim = slideInEnterAnim;
        exitAnim = slideInExitAnim;
    }

    if(activity instanceof SSActivity) {
      ((SSActivity) activity).applyTransition(enterAnim, exitAnim);
    } else {
      activity.overridePendingTransition(enterAnim, exitAnim);
    }
  }
}
