// Stand-in for the uCrop result manager (outside code): holds the one crop-result callback and hands it each finished crop.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.callback.SimpleCropResultCallback;

public class UCropManager {
    private static final UCropManager INSTANCE = new UCropManager();
    private SimpleCropResultCallback mCallback;

    public static UCropManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(SimpleCropResultCallback callback) {
        mCallback = callback;
    }

    public SimpleCropResultCallback getCallback() {
        return mCallback;
    }

    void dispatch(int resultCode, Intent result) {
        SimpleCropResultCallback callback = mCallback;
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = UCrop.getOutput(result);
            callback.succeed(uri, uri == null ? null : uri.getPath(),
                    result.getFloatExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 0f),
                    result.getIntExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, 0),
                    result.getIntExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, 0),
                    result.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0),
                    result.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 0));
        } else {
            callback.failed(UCrop.getError(result));
        }
    }
}
