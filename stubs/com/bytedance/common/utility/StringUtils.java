// Stand-in for the common utility StringUtils (outside code): plain string checks.
package com.bytedance.common.utility;

import java.util.Map;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String mapToString(Map<?, ?> map) {
        if (map == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    // The xor key is unknown: no xor is done, nothing is encoded or decoded.
    public static String encryptWithXor(String s) {
        return "";
    }

    public static String decryptWithXor(String s) {
        return "";
    }
}
