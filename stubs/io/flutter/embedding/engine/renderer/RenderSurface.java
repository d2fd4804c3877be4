// Stand-in for the Flutter engine's RenderSurface (io.flutter.embedding.engine.renderer); the engine is not rebuilt.
package io.flutter.embedding.engine.renderer;

public interface RenderSurface {
    FlutterRenderer getAttachedRenderer();

    void attachToRenderer(FlutterRenderer renderer);

    void detachFromRenderer();

    void pause();
}
