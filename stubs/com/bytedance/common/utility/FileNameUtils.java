// Stand-in for the common utility FileNameUtils (outside code): turns an image-cache entry name into a plain image file name.
package com.bytedance.common.utility;

public class FileNameUtils {
    /** "abc.cnt" (cache entry) becomes "abc.jpg"; a name without an extension gets ".jpg". */
    public static String convertName(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot + 1) : "";
        if (ext.isEmpty() || "cnt".equalsIgnoreCase(ext) || "tmp".equalsIgnoreCase(ext)) {
            return base + ".jpg";
        }
        return name;
    }
}
