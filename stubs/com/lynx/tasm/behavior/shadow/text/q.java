// Stand-in for the Lynx engine's font registry (outside code): keeps the font provider; loads typefaces from assets
package com.lynx.tasm.behavior.shadow.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class q {
    public interface a {
        Typeface a(String fontFamily, int weight);
    }

    private static a provider;

    public static void a(a fontProvider) {
        provider = fontProvider;
    }

    public static a getProvider() { return provider; }

    /** Loads <dir><family>.ttf (or .otf) from assets; null when absent. */
    public static Typeface b(AssetManager assets, String family, int style, String dir) {
        String[] exts = {".ttf", ".otf"};
        for (String ext : exts) {
            try {
                Typeface typeface = Typeface.createFromAsset(assets, dir + family + ext);
                return style == 0 ? typeface : Typeface.create(typeface, style);
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
