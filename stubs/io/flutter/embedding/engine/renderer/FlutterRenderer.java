// Stand-in for the Flutter engine's FlutterRenderer (io.flutter.embedding.engine.renderer): no frames are
// drawn; it hands out surface textures, keeps the display listeners and tells them when a surface starts
// and stops showing.
package io.flutter.embedding.engine.renderer;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.TextureRegistry;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class FlutterRenderer implements TextureRegistry {
    private final FlutterJNI flutterJNI;
    private final AtomicLong nextTextureId = new AtomicLong(0L);
    private final Set<FlutterUiDisplayListener> listeners = new HashSet<>();
    private boolean isDisplayingFlutterUi;
    private int surfaceWidth;
    private int surfaceHeight;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }

    public boolean isDisplayingFlutterUi() {
        return isDisplayingFlutterUi;
    }

    public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.add(listener);
        if (isDisplayingFlutterUi) {
            listener.onFlutterUiDisplayed();
        }
    }

    public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.remove(listener);
    }

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        final long id = nextTextureId.getAndIncrement();
        final SurfaceTexture texture = new SurfaceTexture(0);
        return new SurfaceTextureEntry() {
            private boolean released;

            @Override
            public SurfaceTexture surfaceTexture() {
                return texture;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                if (!released) {
                    released = true;
                    texture.release();
                }
            }
        };
    }

    /**
     * Listeners hear onFlutterUiDisplayed as soon as rendering starts here, whereas Flutter tells
     * them only once the engine reports its first frame.
     */
    public void startRenderingToSurface(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        if (!isDisplayingFlutterUi) {
            isDisplayingFlutterUi = true;
            for (FlutterUiDisplayListener listener : new HashSet<>(listeners)) {
                listener.onFlutterUiDisplayed();
            }
        }
    }

    public void stopRenderingToSurface() {
        if (isDisplayingFlutterUi) {
            isDisplayingFlutterUi = false;
            for (FlutterUiDisplayListener listener : new HashSet<>(listeners)) {
                listener.onFlutterUiNoLongerDisplayed();
            }
        }
    }

    /** What the surface shows: a blank picture of the surface's size, as no Dart UI draws into it. */
    public Bitmap getBitmap() {
        if (surfaceWidth <= 0 || surfaceHeight <= 0) {
            return null;
        }
        return Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
    }
}
