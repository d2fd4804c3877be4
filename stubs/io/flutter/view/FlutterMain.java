// Stand-in for the Flutter engine's FlutterMain (io.flutter.view, v1 embedding): hands on to the loader stand-in.
package io.flutter.view;

import android.content.Context;
import android.os.Handler;
import io.flutter.embedding.engine.loader.FlutterLoader;

public class FlutterMain {
    public static void startInitialization(Context applicationContext) {
        FlutterLoader.getInstance().startInitialization(applicationContext);
    }

    public static void ensureInitializationComplete(Context applicationContext, String[] args) {
        FlutterLoader.getInstance().ensureInitializationComplete(applicationContext, args);
    }

    public static void ensureInitializationCompleteAsync(Context applicationContext, String[] args, Handler callbackHandler, Runnable callback) {
        FlutterLoader.getInstance().ensureInitializationCompleteAsync(applicationContext, args, callbackHandler, callback);
    }

    public static String findAppBundlePath() {
        return FlutterLoader.getInstance().findAppBundlePath();
    }

    public static String findAppBundlePath(Context applicationContext) {
        FlutterLoader.getInstance().startInitialization(applicationContext);
        return FlutterLoader.getInstance().findAppBundlePath();
    }
}
