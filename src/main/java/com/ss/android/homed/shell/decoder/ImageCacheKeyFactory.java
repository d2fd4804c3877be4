package com.ss.android.homed.shell.decoder;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;

/**
 * The app's Fresco cache key factory: the default keys (by source uri), as one shared instance.
 */
public class ImageCacheKeyFactory extends DefaultCacheKeyFactory {

    public static final ImageCacheKeyFactory INSTANCE = new ImageCacheKeyFactory();

    protected ImageCacheKeyFactory() {
    }
}
