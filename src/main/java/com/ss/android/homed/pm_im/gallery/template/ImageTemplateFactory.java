/*
 * Builds an adaptive ImageTpl from the given width and ratio, on top of ImageTplFactory's first
 * template, with fixed display levels and quality.
 */
package com.ss.android.homed.pm_im.gallery.template;

import com.evsaria.android.utils.image.ImageTpl;
import com.evsaria.android.utils.image.ImageTplFactory;

public class ImageTemplateFactory {

    public static ImageTpl create(int size, float ratio) {
        return ImageTplFactory.createFirstTpl()
                .setAdaptive(true)
                .setWidth(size)
                .setRatio(ratio)
                .setDisplayLevels(new int[]{1400, 1000, 700})
                .setQuality(80)
                .build();
    }
}
