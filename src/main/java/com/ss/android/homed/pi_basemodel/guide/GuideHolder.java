/*
 * Mutable holder wrapping one GuideInfo, which stays null until setGuide is called.
 */
package com.ss.android.homed.pi_basemodel.guide;

public class GuideHolder {
    private GuideInfo guide;

    public GuideInfo getGuide() {
        return guide;
    }

    public void setGuide(GuideInfo guide) {
        this.guide = guide;
    }
}
