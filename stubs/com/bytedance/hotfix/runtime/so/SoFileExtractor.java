// Stand-in for the hot-patch runtime's so extractor (outside code): extracts nothing.
package com.bytedance.hotfix.runtime.so;

import java.io.File;

public class SoFileExtractor {
    public void extract(File dir) {
    }
}
