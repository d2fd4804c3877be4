/*
 * Copies text to the system clipboard through one of two implementations. The static initializer
 * picks one by SDK level: the newer ClipboardManager API from HONEYCOMB on, and the older
 * text-only API below it. The public copy method silently ignores calls with any null argument and
 * swallows any error thrown by the chosen implementation.
 */
package com.ss.android.ad.utils;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The static block sets this before any call to copy can run, so it is never null when used.
     */
    static ClipboardImpl impl;

    interface ClipboardImpl {
        void copy(Context context, CharSequence label, CharSequence text);
    }

    static class LegacyClipboard implements ClipboardImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        LegacyClipboard() {
        }

        @Override
        public void copy(Context context, CharSequence label, CharSequence text) {
            // The older API has no label, so label is ignored and only the text is stored.
            if (!PatchProxy.proxy(new Object[]{context, label, text}, this, changeQuickRedirect, false, 33037).isSupported) {
                ((android.text.ClipboardManager) context.getSystemService("clipboard")).setText(text);
            }
        }
    }

    static class ModernClipboard implements ClipboardImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        ModernClipboard() {
        }

        @Override
        public void copy(Context context, CharSequence label, CharSequence text) {
            // Wraps the text in plain-text ClipData whose description carries the label.
            if (!PatchProxy.proxy(new Object[]{context, label, text}, this, changeQuickRedirect, false, 33038).isSupported) {
                ((android.content.ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(label, text));
            }
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new ModernClipboard();
        } else {
            impl = new LegacyClipboard();
        }
    }

    public static void copy(Context context, CharSequence label, CharSequence text) {
        if (!PatchProxy.proxy(new Object[]{context, label, text}, null, changeQuickRedirect, true, 33039).isSupported && context != null && label != null && text != null) {
            try {
                impl.copy(context, label, text);
            } catch (Throwable ignored) {
            }
        }
    }
}
