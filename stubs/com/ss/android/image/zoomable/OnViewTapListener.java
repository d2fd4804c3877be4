// Stand-in for the zoomable image view's tap callback (outside code): told where a single tap landed.
package com.ss.android.image.zoomable;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
