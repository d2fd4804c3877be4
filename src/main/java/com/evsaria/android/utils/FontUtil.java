/*
 * Loads one of three bundled font files from the app's assets folder and applies it to either a
 * TextView or a Paint. The TextView overloads read assets through the view's own context. The
 * Paint overloads read them through the application stored by AppContext2, so AppContext2.init or
 * getApplicationSafe must have stored one before any Paint overload runs. Every method first asks
 * PatchProxy whether a patch takes over the call and returns at once if so, then ignores a null
 * target. Each call builds a new Typeface from the file, and nothing is cached between calls.
 */
package com.evsaria.android.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.AppContext2;

public class FontUtil {
    /**
     * Hotfix hook handed to every PatchProxy.proxy call below; when the returned result reports
     * isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 将该Textview字体设置为DIN Pro Regular
     */
    public static void applyDinRegular(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, quickRedirect, true, 82005).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }
        // The path is relative to the assets folder; if the file is missing, this call fails
        // before any typeface is set.
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/DINPro-Regular.otf");
        textView.setTypeface(typeface);
    }

    /**
     * 将该Textview字体设置为DIN Pro Bold
     */
    public static void applyDinBold(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, quickRedirect, true, 82004).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/DINPro-Bold.otf");
        textView.setTypeface(typeface);
    }

    /**
     * 将该paint字体设置为DIN Pro Regular
     */
    public static void applyDinRegular(Paint paint) {
        if (PatchProxy.proxy(new Object[]{paint}, null, quickRedirect, true, 82007).isSupported) {
            return;
        }
        if (paint == null) {
            return;
        }
        // getApplication2 returns null until AppContext2 has stored an application, so calling
        // this overload earlier ends in a NullPointerException here.
        Typeface typeface = Typeface.createFromAsset(AppContext2.getApplication2().getAssets(), "fonts/DINPro-Regular.otf");
        paint.setTypeface(typeface);
    }

    /**
     * 将该paint字体设置为DIN Pro Bold
     */
    public static void applyDinBold(Paint paint) {
        if (PatchProxy.proxy(new Object[]{paint}, null, quickRedirect, true, 82002).isSupported) {
            return;
        }
        if (paint == null) {
            return;
        }
        Typeface typeface = Typeface.createFromAsset(AppContext2.getApplication2().getAssets(), "fonts/DINPro-Bold.otf");
        paint.setTypeface(typeface);
    }

    /**
     * 将该Textview字体设置为Avenir Heavy
     */
    public static void applyAvenirHeavy(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, quickRedirect, true, 82003).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/Avenir-Heavy.otf");
        // Only this TextView form also requests the BOLD style on top of the face; the Paint
        // overload for the same file sets the face alone.
        textView.setTypeface(typeface, Typeface.BOLD);
    }

    /**
     * 将该paint字体设置为Avenir Heavy
     */
    public static void applyAvenirHeavy(Paint paint) {
        if (PatchProxy.proxy(new Object[]{paint}, null, quickRedirect, true, 82006).isSupported) {
            return;
        }
        if (paint == null) {
            return;
        }
        Typeface typeface = Typeface.createFromAsset(AppContext2.getApplication2().getAssets(), "fonts/Avenir-Heavy.otf");
        paint.setTypeface(typeface);
    }
}
