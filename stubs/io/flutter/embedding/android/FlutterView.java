// Stand-in for the Flutter embedding's FlutterView (io.flutter.embedding.android): a FrameLayout whose first
// child is the render surface; attaching it to an engine hands the surface to the engine's renderer.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.embedding.engine.renderer.RenderSurface;
import java.util.HashSet;
import java.util.Set;

public class FlutterView extends FrameLayout {
    private final RenderSurface renderSurface;
    private final Set<FlutterUiDisplayListener> flutterUiDisplayListeners = new HashSet<>();
    private FlutterEngine flutterEngine;

    public FlutterView(Context context) {
        this(context, RenderMode.surface, TransparencyMode.opaque);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        this(context, RenderMode.surface, TransparencyMode.opaque);
    }

    /** A view that shows the engine on the given texture surface. */
    public FlutterView(Context context, FlutterTextureView textureView) {
        super(context);
        renderSurface = textureView;
        addView(textureView);
    }

    public FlutterView(Context context, RenderMode renderMode, TransparencyMode transparencyMode) {
        super(context);
        if (renderMode == RenderMode.surface) {
            renderSurface = new FlutterSurfaceView(context, transparencyMode == TransparencyMode.transparent);
        } else {
            renderSurface = new FlutterTextureView(context);
        }
        addView((android.view.View) renderSurface);
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        if (isAttachedToFlutterEngine()) {
            if (flutterEngine == this.flutterEngine) {
                return;
            }
            detachFromFlutterEngine();
        }
        this.flutterEngine = flutterEngine;
        for (FlutterUiDisplayListener listener : flutterUiDisplayListeners) {
            flutterEngine.getRenderer().addIsDisplayingFlutterUiListener(listener);
        }
        renderSurface.attachToRenderer(flutterEngine.getRenderer());
    }

    public void detachFromFlutterEngine() {
        if (!isAttachedToFlutterEngine()) {
            return;
        }
        renderSurface.detachFromRenderer();
        for (FlutterUiDisplayListener listener : flutterUiDisplayListeners) {
            flutterEngine.getRenderer().removeIsDisplayingFlutterUiListener(listener);
        }
        flutterEngine = null;
    }

    public boolean isAttachedToFlutterEngine() {
        return flutterEngine != null && flutterEngine.getRenderer() == renderSurface.getAttachedRenderer();
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }

    public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        flutterUiDisplayListeners.add(listener);
        if (flutterEngine != null) {
            flutterEngine.getRenderer().addIsDisplayingFlutterUiListener(listener);
        }
    }

    public void removeOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        flutterUiDisplayListeners.remove(listener);
        if (flutterEngine != null) {
            flutterEngine.getRenderer().removeIsDisplayingFlutterUiListener(listener);
        }
    }

    public enum RenderMode {
        surface,
        texture
    }

    public enum TransparencyMode {
        opaque,
        transparent
    }
}
