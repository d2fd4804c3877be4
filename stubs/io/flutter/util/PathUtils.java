// Stand-in for the Flutter engine's PathUtils (io.flutter.util); the engine is not rebuilt.
package io.flutter.util;

import android.content.Context;
import java.io.File;

public final class PathUtils {
    public static String getFilesDir(Context applicationContext) {
        return applicationContext.getFilesDir().getPath();
    }

    public static String getDataDirectory(Context applicationContext) {
        File dir = applicationContext.getDir("flutter", Context.MODE_PRIVATE);
        return dir.getPath();
    }

    public static String getCacheDirectory(Context applicationContext) {
        return applicationContext.getCacheDir().getPath();
    }
}
