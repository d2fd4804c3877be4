// Stand-in for the Flutter embedding's FlutterSurfaceView (io.flutter.embedding.android): a SurfaceView that
// tells the attached renderer when it starts and stops showing.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;

public class FlutterSurfaceView extends SurfaceView implements RenderSurface {
    private final boolean renderTransparently;
    private FlutterRenderer flutterRenderer;

    public FlutterSurfaceView(Context context, boolean renderTransparently) {
        super(context);
        this.renderTransparently = renderTransparently;
        setAlpha(0.0f);
    }

    @Override
    public FlutterRenderer getAttachedRenderer() {
        return flutterRenderer;
    }

    @Override
    public void attachToRenderer(FlutterRenderer flutterRenderer) {
        this.flutterRenderer = flutterRenderer;
        flutterRenderer.startRenderingToSurface(Math.max(getWidth(), 1), Math.max(getHeight(), 1));
        setAlpha(1.0f);
    }

    @Override
    public void detachFromRenderer() {
        if (flutterRenderer != null) {
            flutterRenderer.stopRenderingToSurface();
            setAlpha(0.0f);
            flutterRenderer = null;
        }
    }

    @Override
    public void pause() {
        flutterRenderer = null;
    }
}
