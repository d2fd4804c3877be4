// Stand-in for the uCrop result callback (outside code): receives a finished crop (output Uri and path, aspect ratio, offsets, size) or its error; both do nothing unless overridden.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public abstract class SimpleCropResultCallback {

    public void succeed(Uri uri, String imageOutputPath, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
    }

    public void failed(Throwable throwable) {
    }
}
