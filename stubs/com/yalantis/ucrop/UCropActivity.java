// Stand-in for the uCrop crop screen (outside code): without any UI, centre-crops the input image to the requested aspect ratio, scales it to the maximum size, writes it to the output Uri, reports to UCropManager's callback and returns the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // The crop starts at once on a worker thread with no screen, unlike uCrop, whose activity
        // shows the image and waits for the user to frame and confirm the crop.
        new Thread(() -> {
            final Intent result = new Intent();
            int resultCode;
            try {
                crop(intent, result);
                resultCode = RESULT_OK;
            } catch (Exception e) {
                result.putExtra(UCrop.EXTRA_ERROR, e);
                resultCode = UCrop.RESULT_ERROR;
            }
            final int code = resultCode;
            new Handler(Looper.getMainLooper()).post(() -> {
                UCropManager.getInstance().dispatch(code, result);
                setResult(code, result);
                finish();
            });
        }).start();
    }

    private void crop(Intent intent, Intent result) throws Exception {
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            throw new IllegalArgumentException("input and output Uri are required");
        }
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);

        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalArgumentException("cannot decode " + input);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropW = width;
        int cropH = height;
        // Without a positive aspect ratio the whole image is kept. Here the crop is always
        // centred, while uCrop lets the user move and scale the frame.
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (width / (float) height > ratio) {
                cropW = Math.round(height * ratio);
            } else {
                cropH = Math.round(width / ratio);
            }
        }
        int offsetX = (width - cropW) / 2;
        int offsetY = (height - cropH) / 2;
        Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, cropW, cropH);
        float scale = 1f;
        if (maxX > 0 && cropW > maxX) {
            scale = Math.min(scale, maxX / (float) cropW);
        }
        if (maxY > 0 && cropH > maxY) {
            scale = Math.min(scale, maxY / (float) cropH);
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropW * scale)), Math.max(1, Math.round(cropH * scale)), true);
        }
        String path = output.getPath();
        // The format follows a ".png" suffix on the output path, else JPEG. uCrop instead takes
        // the compression format from its options, JPEG at quality 90 by default, whatever the
        // file name.
        Bitmap.CompressFormat format = path != null && path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(format, 90, out);
        }
        result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
        result.putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropW / (float) cropH);
        result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth());
        result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight());
        result.putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX);
        result.putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY);
    }
}
