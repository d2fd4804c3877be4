/*
 * Reads a text file of native library entries into SoInfo records and keeps the result per
 * absolute path. loadSoInfos checks that the file exists and returns the stored list if there is
 * one; otherwise it parses the file line by line. Only non-empty results are stored, so an empty
 * file yields null and is read again on every call. The store is a static map shared by all
 * callers, and nothing removes its entries.
 */
package com.bytedance.hotfix.runtime.info;

import com.bytedance.hotfix.common.utils.FileUtils2;
import com.bytedance.hotfix.runtime.exception.SoInfoParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoInfoParser {
    public static class SoInfo {
        public String name;
        public boolean enabled;
        /**
         * Key/value pairs taken from the tokens after the first two on a line; a repeated key
         * keeps its last value.
         */
        private Map<String, String> extras = new HashMap<>();

        public void putExtra(String key, String value) {
            this.extras.put(key, value);
        }

        public Map<String, String> getExtras() {
            return extras;
        }
    }
    private static final Map<String, List<SoInfo>> cache = new HashMap<>();
    public static List<SoInfo> loadSoInfos(File file) {
        if (!FileUtils2.exists(file)) {
            return null;
        }

        List<SoInfo> infos = cache.get(file.getAbsolutePath());
        if (infos != null) {
            return infos;
        }

        infos = parseFile(file);
        if (infos.size() == 0) {
            return null;
        }
        cache.put(file.getAbsolutePath(), infos);
        return infos;
    }

    // Each line: "<name> <enabled> key=value key=value ..."
    private static List<SoInfo> parseFile(File file) {

        List<SoInfo> infos = new ArrayList<>();

        FileInputStream fis = null;
        BufferedReader reader = null;
        String line;

        try {
            fis = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fis, Charset.forName("UTF-8")));
            while ((line = reader.readLine()) != null) {
                // Splits on single spaces, so each line needs at least a name and an enabled
                // token, or indexing throws ArrayIndexOutOfBoundsException; for example "libfoo.so
                // true abi=arm64" gives name libfoo.so, enabled true and one extra.
                String[] segments = line.split(" ");
                SoInfo soInfo = new SoInfo();
                soInfo.name = segments[0];
                // parseBoolean gives true only for "true" in any letter case; every other token
                // reads as false.
                soInfo.enabled = Boolean.parseBoolean(segments[1]);
                for (int i = 2; i < segments.length; ++i) {
                    // Each extra must contain '='; for "a=b=c" only "b" is kept as the value.
                    String[] kv = segments[i].split("=");
                    soInfo.putExtra(kv[0], kv[1]);
                }
                infos.add(soInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is rethrown as SoInfoParseException with the file path in the
            // message.
            throw new SoInfoParseException(String.format("read %s failed. ", file.getAbsolutePath()), e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return infos;
    }
}
