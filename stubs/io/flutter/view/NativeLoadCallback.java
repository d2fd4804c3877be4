// Stand-in for the ByteDance Flutter engine's native image-load callback (io.flutter.view); the engine is not rebuilt.
package io.flutter.view;

import android.graphics.Bitmap;

public interface NativeLoadCallback {
    void onLoadSuccess(String key, Bitmap bitmap);

    void onLoadFail(String message);

    void onLoadCodecSuccess(String key, NativeCodec codec);

    void onCodecLoadFail(String key);

    void onGetNextFrameSuccess(String key, Bitmap bitmap);

    void onGetNextFrameFail(String key);
}
