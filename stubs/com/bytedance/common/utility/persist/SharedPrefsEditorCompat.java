// Stand-in for the utility library's SharedPreferences editor helper (outside code): applies the edit.
package com.bytedance.common.utility.persist;

import android.content.SharedPreferences;

public final class SharedPrefsEditorCompat {
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
