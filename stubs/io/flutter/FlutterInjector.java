// Stand-in for the Flutter engine's FlutterInjector (io.flutter); the engine is not rebuilt.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterInjector {
    private static final FlutterInjector INSTANCE = new FlutterInjector();

    public static FlutterInjector instance() {
        return INSTANCE;
    }

    public FlutterLoader flutterLoader() {
        return FlutterLoader.getInstance();
    }
}
