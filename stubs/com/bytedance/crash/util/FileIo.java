// Stand-in for the crash SDK's file helper (outside code): writes JSON, deletes files.
package com.bytedance.crash.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class FileIo {
    public static void writeJson(File file, JSONObject json, boolean append) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static boolean delete(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
