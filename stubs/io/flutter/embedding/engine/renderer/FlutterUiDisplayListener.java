// Stand-in for the Flutter engine's FlutterUiDisplayListener (io.flutter.embedding.engine.renderer); the engine is not rebuilt.
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
