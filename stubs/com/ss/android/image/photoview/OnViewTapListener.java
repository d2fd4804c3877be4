// Stand-in for the photo view library's view-tap callback (outside code)
package com.ss.android.image.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
