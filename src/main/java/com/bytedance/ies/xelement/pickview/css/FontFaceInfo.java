package com.bytedance.ies.xelement.pickview.css;

/**
 * Holds which font face a picker uses (its family name and its source), as read from the picker's CSS.
 */
public class FontFaceInfo {
    private String fontFamily;
    private String src;

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
