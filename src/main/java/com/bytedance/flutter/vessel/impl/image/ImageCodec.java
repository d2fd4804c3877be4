package com.bytedance.flutter.vessel.impl.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A decoded image the vessel draws frame by frame for Flutter: set up once for a context, then asked
 * for the bitmap of each frame.
 */
abstract class ImageCodec {
    /** Sets the codec up; false when the image cannot be drawn. */
    abstract boolean intCodec(Context context);

    /** The bitmap of the given frame, or null before a successful setup. */
    abstract Bitmap getFrame(int frame);
}
