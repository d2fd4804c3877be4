package com.bytedance.ies.xelement.pickview.css;

/**
 * Holds the font descriptors of a picker's font (ligatures, display policy and variation settings), as read from the picker's CSS.
 */
public class FontDescriptor {
    private String ligature;
    private String display;
    private String variation;

    public String getLigature() {
        return ligature;
    }

    public void setLigature(String ligature) {
        this.ligature = ligature;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getVariation() {
        return variation;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }
}
