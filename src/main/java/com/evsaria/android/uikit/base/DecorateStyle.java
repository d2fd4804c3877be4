/*
 * Holds one process-wide style string, "decorate" at first, which any caller can read or replace
 * through static methods.
 */
package com.evsaria.android.uikit.base;

public class DecorateStyle {
    private static String style = "decorate";

    public static String getStyle() {
        return style;
    }

    public static void setStyle(String style) {
        DecorateStyle.style = style;
    }
}
