// Stand-in for the standard-tools StringUtils (outside code): string checks.
package com.bytedance.android.standard.tools.text;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
