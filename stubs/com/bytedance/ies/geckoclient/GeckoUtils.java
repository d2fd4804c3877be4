// Stand-in for the Gecko client's path check (outside code): a downloaded channel path counts when it is an existing directory.
package com.bytedance.ies.geckoclient;

import java.io.File;

public final class GeckoUtils {
    private GeckoUtils() {
    }

    public static boolean accept(String path) {
        return path != null && new File(path).isDirectory();
    }
}
