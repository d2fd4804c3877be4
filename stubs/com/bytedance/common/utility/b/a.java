// Stand-in for the common utility SharedPreferences helper (outside code, obfuscated name): commits an editor's changes in the background.
package com.bytedance.common.utility.b;

import android.content.SharedPreferences;

public class a {
    public static void a(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
