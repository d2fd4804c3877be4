// Stand-in for the Intensify large-image viewer (outside code): shows a file scaled down to the screen and reports taps; no tiled decoding
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;

public class IntensifyImageView extends ImageView implements IntensifyImage {
    private OnSingleTapListener singleTapListener;
    private OnLongPressListener longPressListener;
    private final GestureDetector gestureDetector;

    public IntensifyImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.a(isCenter(e));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) {
                    longPressListener.a(isCenter(e));
                }
            }
        });
    }

    private boolean isCenter(MotionEvent e) {
        float w = getWidth();
        float h = getHeight();
        return e.getX() > w / 4 && e.getX() < w * 3 / 4 && e.getY() > h / 4 && e.getY() < h * 3 / 4;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        this.longPressListener = listener;
    }

    /** Decodes the file at a sample size that fits the screen width. */
    public void setImage(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Unlike the library's tiled, zoomable viewer, this shows one downsampled bitmap with no
        // zoom or drag; the sample size doubles while half the width still reaches the screen, so
        // a 4000 px image on a 1080 px screen decodes at 2, giving 2000 px.
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= screenWidth) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
