package com.bytedance.ies.xelement.pickview.css;

/**
 * Holds the style and weight a picker's font is drawn with, as read from the picker's CSS.
 */
public class FontStyleInfo {
    private String fontStyle;
    private String fontWeight;

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }
}
