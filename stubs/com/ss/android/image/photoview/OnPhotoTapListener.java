// Stand-in for the photo view library's photo-tap callback (outside code)
package com.ss.android.image.photoview;

import android.view.View;

public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
