/*
 * Holds an android.webkit.WebSettings delegate set through a package-private constructor, so only
 * classes in this package can create one, and defines enums matching those of WebSettings.
 */
package com.bytedance.bytewebview;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Compatibility class, refer to WebSettings
 */

public class WebSettings {

    private android.webkit.WebSettings delegate;

    WebSettings(android.webkit.WebSettings delegate){
        this.delegate = delegate;
    }

    public enum LayoutAlgorithm {
        NORMAL,
        SINGLE_COLUMN,
        NARROW_COLUMNS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Each constant keeps its int in value, which is readable only within this package.
     */
    public enum TextSize {
        SMALLEST(50),
        SMALLER(75),
        NORMAL(100),
        LARGER(125),
        LARGEST(150);

        public static ChangeQuickRedirect changeQuickRedirect;

        TextSize(int size) {
            value = size;
        }
        int value;

    }

    /**
     * Same pattern as TextSize, but the values run in the opposite order, from FAR at 150 down to
     * CLOSE at 75.
     */
    public enum ZoomDensity {
        FAR(150), MEDIUM(100), CLOSE(75);

        public static ChangeQuickRedirect changeQuickRedirect;

        ZoomDensity(int size) {
            value = size;
        }

        int value;
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum RenderPriority {
        NORMAL, HIGH, LOW;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
