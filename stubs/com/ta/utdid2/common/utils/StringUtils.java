// Stand-in for the UTDID SDK's string helper (outside code): isEmpty is true for null or "".
package com.ta.utdid2.common.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
