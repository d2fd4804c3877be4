/*
 * Picks a pair of transition resource ids from a numeric style and applies them to an activity,
 * either through BaseActivity.setTransition or directly through overridePendingTransition.
 * Entering and leaving use separate tables. A style that neither switch lists leaves both ids at
 * 0, which Android reads as no animation on either side.
 */
package com.evsaria.android.uikit.base;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ActivityTransitions {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyEnterAnimation(Activity activity, int style) {
        // When PatchProxy reports the call as supported, the method returns at once, before even
        // the null check runs.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(style)}, null, changeQuickRedirect, true, 79695).isSupported) {
            return;
        }
        if (activity == null) return;

        // resOut starts at one shared id that styles 0, 4 and 5 keep, while style 1 and every
        // unlisted style set it to 0; for example, style 7 ends with both ids at 0.
        int resIn = 0;
        int resOut = 2130772013;

        switch (style) {
            case 0:
                resIn = 2130772024;
                break;
            case 1:
                resIn = 2130772002;
                resOut = 0;
                break;
            case 4:
                resIn = 2130772020;
                break;
            case 5:
                resIn = 2130772021;
                break;
            default:
                resOut = 0;
                break;
        }

        // A BaseActivity gets the pair through setTransition, and any other activity gets it
        // through the platform call.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setTransition(resIn, resOut);
        } else {
            activity.overridePendingTransition(resIn, resOut);
        }
    }

    public static void applyExitAnimation(Activity activity, int style) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(style)}, null, changeQuickRedirect, true, 79696).isSupported) {
            return;
        }
        if (activity == null) return;

        // Mirror of the enter table: styles 0, 4, 5 and 6 keep this shared incoming id, style 1
        // and unlisted styles zero it, and styles 0 and 6 use the same outgoing id.
        int resIn = 2130772006;
        int resOut = 0;

        switch (style) {
            case 0:
                resOut = 2130772032;
                break;
            case 1:
                resIn = 0;
                resOut = 2130772003;
                break;
            case 4:
                resOut = 2130772028;
                break;
            case 5:
                resOut = 2130772029;
                break;
            case 6:
                resOut = 2130772032;
                break;
            default:
                resIn = 0;
                break;
        }

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setTransition(resIn, resOut);
        } else {
            activity.overridePendingTransition(resIn, resOut);
        }
    }
}
