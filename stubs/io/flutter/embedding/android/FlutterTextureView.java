// Stand-in for the Flutter embedding's FlutterTextureView (io.flutter.embedding.android): a TextureView that
// tells the attached renderer when it starts and stops showing.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;

public class FlutterTextureView extends TextureView implements RenderSurface {
    private FlutterRenderer flutterRenderer;

    public FlutterTextureView(Context context) {
        this(context, null);
    }

    public FlutterTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FlutterRenderer getAttachedRenderer() {
        return flutterRenderer;
    }

    @Override
    public void attachToRenderer(FlutterRenderer flutterRenderer) {
        this.flutterRenderer = flutterRenderer;
        flutterRenderer.startRenderingToSurface(Math.max(getWidth(), 1), Math.max(getHeight(), 1));
    }

    @Override
    public void detachFromRenderer() {
        if (flutterRenderer != null) {
            flutterRenderer.stopRenderingToSurface();
            flutterRenderer = null;
        }
    }

    @Override
    public void pause() {
        flutterRenderer = null;
    }
}
